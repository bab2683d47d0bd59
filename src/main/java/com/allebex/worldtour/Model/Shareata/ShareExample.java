package com.allebex.worldtour.Model.Shareata;

/**
 * Gson model for the share content response. No screen reads its members.
 */
public class ShareExample {
}
