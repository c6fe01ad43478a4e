/*
 * Dialog button handler that dismisses the AlertDialog it was built with, whatever the which
 * value; onClick does not use the stored activity.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

	ExitDialogClickListener(Activity_Exit activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	final Activity_Exit activity;
	private final AlertDialog dialog;
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();
	}
}
