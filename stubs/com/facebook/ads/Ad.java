// Stand-in for the Facebook ads service, which is not rebuilt here (see README).
package com.facebook.ads;

/**
 * Declares nothing here, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
