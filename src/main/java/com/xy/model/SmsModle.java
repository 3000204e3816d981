/*
 * Serializable value holder for one feedback message, ordered by its timestamp text and identified
 * by its id alone.
 */
package com.xy.model;

import java.io.Serializable;

/**
 * One message of a feedback thread. date is the time in ms as text; type 0 is the user's, 1 a
 * reply; status 0 sending, 1 sent, -1 failed. Sorted by date, equal by id.
 */
public class SmsModle implements Serializable, Comparable<SmsModle> {

    private String id;
    private String body;
    private String date;
    private int type;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int compareTo(SmsModle another) {
        int comRst = 0;
        try {
            // Both dates are parsed as longs, e.g. "100" sorts before "300"; a null or non-numeric
            // date on either side leaves comRst at 0, so such a message ranks equal to any other.
            comRst = Long.valueOf(date).compareTo(Long.valueOf(another.getDate()));
        } catch (Exception e) {
        }
        return comRst;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null id makes an object equal only to itself, so two messages without ids never match
        // each other.
        if (!(o instanceof SmsModle) || id == null) {
            return false;
        }
        return id.equals(((SmsModle) o).getId());
    }

    @Override
    public int hashCode() {
        // Follows equals: the hash of id, or 0 when id is null.
        return id == null ? 0 : id.hashCode();
    }
}
