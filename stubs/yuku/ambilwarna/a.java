// Stand-in for the colour picker dialog: a small HSV picker (hue, saturation, value bars).
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class a {
    public final AlertDialog a;

    public a(Context context, h listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        View preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 120));
        SeekBar hue = bar(context, layout, 360, 0);
        SeekBar sat = bar(context, layout, 100, 0);
        SeekBar val = bar(context, layout, 100, 100);
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int p, boolean fromUser) {
                preview.setBackgroundColor(color(hue, sat, val));
            }

            public void onStartTrackingTouch(SeekBar s) {
            }

            public void onStopTrackingTouch(SeekBar s) {
            }
        };
        hue.setOnSeekBarChangeListener(update);
        sat.setOnSeekBarChangeListener(update);
        val.setOnSeekBarChangeListener(update);
        preview.setBackgroundColor(color(hue, sat, val));
        a = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("OK", (d, w) -> listener.a(color(hue, sat, val)))
                .setNegativeButton("Cancel", null)
                .create();
    }

    private static SeekBar bar(Context context, LinearLayout layout, int max, int start) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setProgress(start);
        layout.addView(bar);
        return bar;
    }

    private static int color(SeekBar hue, SeekBar sat, SeekBar val) {
        return Color.HSVToColor(new float[] {
                hue.getProgress(), sat.getProgress() / 100f, val.getProgress() / 100f });
    }
}
