package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class PasswordSaveListener implements View.OnClickListener {
    final PasswordDialogOpener opener;
    private final EditText PDEdit;
    private final EditText conEdit;
    private final Dialog dialog;

    PasswordSaveListener(PasswordDialogOpener passwordDialogOpener, EditText pDEdit,
                         EditText conEdit, Dialog dialog) {
        opener = passwordDialogOpener;
        PDEdit = pDEdit;
        this.conEdit = conEdit;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        // Checks run in order: empty password, then empty confirmation, then a match; each empty
        // case shows its own toast and keeps the dialog open.
        if (PDEdit.getText().toString().equals("")) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(opener.activity,
                    "Please enter password", 0)
                    .show();
        } else if (conEdit.getText().toString().equals("")) {
            Toast.makeText(opener.activity,
                    "Please enter Confirm password", 0)
                    .show();
        } else {
            // When the two entries differ, nothing is saved and the dialog stays open.
            if (PDEdit.getText().toString()
                    .equals(conEdit.getText().toString())) {

                // To Set Password

                SharedPreferences.Editor edit5 = opener.activity.prefs.edit();
                // The password is stored as entered, replacing any earlier value under
                // SET_PASSWORD.
                edit5.putString("SET_PASSWORD", PDEdit.getText()
                        .toString());
                edit5.commit();

                Toast.makeText(opener.activity,
                        "Password Set Successfully", 0)
                        .show();
                dialog.cancel();
            }
        }
    }
}
