/*
 * Background task that loads Activity_Exit's exitApps and builds shuffledApps as a random ordering
 * of them. It signals the activity's handler with message 0 when it finishes, or 99 on any
 * exception, and it writes straight into the activity's fields.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

final class LoadAppsTask extends AsyncTask<Void, Void, Void>{
		
		LoadAppsTask(Activity_Exit activity){
			this.activity = activity;
		}
		
		final Activity_Exit activity;
		
		
		private Void loadAppsInBackground() {
			
			try {
				Activity_Exit.loadExitApps(activity);

				// With no apps, shuffledApps and pickedIndices keep their earlier values, but
				// message 0 is still sent.
				if (activity.exitApps
						.size() > 0) {
					Random rand = new Random();
					activity.shuffledApps = new ArrayList<RecoveryInfo>(
							activity.exitApps
									.size());
					activity.pickedIndices = new ArrayList<Integer>(
							activity.exitApps
									.size());
					int index = 0;
					// pick every app once, in random order
					while (index < activity.exitApps.size()) {
						int newIndex = rand
								.nextInt(activity.exitApps
										.size());
						if (activity.pickedIndices
								.contains(newIndex)) {
							continue;
						}
						activity.pickedIndices
								.add(newIndex);
						RecoveryInfo item = activity.exitApps
								.get(newIndex);
						activity.shuffledApps
								.add(item);
						index++;
					}
				}
				activity.handler
						.sendMessage(activity.handler
								.obtainMessage(0));
			} catch (Exception e) {
				activity.handler
						.sendMessage(activity.handler
								.obtainMessage(99));
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			return loadAppsInBackground();
		}
	
}
