// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a loaded native ad with its
// texts, icon and media, as p6.d_2 delivers it.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public final class NativeAd {

    /** The icon holder that e() returns. */
    public static final class Icon {
        private final Drawable drawable;

        public Icon(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }

    /** The media content that f() returns and MediaView.setMediaContent shows. */
    public static final class MediaContent {
        private final Drawable drawable;

        public MediaContent(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    private final String headline;
    private final String body;
    private final String callToAction;
    private final Icon icon;
    private final MediaContent media;
    private int clickCount;
    private boolean destroyed;

    public NativeAd(String headline, String body, String callToAction, Icon icon, MediaContent media) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.media = media;
    }

    /** Body text. */
    public String b() {
        return body;
    }

    /** Call-to-action text. */
    public String c() {
        return callToAction;
    }

    /** Headline. */
    public String d() {
        return headline;
    }

    /** Icon holder, or null when the ad has none. */
    public Icon e() {
        return icon;
    }

    /** Media content, or null when the ad has none. */
    public MediaContent f() {
        return media;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Called by NativeAdView when its call-to-action view is clicked. */
    public void recordClick() {
        clickCount++;
    }

    public int getClickCount() {
        return clickCount;
    }
}
