/*
 * Looks up the slider screen's pager, toolbar, ad frame and divider views by id in the given root
 * and assigns them to the activity's fields. A view that is missing, or that has the wrong type,
 * makes the lookup throw at bind time.
 */
package com.mellabex.go.ui.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellabex.go.R;

public class ImageSliderActivity_ViewBinding implements Unbinder {
  private ImageSliderActivity target;

  public ImageSliderActivity_ViewBinding(ImageSliderActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameAdmob = Utils.findRequiredViewAsType(source, R.id.frame_admob, "field 'frameAdmob'", FrameLayout.class);
    // viewLine gets no type check and is kept as a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
  }
}
