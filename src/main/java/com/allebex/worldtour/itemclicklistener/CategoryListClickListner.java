/*
 * Callback that takes a category id and its name, in that order.
 */
package com.allebex.worldtour.itemclicklistener;

public interface CategoryListClickListner {
    void CategoryListClickListner(String cat_id,String name);

}
