package com.allebex.worldtour.Model.FeatureList;

/**
 * Gson model for the image category response. No screen reads its members.
 */
public class MmofImageExample {
}
