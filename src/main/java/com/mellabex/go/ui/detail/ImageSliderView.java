/*
 * View contract: show the given list starting at the given position.
 */
package com.mellabex.go.ui.detail;

import com.mellabex.go.base.BaseView;
import com.mellabex.go.model.MediaItem;

import java.util.List;

public interface ImageSliderView extends BaseView {
    void showImages(List<MediaItem> data, int position);
}
