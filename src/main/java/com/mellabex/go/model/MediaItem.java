/*
 * Holds one media entry's path, title, timestamp and saved and flagged marks. It can be passed
 * between Android components as a Parcelable, and its equality and hashing rest on path, title and
 * timestamp only.
 */
package com.mellabex.go.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class MediaItem implements Parcelable {
    private String title;
    private String path;
    private long timestamp;
    private boolean saved = false;
    private boolean flagged = false;

    public MediaItem(String path, String title, long timestamp, boolean saved, boolean flagged) {
        this.path = path;
        this.title = title;
        this.timestamp = timestamp;
        this.saved = saved;
        this.flagged = flagged;
    }

    /**
     * Leaves flagged at its false default.
     */
    public MediaItem(String path, String title, long timestamp, boolean saved) {
        this.path = path;
        this.title = title;
        this.timestamp = timestamp;
        this.saved = saved;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: a two-element string array with
     * path then title, then the timestamp, then saved as an int where any nonzero value means
     * true.
     */
    private MediaItem(Parcel in) {
        String[] data = new String[2];

        in.readStringArray(data);
        this.path = data[0];
        this.title = data[1];
        this.timestamp = in.readLong();
        this.saved = in.readInt() != 0;
    }

    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isSaved() {
        return saved;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaItem) {
            MediaItem other = (MediaItem) o;
            // saved and flagged are ignored, so two items that differ only in those marks are
            // equal.
            return other.getPath().equals(getPath()) && other.getTitle().equals(getTitle()) && other.getTimestamp() == this.getTimestamp();
        }

        return false;
    }

    /**
     * Built from the same fields as equals, so equal items hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(path, title, timestamp);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Path must stay at index 0 and title at index 1 to match the parcel constructor.
        String[] data = new String[]{path, title};

        dest.writeStringArray(data);
        dest.writeLong(timestamp);
        // Encoded as 1 or 0 because the parcel constructor reads it back with != 0.
        dest.writeInt(saved ? 1 : 0);
    }
}
