package com.allebex.worldtour.Model.Upload_data;

/**
 * Gson model for the upload response. No screen reads its members.
 */
public class Upload_Example {
}
