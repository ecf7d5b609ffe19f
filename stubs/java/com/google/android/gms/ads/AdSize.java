// Stand-in for Google Mobile Ads' AdSize (the ad service is not part of this build): the sizes the app names.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Neither size carries dimensions, unlike the library's sizes.
     */
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
