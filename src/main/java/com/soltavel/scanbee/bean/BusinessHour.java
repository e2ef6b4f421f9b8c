/*
 * Holds one weekday number and the list of BusinessTimeInterval entries for that day. Values pass
 * through setters and getters with no checks and no copying.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessHour implements Serializable {
    /**
     * Stored exactly as given: no weekday range is enforced, and the value stays 0 until set.
     */
    private int weekday;
    /**
     * Null until set; the getter returns the same list object, so changes made to it show through
     * this object.
     */
    private List<BusinessTimeInterval> businessTimeInterval;

    public int getWeekday() {
        return weekday;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public List<BusinessTimeInterval> getBusinessTimeInterval() {
        return businessTimeInterval;
    }

    public void setBusinessTimeInterval(List<BusinessTimeInterval> businessTimeInterval) {
        this.businessTimeInterval = businessTimeInterval;
    }

    @Override
    public String toString() {
        return "BusinessHour{" +
                "weekday=" + weekday +
                ", businessTimeInterval=" + businessTimeInterval +
                '}';
    }
}
