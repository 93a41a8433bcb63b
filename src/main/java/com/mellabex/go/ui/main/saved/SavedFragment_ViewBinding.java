package com.mellabex.go.ui.main.saved;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.mellabex.go.R;

public class SavedFragment_ViewBinding implements Unbinder {

    public SavedFragment_ViewBinding(SavedFragment saved, View view) {
        saved.recyclerView = butterknife.b.a.c(view, R.id.images_recycler_view, "field 'recyclerView'",
                RecyclerView.class);
        saved.progressBar = butterknife.b.a.c(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        saved.swipeRefreshLayout = butterknife.b.a.c(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        saved.noStatusTextView = butterknife.b.a.c(view, R.id.msg_no_media_text_view, "field 'noStatusTextView'", TextView.class);
    }
}
