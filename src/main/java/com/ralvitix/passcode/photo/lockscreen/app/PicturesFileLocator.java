/*
 * Resolves a file name against the shared public Pictures directory on external storage; building
 * the File does not check that it exists.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.os.Environment;

import java.io.File;

public final class PicturesFileLocator extends FileLocator {
    @Override
    public final File resolveFile(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    }
}
