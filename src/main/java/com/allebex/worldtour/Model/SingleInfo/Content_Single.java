/*
 * Gson model for one content item: its id, short text fields, an image URL, a nested CreatedAt
 * object and two lists of sub items and related items. Fields map from snake_case JSON keys
 * through @SerializedName, so renaming a Java field is harmless but changing an annotation string
 * changes which key is read. @Expose only matters on a Gson built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.allebex.worldtour.Model.SingleInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content_Single {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("sort_desc")
    @Expose
    private String sortDesc;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Typed as CreatedAt, so Gson fills it through that class's own field mapping.
     */
    @SerializedName("created_at")
    @Expose
    private CreatedAt createdAt;
    @SerializedName("sub_content")
    @Expose
    private List<SubContent> subContent = null;
    /**
     * The element type comes from the InfoList package, so a change to that class also changes how
     * this field parses.
     */
    @SerializedName("related_content")
    @Expose
    private List<com.allebex.worldtour.Model.InfoList.RelatedContent> relatedContent = null;



    public String getSortDesc() {
        return sortDesc;
    }

    public void setSortDesc(String sortDesc) {
        this.sortDesc = sortDesc;
    }



    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public CreatedAt getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(CreatedAt createdAt) {
        this.createdAt = createdAt;
    }

    public List<SubContent> getSubContent() {
        return subContent;
    }

    public void setSubContent(List<SubContent> subContent) {
        this.subContent = subContent;
    }

    public List<com.allebex.worldtour.Model.InfoList.RelatedContent> getRelatedContent() {
        return relatedContent;
    }

    public void setRelatedContent(List<com.allebex.worldtour.Model.InfoList.RelatedContent> relatedContent) {
        this.relatedContent = relatedContent;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and the rest printed raw; nested objects and lists
        // print through their own toString, and null fields print as "null".
        return "Content_Single{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", createdAt=" + createdAt +
                ", subContent=" + subContent +
                ", relatedContent=" + relatedContent +
                '}';
    }
}
