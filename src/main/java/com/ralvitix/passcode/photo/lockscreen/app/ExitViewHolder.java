package com.ralvitix.passcode.photo.lockscreen.app;

import android.widget.ImageView;
import android.widget.TextView;

//holds the views of one exit list row
final class ExitViewHolder {
	   /**
	    * Filled once per inflated row and stored in the row's tag for reuse.
	    */
	   ImageView icon;
	   TextView name;
	   TextView rating;
}
