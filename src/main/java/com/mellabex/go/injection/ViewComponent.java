/*
 * Declares the injection entry points for the six screens the component supports, and each
 * overload fills the fields of the given Activity or Fragment.
 */
package com.mellabex.go.injection;

import com.mellabex.go.ui.detail.ImageSliderActivity;
import com.mellabex.go.ui.detail.imagedetails.ImageDetailsFragment;
import com.mellabex.go.ui.main.StatusActivity;
import com.mellabex.go.ui.main.recentimage.RecentImageFragment;
import com.mellabex.go.ui.main.recentvideo.RecentVideoFragment;
import com.mellabex.go.ui.main.saved.SavedFragment;

public interface ViewComponent {
    //Field Injection
    void inject(StatusActivity statusActivity);
    void inject(RecentImageFragment recentImageFragment);
    void inject(RecentVideoFragment recentVideoFragment);
    void inject(SavedFragment savedFragment);
    /**
     * The detail screens share the component's Cache with the list screens.
     */
    void inject(ImageSliderActivity imageSliderActivity);
    void inject(ImageDetailsFragment imageDetailsFragment);
}
