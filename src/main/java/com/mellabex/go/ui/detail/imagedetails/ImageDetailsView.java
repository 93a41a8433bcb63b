/*
 * Callbacks the presenter uses to report a finished save or delete.
 */
package com.mellabex.go.ui.detail.imagedetails;

import com.mellabex.go.base.BaseView;

public interface ImageDetailsView extends BaseView {
    void showRemovedStatus();
    
    void showSavedStatus();
}
