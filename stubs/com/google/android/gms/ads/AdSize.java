// Stand-in for Google Mobile Ads' AdSize: the banner's height in dp.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Only BANNER, and only its height. The library's BANNER is also 320 dp wide.
     */
    public static final AdSize BANNER = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
