package com.allebex.worldtour.Model.SingleInfo;

/**
 * Gson model for the creation date in Content_Single. No screen reads its members.
 */
public class CreatedAt {
}
