package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's ad request, as the screens name it; it carries nothing.
 */
public class b_2 {
}
