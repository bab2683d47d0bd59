package com.allebex.worldtour.Model.SingleInfo;

/**
 * Gson model for sub content in Content_Single. No screen reads its members.
 */
public class SubContent {
}
