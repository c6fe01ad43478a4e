/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

public interface ImageInteractionListener {

}
