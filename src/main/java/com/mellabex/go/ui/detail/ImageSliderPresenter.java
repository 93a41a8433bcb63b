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

    /**
     * The three show methods differ only in which cached list they read. An item missing from that
     * list (indexOf uses equals) shows nothing. setValue must have run first, or getValue returns
     * null.
     */
    void showAfterDelete(MediaItem imageData) {
        List<MediaItem> data = cache.getItems();
        int position = data.indexOf(imageData);
        if (position != -1) {
            getValue().showImages(data,position);
        }
    }

    void showAfterSave(final MediaItem imageData) {
        List<MediaItem> data = cache.getListAfterSave();
        int position = data.indexOf(imageData);
        if (position != -1) {
            getValue().showImages(data,position);
        }
    }

    void showAfterRepost(final MediaItem imageData) {
        List<MediaItem> data = cache.getRecentVideos();
        int position = data.indexOf(imageData);
        if (position != -1) {
            getValue().showImages(data,position);
        }
    }
}
