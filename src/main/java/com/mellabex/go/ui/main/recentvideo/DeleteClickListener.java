/*
 * Handles the confirm button of the recent-video delete dialog: it shows a progress dialog, then
 * one second later lets DeleteRunnable remove the item and close that dialog.
 */
package com.mellabex.go.ui.main.recentvideo;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.mellabex.go.R;
import com.mellabex.go.model.MediaItem;

class DeleteClickListener implements DialogInterface.OnClickListener {
    final RecentVideoFragment fragment;
    final ProgressDialog dialog;
    final int position;
    final MediaItem item;

    DeleteClickListener(RecentVideoFragment fragment, ProgressDialog dialog, int position, MediaItem item) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
        this.item = item;
    }

    public void onClick(DialogInterface parDialog, int parWhich) {
        String loading = fragment.getResources().getString(R.string.loading);
        dialog.setMessage(loading);
        // Not cancelable, so the progress dialog cannot be dismissed during the one-second wait
        // before removal.
        dialog.setCancelable(false);
        dialog.show();
        // The Handler binds to the looper of the thread running onClick, so the runnable runs on
        // that same thread after 1000 ms.
        final Handler handler = new Handler();
        handler.postDelayed(new DeleteRunnable(this), 1000);
    }
}
