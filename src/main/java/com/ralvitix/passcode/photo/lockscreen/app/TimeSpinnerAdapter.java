/*
 * Supplies the rows for the time-format spinner. The closed view and each drop-down row are both
 * built by createView(). It inflates customtime_spinner, sets the FONT1.TTF asset font on the
 * row's two text views and puts items[position] in the lower one. The array passed in is kept as
 * items, so position must lie within it.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class TimeSpinnerAdapter extends ArrayAdapter<String> {

    final SettingTimeActivity activity;
    String[] items;

    public TimeSpinnerAdapter(SettingTimeActivity activity, Context context, String[] data) {
        super(context, R.layout.customtime_spinner, data);
        this.activity = activity;
        items = data;
    }

    @Override
    public final View getDropDownView(int position, View convertView,
                                      ViewGroup parent) {
        return createView(position, parent);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, parent);
    }

    // items to time spinner
    private View createView(int position, ViewGroup parent) {
        // convertView is not reused: every call inflates a new row and loads the font from assets
        // again.
        LayoutInflater inflater = activity.getLayoutInflater();
        View row = inflater.inflate(R.layout.customtime_spinner, parent,
                false);
        Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "FONT1.TTF");
        TextView topText = (TextView) row
                .findViewById(R.id.spinTxtTop);
        topText.setTypeface(myTypeface);

        TextView timeText = (TextView) row
                .findViewById(R.id.spinTxtTime);
        timeText.setTypeface(myTypeface);
        timeText.setText(items[position]);
        return row;
    }
}
