/*
 * Plain stand-in for an ad service (the app's ad controller, whose ad SDKs no registry serves):
 * no ad is loaded, the containers it is given stay empty.
 */
package com.lorlelor.zhangshangtingshu.ads;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Would show a page's banner or native ad; made through {@link Builder}, and showing nothing.
 */
public class AdController {

    /** Releases the ad; there is none. */
    public void destroy() {
    }

    /**
     * Collects where and for which page an ad would be shown.
     */
    public static class Builder {

        public Builder(Activity activity) {
        }

        /** The container of a native ad (one FrameLayout parameter, so Kotlin's findViewById infers it). */
        public Builder setNativeAdLayout(FrameLayout nativeAdLayout) {
            return this;
        }

        /** The container of a banner ad. */
        public Builder setContainer(FrameLayout container) {
            return this;
        }

        public Builder setTag_ad(String tag) {
            return this;
        }

        public Builder setPage(String page) {
            return this;
        }

        public AdController create() {
            return new AdController();
        }
    }
}
