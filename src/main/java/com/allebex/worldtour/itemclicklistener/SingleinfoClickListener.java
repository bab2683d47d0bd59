package com.allebex.worldtour.itemclicklistener;

public interface SingleinfoClickListener {
    /**
     * Receives an info item's id, title and main image, in that order.
     */
    void SingleinfoClicked(String infoID,String title,String image);

}
