/*
 * Closes the password dialog without reading its fields, so a cancel leaves the stored password
 * unchanged.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Dialog;
import android.view.View;

final class PasswordCancelListener implements View.OnClickListener {
    final PasswordDialogOpener opener;
    private final Dialog dialog;

    PasswordCancelListener(PasswordDialogOpener passwordDialogOpener, Dialog dialog) {
        this.opener = passwordDialogOpener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
