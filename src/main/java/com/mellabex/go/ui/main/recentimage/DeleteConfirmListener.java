/*
 * Handles the yes button of a delete confirmation. It shows a progress dialog and, one second
 * later, runs DeleteRunnable, which reads this listener's fields to animate the cell, tell the
 * presenter and close the dialog.
 */
package com.mellabex.go.ui.main.recentimage;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.mellabex.go.R;
import com.mellabex.go.model.MediaItem;

/**
 * Holds the item and position taken when the confirm dialog was built.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
        /**
         * The fields are package-private because DeleteRunnable reads them directly.
         */
        final ProgressDialog dialog;
        final MediaItem item;
        final int position;
        final RecentImageFragment fragment;

        DeleteConfirmListener(RecentImageFragment fragment, ProgressDialog dialog, int position, MediaItem item) {
            this.fragment = fragment;
            this.dialog = dialog;
            this.position = position;
            this.item = item;
        }

        /**
         * The button argument is ignored, so any button wired to this listener starts the delete.
         */
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Reuses the fragment's ProgressDialog as a loading screen that cannot be cancelled.
            // DeleteRunnable dismisses it after the removal.
            dialog.setMessage(fragment.getResources().getString(R.string.loading));
            dialog.setCancelable(false);
            dialog.show();
            // Handler() uses the calling thread's looper; onClick runs on the main thread, so the
            // runnable does too.
            new Handler().postDelayed(
                    new DeleteRunnable(this),
                    1000L);
        }

    }
