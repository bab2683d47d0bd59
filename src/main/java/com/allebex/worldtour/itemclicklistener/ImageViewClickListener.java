/*
 * Callback that takes an image id and its name, in that order.
 */
package com.allebex.worldtour.itemclicklistener;

public interface ImageViewClickListener {

    void ImageViewListClicked(String image_id,String name);

}
