/*
 * Opens a new name-entry dialog on each click and gives its text field and the dialog to a
 * NameSaveListener on the OK area. That listener stores the text and closes the dialog, so within
 * this flow a name is saved only when OK is pressed.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

// On name clicked from screen
final class NameDialogOpener implements View.OnClickListener {
    final SettingNameActivity activity;

    NameDialogOpener(SettingNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final Dialog dialog = new Dialog(activity,
                R.style.FullHeightDialog);
        // A transparent window background, so only the layout's own drawing shows, not a default
        // dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.set_text_dialog);

        RelativeLayout ok = (RelativeLayout) dialog.findViewById(R.id.ok_lay);

        final EditText name = (EditText) dialog
                .findViewById(R.id.setNameDialEditName);

        // The listener gets this opener rather than the activity and reaches the preferences
        // through opener.activity.
        ok.setOnClickListener(new NameSaveListener(this, name, dialog));

        dialog.show();
    }
}
