/*
 * Gson model for a response holding a string status and a "content" list of Content_infolist, with
 * a toString for logging it.
 */
package com.allebex.worldtour.Model.InfoList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Example_infolist {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null rather than empty when "content" is missing from the JSON.
     */
    @SerializedName("content")
    @Expose
    private List<Content_infolist> content = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Content_infolist> getContent() {
        return content;
    }

    public void setContent(List<Content_infolist> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Each element prints through Content_infolist's own toString; a null list prints as
        // "null".
        return "Example_infolist{" +
                "status='" + status + '\'' +
                ", content=" + content +
                '}';
    }
}
