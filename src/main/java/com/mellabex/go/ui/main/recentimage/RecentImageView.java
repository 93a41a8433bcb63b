/*
 * Lists the screen operations the recent-image presenter calls on its view through getValue().
 * Note that openImage takes the position before the item, while showDeleteDialog takes the item
 * first.
 */
package com.mellabex.go.ui.main.recentimage;

import com.mellabex.go.base.BaseView;
import com.mellabex.go.model.MediaItem;

import java.util.List;

/**
 * Interface for Image view
 */

public interface RecentImageView extends BaseView {

    void showLoading(boolean loading);

    void showRemovedMessage();

    void openImage(int position, MediaItem mediaItem);

    void showSavedMessage();

    void showEmptyState();

    void showDeleteDialog(MediaItem mediaItem, int position);

    void showItems(List<MediaItem> items);
}
