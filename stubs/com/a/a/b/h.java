// Stand-in for the image loader's configuration builder; builds Universal Image Loader's defaults.
package com.a.a.b;

import android.content.Context;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {
    private final Context context;

    public h(Context context) {
        this.context = context;
    }

    public ImageLoaderConfiguration a() {
        return new ImageLoaderConfiguration.Builder(context).build();
    }
}
