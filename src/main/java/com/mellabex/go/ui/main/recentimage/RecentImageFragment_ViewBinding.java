/*
 * Assigns the recent image fragment's list, empty message, progress bar and swipe layout fields
 * from the inflated view by id.
 */
package com.mellabex.go.ui.main.recentimage;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellabex.go.R;

public class RecentImageFragment_ViewBinding implements Unbinder {

  public RecentImageFragment_ViewBinding(RecentImageFragment target, View source) {
    // findRequiredViewAsType throws when a view is missing or has another type, and names the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'recyclerView'", RecyclerView.class);
    target.noRecentImagesMsgTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_media, "field 'noRecentImagesMsgTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * unbind does nothing, so the fragment's fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
