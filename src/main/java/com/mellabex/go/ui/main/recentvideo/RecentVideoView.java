package com.mellabex.go.ui.main.recentvideo;

import com.mellabex.go.base.BaseView;
import com.mellabex.go.model.MediaItem;

import java.util.List;

public interface RecentVideoView extends BaseView {


    void showEmptyState();

    void showItems(List<MediaItem> data);

    void showLoading(boolean active);

    void openImageSlider(int index, MediaItem item);

    void showRemovedMessage();

    void openVideo(MediaItem item, int adapterPosition);

    void showDeleteDialog(MediaItem mediaItem, int position);

    /**
     * No position is passed, so the view only tells that the item was saved.
     */
    void showSavedMessage();

}
