/*
 * Saves or deletes an item through the cache and asks the attached view to show the matching
 * status only when the cache returns true. The view must be set with setValue before either call.
 */
package com.mellabex.go.ui.detail.imagedetails;

import com.mellabex.go.base.PresenterHolder;
import com.mellabex.go.data.Cache;
import com.mellabex.go.model.MediaItem;

public class ImageDetailsPresenter extends PresenterHolder<ImageDetailsView> {

    private final Cache cache;

    public ImageDetailsPresenter(Cache cache) {
        this.cache = cache;
    }

    void deleteImage(MediaItem imageData) {
        if (cache.deleteItem(imageData))
            getValue().showRemovedStatus();
    }

    void saveImage(MediaItem imageData) {
        if (cache.saveItem(imageData))
           getValue().showSavedStatus();
    }
}
