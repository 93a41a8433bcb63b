/*
 * Forwards tab loading and progress changes straight to the held StatusView, which must be set
 * first.
 */
package com.mellabex.go.ui.main;

import com.mellabex.go.base.PresenterHolder;

public class StatusPresenter extends PresenterHolder<StatusView> {
    void loadTabs(){
        getValue().setupViewPager();
    }

    void setLoading(boolean state){
        getValue().showProgress(state);
    }
}
