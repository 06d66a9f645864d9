// Small replacement for Universal Image Loader, which lacks enableTorneraProcess (see README).
package com.nostra13.universalimageloader.core;

/** Holds the configuration it is first given; a later init is ignored, as in the library. */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private ImageLoaderConfiguration configuration;

    public static ImageLoader getInstance() {
        return instance;
    }

    public synchronized void init(ImageLoaderConfiguration configuration) {
        // A null configuration is stored silently here, unlike the library, whose init throws
        // IllegalArgumentException on null.
        if (this.configuration == null) {
            this.configuration = configuration;
        }
    }
}
