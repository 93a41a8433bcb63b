/*
 * Performs a delayed delete: it animates the cell at the stored position away, removes the item
 * through the presenter, then dismisses the progress dialog.
 */
package com.mellabex.go.ui.main.recentvideo;

class DeleteRunnable implements Runnable {
    final DeleteClickListener listener;
    DeleteRunnable(DeleteClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.fragment.adapter.animateRemove(listener.fragment.layoutManager.findViewByPosition(listener.position));

        listener.fragment.presenter.removeItem(listener.item);
        listener.dialog.dismiss();
    }
}
