package com.mellabex.go.ui.main.recentvideo;

import com.mellabex.go.base.PresenterHolder;
import com.mellabex.go.data.Cache;
import com.mellabex.go.model.MediaItem;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.SerialSubscription;

/**
 * Every view call goes through getValue() at the moment it runs, so each method needs an attached
 * view.
 */
public class RecentVideoPresenter extends PresenterHolder<RecentVideoView> {

    public Cache repository;

    /**
     * Holds the one subscription to the repository's changes; a new one replaces the last.
     */
    private final SerialSubscription changes = new SerialSubscription();

    public RecentVideoPresenter(Cache repository) {
        this.repository = repository;
    }


    void setLoading(boolean active) {
        getValue().showLoading(active);
    }

    /**
     * Shows the current list once, then subscribes so later repository changes refresh it. An
     * empty list always switches to the empty state rather than an empty grid.
     */
    void loadItems() {
        List<MediaItem> videos = repository.getRecentVideos();
        if (!videos.isEmpty()) {
            getValue().showItems(videos);
        } else {
            getValue().showEmptyState();
        }

        // Reloads the list each time the repository reports a change.
        changes.set(repository.observeChanges().subscribe(new Action1<MediaItem>() {
            @Override
            public void call(MediaItem status) {
                // The changed item is ignored and the whole list is reread from the repository.
                List<MediaItem> list = repository.getRecentVideos();
                if (!list.isEmpty()) {
                    getValue().showItems(list);
                } else {
                    getValue().showEmptyState();
                }
            }
        }));
    }

    /**
     * The view is told only after the repository save returns. No position is
     * passed.
     */
    void saveItem(MediaItem item) {
        repository.saveItem(item);
        getValue().showSavedMessage();
    }

    void onItemDetail(MediaItem item, int currentItemIndex) {
        getValue().openImageSlider(currentItemIndex, item);
    }

    void removeItem(MediaItem item) {
        // The message appears only when the repository reports a removal. A false result is
        // silent.
        boolean removed = repository.deleteItem(item);
        if (removed) {
            getValue().showRemovedMessage();
        }
    }

    public void onDeleteClicked(final MediaItem mediaItem, final int position) {
        getValue().showDeleteDialog(mediaItem, position);
    }

    public void onItemClick(MediaItem item, int currentItemIndex) {
        getValue().openVideo(item, currentItemIndex);
    }

    /**
     * Called when the view is destroyed, so that changes no longer reach it.
     */
    void unsubscribeChanges() {
        changes.unsubscribe();
    }
}
