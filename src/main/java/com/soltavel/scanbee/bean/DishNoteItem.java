/*
 * One taste note that can be chosen, with its id and display name. Dish keeps the chosen ones in
 * selectedNoteList.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;

/**
 * 口味备注的一个选项（id 与名称）
 */
public class DishNoteItem implements Serializable {
    private String noteId;
    private String noteName;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }
}
