/*
 * Looks up each view field of StatusActivity by id in the given root view and assigns it. Each
 * lookup fails if a required view is missing or has the wrong type.
 */
package com.mellabex.go.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mellabex.go.R;

public class StatusActivity_ViewBinding implements Unbinder {
  private StatusActivity target;

  /**
   * All binding happens in the constructor, so the fields are set as soon as it returns. toolbar
   * must be bound before onCreate passes it to setSupportActionBar.
   */
  public StatusActivity_ViewBinding(StatusActivity target, View source) {
    this.target = target;

    target.frameAdmob = Utils.findRequiredViewAsType(source, R.id.frame_admob, "field 'frameAdmob'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Looked up as a plain View, so no type check is made.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  /**
   * Does nothing, so the fields keep their views after it is called.
   */
  @Override
  public void unbind() {
  }
}
