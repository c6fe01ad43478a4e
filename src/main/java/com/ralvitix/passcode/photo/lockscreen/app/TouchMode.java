/*
 * States a TouchImageView switches between while panning, zooming, flinging or animating zoom.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

enum TouchMode {
    NONE,

    DRAG,

    ZOOM,

    FLING,

    ANIMATE_ZOOM;
}
