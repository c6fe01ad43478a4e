/*
 * Declares a final class with no members, so it holds no constants.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

public final class AppConstants {
}
