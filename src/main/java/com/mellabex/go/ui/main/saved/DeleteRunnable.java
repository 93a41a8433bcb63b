package com.mellabex.go.ui.main.saved;

class DeleteRunnable implements Runnable {
    final DeleteConfirmListener listener;

    DeleteRunnable(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    // Deletes the confirmed items, then closes the progress dialog.
    @Override
    public void run() {
        // The dialog is dismissed only after deleteItems returns, so it stays up for the whole
        // deletion.
        listener.fragment.presenter.deleteItems(listener.items);
        listener.dialog.dismiss();
    }
}
