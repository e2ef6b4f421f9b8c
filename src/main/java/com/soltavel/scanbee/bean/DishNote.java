/*
 * Groups dish notes under one id and class label, together with a flag for multiple choice and the
 * DishNoteItem entries in the group. Accessors pass values through unchanged.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;
import java.util.List;

public class DishNote implements Serializable {
    private String noteId;
    private String noteClass;
    /**
     * A boxed Boolean, so it can be null as well as true or false. Unboxing a null value into a
     * primitive boolean throws a NullPointerException.
     */
    private Boolean isMultiple;
    private List<DishNoteItem> dishNoteList;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getNoteClass() {
        return noteClass;
    }

    public void setNoteClass(String noteClass) {
        this.noteClass = noteClass;
    }

    public Boolean getMultiple() {
        return isMultiple;
    }

    public void setMultiple(Boolean multiple) {
        isMultiple = multiple;
    }

    public List<DishNoteItem> getDishNoteList() {
        return dishNoteList;
    }

    public void setDishNoteList(List<DishNoteItem> dishNoteList) {
        this.dishNoteList = dishNoteList;
    }

    /**
     * noteId is left out of this text, so two notes that differ only by id print identically.
     */
    @Override
    public String toString() {
        return "DishNote{" +
                "noteClass='" + noteClass + '\'' +
                ", isMultiple=" + isMultiple +
                ", dishNoteList=" + dishNoteList +
                '}';
    }
}
