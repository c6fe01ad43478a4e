/*
 * Picks one scroller by API level: below Gingerbread it creates a Scroller and sets
 * useLegacyScroller, and otherwise it creates an OverScroller. Only the chosen field is non-null,
 * so callers must check useLegacyScroller before touching either one.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Holds either a Scroller (before API 9) or an OverScroller, chosen by the
 * running API level.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
final class TouchScroller {
    final TouchImageView image;
    boolean useLegacyScroller;
    Scroller legacyScroller;
    OverScroller overScroller;

    public TouchScroller(TouchImageView touchImageView, Context context) {
        this.image = touchImageView;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            this.useLegacyScroller = true;
            this.legacyScroller = new Scroller(context);
            // The early return leaves overScroller null and the flag true.
            return;
        }
        this.useLegacyScroller = false;
        this.overScroller = new OverScroller(context);
    }
}
