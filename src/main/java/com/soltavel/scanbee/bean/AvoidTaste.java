/*
 * Holds one avoid-taste entry as an id string and a display name. The setters store values
 * unchanged, and toString prints both fields between single quotes.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;

/**
 * 忌口列表
 */
public class AvoidTaste implements Serializable {
    private String avoidTasteId;
    private String avoidTasteName;

    public String getAvoidTasteId() {
        return avoidTasteId;
    }

    public void setAvoidTasteId(String avoidTasteId) {
        this.avoidTasteId = avoidTasteId;
    }

    public String getAvoidTasteName() {
        return avoidTasteName;
    }

    public void setAvoidTasteName(String avoidTasteName) {
        this.avoidTasteName = avoidTasteName;
    }

    @Override
    public String toString() {
        // A field that was never set prints as the literal text null inside the quotes.
        return "AvoidTaste{" +
                "avoidTasteId='" + avoidTasteId + '\'' +
                ", avoidTasteName='" + avoidTasteName + '\'' +
                '}';
    }
}
