package com.ralvitix.passcode.photo.lockscreen.app;

import java.io.File;

/**
 * Maps a file name to a File; each subclass picks the base folder.
 */
abstract class FileLocator {

    /**
     * Resolve the given name to a file.
     * 
     * @param name
     *            name of the file
     * @return the file
     */
    public abstract File resolveFile(String name);

}
