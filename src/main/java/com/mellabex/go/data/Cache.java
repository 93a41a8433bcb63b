/*
 * Lists image and video files from a status folder and a saved folder on external storage as
 * MediaItem records, newest first, and copies files into or deletes them from the saved folder.
 * saveItem and deleteItem each push the affected item into one PublishSubject, which
 * observeChanges hands out so that subscribers can reload. The Context argument is not kept.
 */
package com.mellabex.go.data;

import android.content.Context;
import android.os.Environment;

import com.mellabex.go.model.MediaItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Reads the status folder and the app's saved folder; saveItem and deleteItem report each change
 * through observeChanges.
 */
public class Cache {
    /**
     * A PublishSubject replays nothing, so subscribers only see changes made after they subscribe.
     */
    private final PublishSubject<MediaItem> changes = PublishSubject.create();

    public Cache(Context context) {
    }

    public List<MediaItem> getRecentImages() {
        return list(statusFolder(), false);
    }

    public List<MediaItem> getRecentVideos() {
        return list(statusFolder(), true);
    }

    public List<MediaItem> getSavedItems() {
        List<MediaItem> items = list(savedFolder(), false);
        items.addAll(list(savedFolder(), true));
        // Each list is already sorted, so the merged list is sorted again to interleave images and
        // videos by time.
        sort(items);
        return items;
    }

    public boolean saveItem(MediaItem item) {
        // The item's title is used as the source file path, and the copy keeps the file's own
        // name.
        File source = new File(item.getTitle());
        File folder = savedFolder();
        boolean saved;
        try {
            folder.mkdirs();
            // Without a replace option the copy throws when the target already exists, and so does
            // a missing source; both cases return false.
            Files.copy(source.toPath(), new File(folder, source.getName()).toPath());
            saved = true;
        } catch (IOException e) {
            saved = false;
        }
        // Emitted whether or not the copy worked.
        changes.onNext(item);
        return saved;
    }

    public boolean deleteItem(MediaItem item) {
        // Only the file name counts, so any item with the same name deletes the saved copy; the
        // result is false when no such file exists.
        boolean deleted = new File(savedFolder(), new File(item.getTitle()).getName()).delete();
        changes.onNext(item);
        return deleted;
    }

    public Observable<MediaItem> observeChanges() {
        return changes;
    }

    private static File statusFolder() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    private static File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "SavedStatuses");
    }

    private static boolean isVideo(String name) {
        return name.toLowerCase().endsWith(".mp4");
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }

    private static List<MediaItem> list(File folder, boolean videos) {
        List<MediaItem> items = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles gives null for a missing or unreadable folder, which yields an empty list.
        if (files == null) {
            return items;
        }
        for (File file : files) {
            String name = file.getName();
            if (videos ? isVideo(name) : isImage(name)) {
                // Saved is true when a file with the same name is in the saved folder, so every
                // item read from that folder is marked saved.
                boolean saved = new File(savedFolder(), name).exists();
                items.add(new MediaItem(file.getAbsolutePath(), file.getAbsolutePath(), file.lastModified(), saved, videos));
            }
        }
        sort(items);
        return items;
    }

    private static void sort(List<MediaItem> items) {
        Collections.sort(items, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem a, MediaItem b) {
                // The arguments are swapped to put the newest first: timestamps 5 and 9 are
                // ordered 9, then 5.
                return Long.compare(b.getTimestamp(), a.getTimestamp());
            }
        });
    }
}
