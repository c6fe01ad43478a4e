/*
 * Forwards each click to imgPass on the ChooseBackground it was built with and ignores the clicked
 * view.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.View;

final class ImgPassClickListener implements View.OnClickListener {

	ImgPassClickListener(ChooseBackground activity){
		this.activity = activity;
	}
	
	final ChooseBackground activity;
	
	@Override
	public final void onClick(View v) {
		activity.imgPass();
		
	}
}
