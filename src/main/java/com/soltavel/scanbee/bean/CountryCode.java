/*
 * Describes one country entry: English and Chinese names, a code, a short name, a first letter,
 * and a flag marking the entry as a title. All six fields are plain values read and written
 * through accessors, and toString lists every one of them.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;

public class CountryCode implements Serializable {
    private String countryNameEnglish;
    private String countryCode;
    private String countryNameChinese;
    private String shortName;
    /**
     * A String rather than a char, so it can hold text of any length, or null.
     */
    private String firstLetter;
    /**
     * Defaults to false, so only entries explicitly flagged with setTitle(true) count as titles.
     */
    private boolean isTitle;

    public String getCountryNameEnglish() {
        return countryNameEnglish;
    }

    public void setCountryNameEnglish(String countryNameEnglish) {
        this.countryNameEnglish = countryNameEnglish;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryNameChinese() {
        return countryNameChinese;
    }

    public void setCountryNameChinese(String countryNameChinese) {
        this.countryNameChinese = countryNameChinese;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * The accessors are named isTitle and setTitle, so JavaBeans-style tools see a boolean
     * property called title, not isTitle. Renaming either method changes that property name.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    @Override
    public String toString() {
        return "CountryCode{" +
                "countryNameEnglish='" + countryNameEnglish + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryNameChinese='" + countryNameChinese + '\'' +
                ", shortName='" + shortName + '\'' +
                ", firstLetter='" + firstLetter + '\'' +
                ", isTitle=" + isTitle +
                '}';
    }
}
