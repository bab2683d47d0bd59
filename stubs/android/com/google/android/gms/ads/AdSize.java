/* Stand-in for the AdMob SDK, which is not to be had here: no ad ever loads. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
