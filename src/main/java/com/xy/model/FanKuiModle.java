/*
 * Serializable record of one message thread: its id, its SmsModle list, a new-message flag and a
 * date string. compareTo orders records by that date string alone, so sorting a list orders
 * threads by their date text.
 */
package com.xy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FanKuiModle implements Serializable, Comparable<FanKuiModle> {


    private String threadId;
    private List<SmsModle> sms;
    private boolean hasNew = false;
    private String date;

    public FanKuiModle() {
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public List<SmsModle> getSms() {
        return sms;
    }

    public void setSms(List<SmsModle> sms) {
        this.sms = sms;
    }

    /**
     * Creates the list on first use, so messages can be added without calling setSms first.
     */
    public void addSmsModle(SmsModle smsModle) {
        if (sms == null) {
            sms = new ArrayList<SmsModle>();
        }
        sms.add(smsModle);
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Compares the date strings character by character, so this matches time order only when all
     * dates share one fixed-width format. A null date on either side throws inside the try and
     * yields 0, so the two records count as equal.
     */
    @Override
    public int compareTo(FanKuiModle another) {
        int comRst = 0;
        try {
            comRst = date.compareTo(another.getDate());
        } catch (Exception e) {
        }
        return comRst;
    }


}
