/*
 * Handles the positive button of the delete confirmation by showing the given progress dialog.
 * After one second, a DeleteRunnable built from this listener asks the fragment's presenter to
 * delete the stored items and dismisses the dialog. The fields are package-private so
 * DeleteRunnable can read them.
 */
package com.mellabex.go.ui.main.saved;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.mellabex.go.R;

import java.util.List;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final SavedFragment fragment;
    final ProgressDialog dialog;
    final List items;

    DeleteConfirmListener(SavedFragment fragment, ProgressDialog dialog, List items) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.items = items;
    }

    // Shows a progress dialog and starts the deletion after a short delay.
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.setMessage(fragment.getResources().getString(R.string.loading));
        // The user cannot close the dialog during the wait before deletion starts. Only
        // DeleteRunnable dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        // new Handler() binds to the calling thread's Looper, so the runnable runs on the thread
        // that handled the click, 1000 ms later.
        new Handler().postDelayed(new DeleteRunnable(this), 1000);
    }
}
