/*
 * Drives the recent-image view from the Cache. It reads the recent items and asks the view to show
 * them or an empty state. It keeps re-reading the items on each change the cache reports until
 * unsubscribeChanges runs. Open and delete clicks go straight to view methods, while removal and
 * saving go to the cache first.
 */
package com.mellabex.go.ui.main.recentimage;

import com.mellabex.go.base.PresenterHolder;
import com.mellabex.go.model.MediaItem;
import com.mellabex.go.data.Cache;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.SerialSubscription;

/**
 * Presenter to handle business logic and etc for Image module
 */

public class RecentImagePresenter extends PresenterHolder<RecentImageView> {

    public Cache model;

    /**
     * Holds the one subscription to the repository's changes; a new one replaces the last.
     */
    private final SerialSubscription changes = new SerialSubscription();

    public RecentImagePresenter(Cache model) {
        this.model = model;
    }

    public void onDeleteClicked(final MediaItem mediaItem, final int position) {
        getValue().showDeleteDialog(mediaItem, position);
    }

    void onItemRemoved(final MediaItem mediaItem) {
        // The removed message appears only when deleteItem returns true; a failed delete leaves
        // the view untouched.
        if (model.deleteItem(mediaItem)) {
            getValue().showRemovedMessage();
        }
    }

    void onItemOpened(final MediaItem image, final int position) {
        getValue().openImage(position, image);
    }

    void loadItems() {
        final List<MediaItem> items = model.getRecentImages();

        if (!items.isEmpty()) {
            getValue().showItems(items);
        } else {
            getValue().showEmptyState();
        }

        // The emitted item is ignored and the whole list is read again. SerialSubscription.set
        // drops the previous subscription, so three refreshes leave one listener, not three. Once
        // unsubscribeChanges has run, set cancels any new subscription at once, so later loads
        // show the items a single time and stop there.
        changes.set(model.observeChanges().subscribe(new Action1<MediaItem>() {
            @Override
            public void call(MediaItem mediaItem) {
                final List<MediaItem> items = model.getRecentImages();

                if (!items.isEmpty()) {
                    getValue().showItems(items);
                } else {
                    getValue().showEmptyState();
                }
            }
        }));
    }

    void saveItem(final MediaItem mediaItem) {
        model.saveItem(mediaItem);

        getValue().showSavedMessage();
    }

    void setLoading(final boolean loading) {
        getValue().showLoading(loading);
    }

    /**
     * Called when the view is destroyed, so that changes no longer reach it.
     */
    void unsubscribeChanges() {
        changes.unsubscribe();
    }
}
