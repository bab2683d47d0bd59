/*
 * Gson model wrapping a single-item response: a string status plus a "content" list of
 * Content_Single, with toString for logging.
 */
package com.allebex.worldtour.Model.SingleInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Example_Single {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("content")
    @Expose
    private List<Content_Single> content = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Content_Single> getContent() {
        return content;
    }

    public void setContent(List<Content_Single> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "Example_Single{" +
                "status='" + status + '\'' +
                ", content=" + content +
                '}';
    }
}
