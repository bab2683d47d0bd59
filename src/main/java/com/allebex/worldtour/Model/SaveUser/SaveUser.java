package com.allebex.worldtour.Model.SaveUser;

/**
 * Gson model for the user save response. No screen reads its members.
 */
public class SaveUser {
}
