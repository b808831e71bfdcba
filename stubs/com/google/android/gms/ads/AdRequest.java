package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's ad request that the screens build and hand to AdView; it carries
 * nothing.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
