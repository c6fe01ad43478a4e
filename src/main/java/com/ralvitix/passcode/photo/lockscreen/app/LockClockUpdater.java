/*
 * Refreshes LockActivity's time, suffix and date views from the current clock each time it runs.
 * Preference SET_TIME_FORMATE picks the style: 0, which is also the default when unset, gives
 * 12-hour hh:mm with an AM/PM marker in the suffix view. Any other value gives a 24-hour string
 * with the seconds in the suffix view.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class LockClockUpdater implements Runnable {
    final LockActivity activity;

    LockClockUpdater(LockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public final void run() {
        try {
            Date date = new Date();
            int hours = date.getHours();
            int minutes = date.getMinutes();
            int seconds = date.getSeconds();
            // Only the minutes get a leading zero: at 9:05:07 the 24-hour branch shows "9:05" and
            // " 7".
            String time24 = hours + (minutes < 10 ? ":0" : ":") + minutes;
            if (this.activity.pref.getInt("SET_TIME_FORMATE", 0) == 0) {
                String time12 = new SimpleDateFormat("hh:mm").format(Calendar.getInstance().getTime());
                String amPm = new SimpleDateFormat("a").format(Calendar.getInstance().getTime());
                this.activity.timeView.setText(time12);
                this.activity.timeAmView.setText(" " + amPm);
            } else {
                this.activity.timeView.setText(time24);
                this.activity.timeAmView.setText(" " + seconds);
            }
            this.activity.dateView.setText(new SimpleDateFormat("EEE, d MMM, yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception e) {
        }
    }
}
