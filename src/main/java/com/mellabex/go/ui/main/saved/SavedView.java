/*
 * Callbacks that SavedPresenter makes on the saved screen: the loading state, the item list or
 * empty state, opening the slider, the delete dialog and delete completion.
 */
package com.mellabex.go.ui.main.saved;

import com.mellabex.go.base.BaseView;
import com.mellabex.go.model.MediaItem;

import java.util.List;

public interface SavedView extends BaseView {

    void showLoading(boolean loading);

    void onItemsDeleted();

    void openImageSlider(int currentItemIndex, MediaItem item);

    void showEmptyState();

    void displayLoadedItems(List<MediaItem> itemList);

    void showDeleteDialog(List<MediaItem> items);
}
