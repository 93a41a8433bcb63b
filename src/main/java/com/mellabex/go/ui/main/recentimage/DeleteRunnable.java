/*
 * Finishes a confirmed delete on the main thread, using the fragment, item, position and dialog
 * held by its DeleteConfirmListener.
 */
package com.mellabex.go.ui.main.recentimage;

import android.view.View;

class DeleteRunnable implements Runnable {
        final DeleteConfirmListener listener;

        DeleteRunnable(DeleteConfirmListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // Uses the position captured when the confirm dialog was built. The view is animated
            // out before the presenter is told, and the dialog is dismissed last.
            View itemView = listener.fragment.layoutManager.findViewByPosition(listener.position);
            listener.fragment.photoAdapter.animateRemove(itemView);
            // The presenter receives the item, not the position.
            listener.fragment.presenter.onItemRemoved(listener.item);
            // Dismissing last keeps the loading screen up during the two steps above.
            listener.dialog.dismiss();
        }
    }
