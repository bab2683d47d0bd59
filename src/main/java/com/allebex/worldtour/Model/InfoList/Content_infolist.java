package com.allebex.worldtour.Model.InfoList;

/**
 * Gson model for one item of Example_infolist. No screen reads its members.
 */
public class Content_infolist {
}
