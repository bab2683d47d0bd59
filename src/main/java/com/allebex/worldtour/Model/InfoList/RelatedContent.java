package com.allebex.worldtour.Model.InfoList;

/**
 * Gson model for related content in Content_Single. No screen reads its members.
 */
public class RelatedContent {
}
