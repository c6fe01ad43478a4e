/*
 * Saves the name typed into the dialog's field under "SET_NAME" when OK is clicked, then closes
 * the dialog.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

final class NameSaveListener implements View.OnClickListener {
    final NameDialogOpener opener;
    private final EditText nameEditText;
    private final Dialog dialog;

    NameSaveListener(NameDialogOpener opener, EditText nameEditText, Dialog dialog) {
        this.opener = opener;
        this.nameEditText = nameEditText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // For name Save
        SharedPreferences.Editor mPrefsEditor = this.opener.activity.prefs.edit();
        // The text is stored as typed, with no trimming or check, and the commit runs before
        // cancel(), so the value is written before the dialog closes.
        mPrefsEditor.putString("SET_NAME", this.nameEditText.getText().toString());
        mPrefsEditor.commit();
        this.dialog.cancel();
    }
}
