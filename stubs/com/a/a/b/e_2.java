// Stand-in for the image loader's display-options builder; builds Universal Image Loader options.
package com.a.a.b;

import android.graphics.BitmapFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 {
    public int a; // image while loading
    public int b; // image for an empty uri
    public int c; // image on failure
    public boolean h; // cache in memory
    public boolean i; // cache on disk
    public boolean m; // consider EXIF orientation
    public BitmapFactory.Options k = new BitmapFactory.Options();

    public d_2 a() {
        return new d_2(new DisplayImageOptions.Builder()
                .showImageOnLoading(a)
                .showImageForEmptyUri(b)
                .showImageOnFail(c)
                .cacheInMemory(h)
                .cacheOnDisk(i)
                .considerExifParams(m)
                .decodingOptions(k)
                .build());
    }
}
