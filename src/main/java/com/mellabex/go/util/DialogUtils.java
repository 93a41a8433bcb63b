/*
 * Builds alert dialogs with framework button labels. Neither method shows its dialog, so callers
 * must call show on the result.
 */
package com.mellabex.go.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * One OK button; the dialog closes after okListener runs.
     */
    public static AlertDialog createAlertDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .create();
    }

    /**
     * Creates a two-button dialog with the framework yes and no labels; a null listener leaves
     * that button only dismissing the dialog.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener positiveListener,
                                                DialogInterface.OnClickListener negativeListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, positiveListener)
                .setNegativeButton(android.R.string.no, negativeListener)
                .create();
    }
}
