/*
 * Records one dish chosen inside a combo: its id and name, a note string, a count, an extra flag
 * with an extra price, and the DishNoteItem choices made for it. Every value is stored exactly as
 * set, and the class computes nothing from them. Fields start at null, 0 or false until a setter
 * runs.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;
import java.util.List;

public class SelectedCombo implements Serializable {
    private String comboDishId;
    private String comboDishName;
    /**
     * A single string kept beside selectedNoteList; neither is built from the other, so callers
     * must keep the two matching.
     */
    private String selectedNote;
    /**
     * An int with no bounds check; it defaults to 0 and is never multiplied with extraPrice here.
     */
    private int count;
    /**
     * extraPrice is kept even when isExtra is false; the class never zeroes it or checks it
     * against the flag.
     */
    private boolean isExtra;
    private double extraPrice;
    /**
     * Null until set; the getter returns the stored list by reference, not a copy.
     */
    private List<DishNoteItem> selectedNoteList;

    public String getComboDishId() {
        return comboDishId;
    }

    public void setComboDishId(String comboDishId) {
        this.comboDishId = comboDishId;
    }

    public String getComboDishName() {
        return comboDishName;
    }

    public void setComboDishName(String comboDishName) {
        this.comboDishName = comboDishName;
    }

    public String getSelectedNote() {
        return selectedNote;
    }

    public void setSelectedNote(String selectedNote) {
        this.selectedNote = selectedNote;
    }

    public List<DishNoteItem> getSelectedNoteList() {
        return selectedNoteList;
    }

    public void setSelectedNoteList(List<DishNoteItem> selectedNoteList) {
        this.selectedNoteList = selectedNoteList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isExtra() {
        return isExtra;
    }

    public void setExtra(boolean extra) {
        isExtra = extra;
    }

    public double getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(double extraPrice) {
        this.extraPrice = extraPrice;
    }

    /**
     * Lists all seven fields, with the note list printed through each DishNoteItem's toString.
     */
    @Override
    public String toString() {
        return "SelectedCombo{" +
                "comboDishId='" + comboDishId + '\'' +
                ", comboDishName='" + comboDishName + '\'' +
                ", selectedNote='" + selectedNote + '\'' +
                ", count=" + count +
                ", isExtra=" + isExtra +
                ", extraPrice=" + extraPrice +
                ", selectedNoteList=" + selectedNoteList +
                '}';
    }
}
