/*
 * Wraps a notes list reply: status, read through getStatus, and the "result" array read as
 * NotesResult items.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NotesResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<NotesResult> notesResults;

    public boolean getStatus() {
        return status;
    }

    public List<NotesResult> getNotesResults() {
        return notesResults;
    }
}
