/*
 * Plain stand-in for an ad service (the module_ad banner + feed ads, not served by any registry):
 * no ad is loaded, both containers stay empty.
 */
package com.example.module_ad.advertisement;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Would show a banner ad and a feed ad in two containers; here showing and releasing do nothing.
 */
public class BanFeedHelper {

    public BanFeedHelper(Activity activity, FrameLayout firstContainer, FrameLayout secondContainer) {
    }

    public void showAd(AdType type) {
    }

    public void releaseAd() {
    }
}
