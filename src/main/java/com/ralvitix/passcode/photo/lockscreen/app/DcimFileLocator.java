package com.ralvitix.passcode.photo.lockscreen.app;

import android.os.Environment;

import java.io.File;

public final class DcimFileLocator extends FileLocator {

	/**
	   * Resolves the name to a file in the dcim folder of external storage
	   *
	   * @param name the file name
	   * 
	   * @returns the file in the dcim folder
	   */
	  @Override
	  public File resolveFile(final String name) {
	    // Result is external storage root + "/dcim/" + name, e.g. "a.jpg" gives root/dcim/a.jpg,
	    // with lower-case dcim.
	    return new File(Environment.getExternalStorageDirectory().toString() + "/dcim/" + name);
	  }
}
