/*
 * Describes one language option: a code, two name strings and a selection flag. Each is read and
 * written through accessors with no further logic.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;

public class Language implements Serializable {
    private String languageCode;
    private String languageNameChange;
    private String languageNameUnchange;
    /**
     * Defaults to false. Because the accessors are isSelect and setSelect, bean-style tools see
     * the property as select. The class does not override toString, so printing it shows the
     * default Object text.
     */
    private boolean isSelect;

    public String getLanguageNameChange() {
        return languageNameChange;
    }

    public void setLanguageNameChange(String languageNameChange) {
        this.languageNameChange = languageNameChange;
    }

    public String getLanguageNameUnchange() {
        return languageNameUnchange;
    }

    public void setLanguageNameUnchange(String languageNameUnchange) {
        this.languageNameUnchange = languageNameUnchange;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
