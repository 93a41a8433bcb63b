/*
 * Callbacks StatusPresenter makes into its host: building the tab pager and toggling progress.
 */
package com.mellabex.go.ui.main;

import com.mellabex.go.base.BaseView;

public interface StatusView extends BaseView {
    void setupViewPager();
    void showProgress(boolean state);
}
