/*
 * Callback that takes a city id and its name, in that order.
 */
package com.allebex.worldtour.itemclicklistener;

public interface SelectCityClickListner {
    void SelectCityClickListner(String city_id,String name);

}
