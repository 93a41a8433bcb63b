/*
 * Finds where a given item sits in one of three cached lists, then tells the attached view to show
 * that list starting at that spot. Each method looks the item up with indexOf, so equals decides
 * the match. If the item is absent, the view is not called. A view must be set with setValue
 * before any of these methods runs.
 */
package com.mellabex.go.ui.detail;

import com.mellabex.go.base.PresenterHolder;
import com.mellabex.go.data.Cache;
import com.mellabex.go.model.MediaItem;

import java.util.List;

public class ImageSliderPresenter extends PresenterHolder<ImageSliderView> {

    private final Cache cache;

    public ImageSliderPresenter(Cache cache) {
        this.cache = cache;
    }

    void showRecentImages(MediaItem imageData) {
        List<MediaItem> data = cache.getRecentImages();
        int position = data.indexOf(imageData);
        if (position != -1) {
            getValue().showImages(data,position);
        }
    }

    void showSavedItems(final MediaItem imageData) {
        List<MediaItem> data = cache.getSavedItems();
        int position = data.indexOf(imageData);
        if (position != -1) {
            getValue().showImages(data,position);
        }
    }

    void showRecentVideos(final MediaItem imageData) {
        List<MediaItem> data = cache.getRecentVideos();
        int position = data.indexOf(imageData);
        if (position != -1) {
            getValue().showImages(data,position);
        }
    }
}
