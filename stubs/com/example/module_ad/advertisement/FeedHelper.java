/*
 * Plain stand-in for an ad service (the module_ad feed ad, not served by any registry): no ad is
 * loaded, the container stays empty.
 */
package com.example.module_ad.advertisement;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Would show a feed (native) ad in one container; here showing and releasing do nothing.
 */
public class FeedHelper {

    public FeedHelper(Activity activity, FrameLayout container) {
    }

    public void showAd(AdType type) {
    }

    public void releaseAd() {
    }
}
