/*
 * Plain holder with getters and setters and no checks on any field.
 */
package com.xy.model;

/**
 * A reply of the maker's server to a feedback thread (feedbackId), as NetUtil parses it.
 */
public class ClientFeedBackMessage {

    private String id;
    private String feedbackId;
    private String content;
    /**
     * A boxed Long, so it stays null until set, and unboxing a null value, for example to compare
     * times, throws a NullPointerException.
     */
    private Long msg_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(Long msg_time) {
        this.msg_time = msg_time;
    }
}
