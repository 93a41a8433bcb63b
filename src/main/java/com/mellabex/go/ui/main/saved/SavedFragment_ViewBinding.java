/*
 * Finds the four views a SavedFragment needs by id in the given root view. It stores each one,
 * checked against its expected class, in the matching package-private field of the fragment. The
 * lookup happens once, in the constructor. unbind does nothing, so the fields keep their views
 * after unbinding.
 */
package com.mellabex.go.ui.main.saved;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellabex.go.R;

public class SavedFragment_ViewBinding implements Unbinder {

    public SavedFragment_ViewBinding(SavedFragment saved, View view) {
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different class. The message names the field given as the third argument.
        saved.recyclerView = Utils.findRequiredViewAsType(view, R.id.images_recycler_view, "field 'recyclerView'",
                RecyclerView.class);
        saved.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        saved.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        saved.noStatusTextView = Utils.findRequiredViewAsType(view, R.id.msg_no_media_text_view, "field 'noStatusTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
