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

    public TimeSpinnerAdapter(SettingTimeActivity activity, Context pContext, String[] data) {
        super(pContext, R.layout.customtime_spinner, data);
        this.activity = activity;
        // The same array backs the superclass and createView, so a position is valid for both.
        items = data;
    }

    @Override
    public final View getDropDownView(int position, View cnvtView,
                                      ViewGroup prnt) {
        // The closed spinner and its dropdown rows share one builder, so both look the same.
        return createView(position, prnt);
    }

    @Override
    public final View getView(int pos, View cnvtView, ViewGroup prnt) {
        return createView(pos, prnt);
    }

    // items to time spinner
    private View createView(int position, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View mySpinner = inflater.inflate(R.layout.customtime_spinner, parent,
                false);
        Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "FONT1.TTF");
        TextView main_text = (TextView) mySpinner
                .findViewById(R.id.spinTxtTop);
        main_text.setTypeface(myTypeface);

        TextView subSpinner = (TextView) mySpinner
                .findViewById(R.id.spinTxtTime);
        subSpinner.setTypeface(myTypeface);
        // Only the lower text shows the item; the top text gets the font but keeps whatever text
        // the layout gives it.
        subSpinner.setText(items[position]);
        return mySpinner;
    }
}
