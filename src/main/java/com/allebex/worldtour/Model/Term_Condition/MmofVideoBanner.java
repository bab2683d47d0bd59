package com.allebex.worldtour.Model.Term_Condition;

/**
 * Gson model for one entry of Mmof_Tnc_Example's VideoBanner list. No screen reads its members.
 */
public class MmofVideoBanner {
}
