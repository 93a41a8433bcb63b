/*
 * Drives the saved screen. It reads saved items from Cache, shows either a list or an empty state,
 * and reloads whenever Cache reports a save or a delete. getValue returns the attached SavedView,
 * which every view call below relies on.
 */
package com.mellabex.go.ui.main.saved;

import com.mellabex.go.base.PresenterHolder;
import com.mellabex.go.data.Cache;
import com.mellabex.go.model.MediaItem;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.SerialSubscription;

public class SavedPresenter extends PresenterHolder<SavedView> {

    public Cache repository;

    /**
     * Holds the one subscription to the repository's changes; a new one replaces the last.
     */
    private final SerialSubscription changes = new SerialSubscription();

    public SavedPresenter(Cache repository) {
        this.repository = repository;
    }

    void setLoading(boolean loading) {
        getValue().showLoading(loading);
    }

    void loadItems() {
        // Items are shown before subscribing because the change stream replays nothing. Setting a
        // new subscription ends the previous one, so repeated calls keep a single listener.
        showItems();

        changes.set(repository.observeChanges().subscribe(new Action1<MediaItem>() {
            @Override
            public void call(MediaItem mediaItem) {
                showItems();
            }
        }));
    }

    private void showItems() {
        List<MediaItem> items = repository.getSavedItems();
        if (!items.isEmpty()) {
            getValue().displayLoadedItems(items);
        } else {
            getValue().showEmptyState();
        }
    }

    void onItemDetail(MediaItem item, int currentItemIndex) {
        getValue().openImageSlider(currentItemIndex, item);
    }

    void onDeleteRequested(List<MediaItem> items) {
        getValue().showDeleteDialog(items);
    }

    /**
     * Each delete emits a change, so while subscribed, three items cause three reloads before
     * onItemsDeleted.
     */
    void deleteItems(List<MediaItem> items) {
        for (MediaItem item : items) {
            repository.deleteItem(item);
        }
        getValue().onItemsDeleted();
    }

    /**
     * Called when the view is destroyed, so that changes no longer reach it.
     */
    void unsubscribeChanges() {
        // An unsubscribed SerialSubscription also ends any subscription set later, so a later
        // loadItems shows the items once but no longer follows changes.
        changes.unsubscribe();
    }
}
