package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's request builder, as the screens name it.
 */
public class d_2 {

    public b_2 a() {
        return new b_2();
    }
}
