/*
 * Implements ImageInteractionListener but only keeps the ChooseBackground passed in and declares
 * no methods.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

final class ChooseBackgroundHolder implements ImageInteractionListener {
    final ChooseBackground background;

    ChooseBackgroundHolder(ChooseBackground chooseBackground) {
        this.background = chooseBackground;
    }
}
