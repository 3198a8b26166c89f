/*
 * Holds one locally stored live reservation: an event URI string, a live id and the live model
 * kept as Gson JSON text, which updateJsonValue writes and liveJson reads back.
 */
package org.teltabex.app.utils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Objects;

import org.teltabex.app.fragment.maincard.LiveHomeModeJson;

public class CalendarEventJson implements Serializable {

    private static final long serialVersionUID = -1399695071515887643L;

    public String eventId;

    public String liveId;

    /**
     * Gson text of a LiveHomeModeJson; liveJson builds a fresh object from it on each call, so
     * edits must be written back with updateJsonValue.
     */
    public String jsonModel;

    public void updateJsonValue(LiveHomeModeJson json) {
        Gson gson = new Gson();
        jsonModel = gson.toJson(json);
    }

    public LiveHomeModeJson liveJson() {
        Gson gson = new Gson();
        return gson.fromJson(jsonModel, LiveHomeModeJson.class);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CalendarEventJson)) {
            return false;
        }
        // Only liveId counts, so List.remove and contains treat two records with the same live id
        // as equal whatever their eventId.
        return Objects.equals(((CalendarEventJson) obj).liveId, this.liveId);
    }

    @NonNull
    @Override
    public String toString() {
        return "CalendarEventJson{" +
                "eventId='" + eventId + '\'' +
                ", liveId='" + liveId + '\'' +
                ", jsonModel='" + jsonModel + '\'' +
                '}';
    }

}
