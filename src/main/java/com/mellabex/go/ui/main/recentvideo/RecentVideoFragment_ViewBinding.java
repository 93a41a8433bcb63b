/*
 * Assigns the recent video fragment's list, empty message, progress bar and swipe layout fields
 * from the inflated view, using the ids of its own layout.
 */
package com.mellabex.go.ui.main.recentvideo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellabex.go.R;

public class RecentVideoFragment_ViewBinding implements Unbinder {

  public RecentVideoFragment_ViewBinding(RecentVideoFragment target, View source) {
    // findRequiredViewAsType throws if a view is absent or has another type, with the field name
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noRecentImagesMsgTextView = Utils.findRequiredViewAsType(source, R.id.no_recent_images_msg_text_view, "field 'noRecentImagesMsgTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * unbind clears nothing, so the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
