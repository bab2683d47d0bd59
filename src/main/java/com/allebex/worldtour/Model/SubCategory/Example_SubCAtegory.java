package com.allebex.worldtour.Model.SubCategory;

/**
 * Gson model for the sub category response. No screen reads its members.
 */
public class Example_SubCAtegory {
}
