/*
 * One opening interval whose start and end are kept as plain text.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;

/**
 * 营业时间段，时间为 "HH:mm" 文本
 */
public class BusinessTimeInterval implements Serializable {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // Joins the two times with a hyphen: "10:00" and "14:00" give "10:00-14:00". An unset time
        // prints as "null".
        return startTime + "-" + endTime;
    }
}
