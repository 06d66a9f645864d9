// Stand-in for the Facebook ads service, which is not rebuilt here (see README).
package com.facebook.ads;

/** A banner size: its height in dp. */
public class AdSize {
    /**
     * Only two sizes and no getters, unlike the SDK's AdSize.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
