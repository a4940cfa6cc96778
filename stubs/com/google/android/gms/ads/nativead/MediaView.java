// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the view a native ad's
// media is shown in (its drawable as the background).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    private NativeAd.MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(NativeAd.MediaContent content) {
        mediaContent = content;
        setBackground(content == null ? null : content.getDrawable());
    }

    public NativeAd.MediaContent getMediaContent() {
        return mediaContent;
    }
}
