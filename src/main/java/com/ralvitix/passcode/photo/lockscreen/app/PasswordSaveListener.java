/*
 * Checks the two password fields when the set area is clicked and stores the password only if both
 * are filled and they match. An empty field shows a short toast and keeps the dialog open.
 * Matching entries are written under "SET_PASSWORD", a success toast is shown and the dialog
 * closes.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class PasswordSaveListener implements View.OnClickListener {
    final PasswordDialogOpener opener;
    private final EditText passwordEdit;
    private final EditText confirmEdit;
    private final Dialog dialog;

    PasswordSaveListener(PasswordDialogOpener passwordDialogOpener, EditText passwordEdit,
                         EditText confirmEdit, Dialog dialog) {
        opener = passwordDialogOpener;
        this.passwordEdit = passwordEdit;
        this.confirmEdit = confirmEdit;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        // The password field is checked first, so when both fields are empty only the "Please
        // enter password" toast appears.
        if (passwordEdit.getText().toString().equals("")) {
            Toast.makeText(opener.activity,
                    "Please enter password", Toast.LENGTH_SHORT)
                    .show();
        } else if (confirmEdit.getText().toString().equals("")) {
            Toast.makeText(opener.activity,
                    "Please enter Confirm password", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The comparison is exact and case-sensitive, so "abc" and "ABC" differ. When they
            // differ, nothing is written, no toast shows and the dialog stays open.
            if (passwordEdit.getText().toString()
                    .equals(confirmEdit.getText().toString())) {

                // To Set Password

                SharedPreferences.Editor editor = opener.activity.prefs.edit();
                editor.putString("SET_PASSWORD", passwordEdit.getText()
                        .toString());
                editor.commit();

                Toast.makeText(opener.activity,
                        "Password Set Successfully", Toast.LENGTH_SHORT)
                        .show();
                dialog.cancel();
            }
        }
    }
}
