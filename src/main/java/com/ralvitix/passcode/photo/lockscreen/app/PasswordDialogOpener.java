/*
 * Builds the set-password dialog on each click. It finds the password and confirm fields and the
 * set and cancel areas, then wires them to a PasswordSaveListener and a PasswordCancelListener
 * that share this one dialog. The save listener checks and stores the entry; the cancel listener
 * only closes the dialog.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

// For Password set from the password settings screen
final class PasswordDialogOpener implements View.OnClickListener {
    final SettingPasswordActivity activity;

    PasswordDialogOpener(SettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final Dialog dialog = new Dialog(activity,
                R.style.FullHeightDialog);
        // A transparent window background, so only the layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.set_password_dialog);

        RelativeLayout setButton = (RelativeLayout) dialog
                .findViewById(R.id.set_lay);
        RelativeLayout cancel = (RelativeLayout) dialog
                .findViewById(R.id.cancel_lay);

        final EditText pwdEdit = (EditText) dialog
                .findViewById(R.id.PwdDialEdit);
        final EditText confirmEdit = (EditText) dialog
                .findViewById(R.id.PwdConDialEdit);

        // The save listener gets both fields and reaches the preferences through opener.activity,
        // so both fields must be looked up before this line.
        setButton.setOnClickListener(new PasswordSaveListener(this, pwdEdit, confirmEdit, dialog));

        cancel.setOnClickListener(new PasswordCancelListener(this, dialog));

        dialog.show();
    }
}
