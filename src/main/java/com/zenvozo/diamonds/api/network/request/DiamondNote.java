/*
 * A mutable, serializable note attached to a diamond, with a category, an id and text, all set
 * through setters. Being Serializable lets it be placed in a Bundle or an Intent extra.
 */
package com.zenvozo.diamonds.api.network.request;

import java.io.Serializable;

public class DiamondNote implements Serializable {

    /**
     * Every field is a boxed type and starts as null until its setter is called; no value is
     * validated.
     */
    private Long diamondId;
    private String noteCategory;
    private Long noteId;
    private String noteText;

    public Long getDiamondId() {
        return diamondId;
    }

    public String getNoteCategory() {
        return noteCategory;
    }

    public Long getNoteId() {
        return noteId;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setDiamondId(Long diamondId) {
        this.diamondId = diamondId;
    }

    public void setNoteCategory(String noteCategory) {
        this.noteCategory = noteCategory;
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }
}
