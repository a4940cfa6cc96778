// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): native ad loader, built with
// d_2.a_2(context, unitId).c(onLoaded).f(options).e(listener).a(); a(request) fills on the main
// looper with a fresh NativeAd, or fails through the listener when MobileAds.failLoads is set.
package p6;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

public final class d_2 {

    /** Receives the loaded native ad. */
    public interface OnNativeAdLoaded {
        void onLoaded(NativeAd ad);
    }

    private final String unitId;
    private final OnNativeAdLoaded onLoaded;
    private final b_2 listener;
    private final d7.b_2 options;

    private d_2(a_2 builder) {
        unitId = builder.unitId;
        onLoaded = builder.onLoaded;
        listener = builder.listener;
        options = builder.options;
    }

    public d7.b_2 getOptions() {
        return options;
    }

    /** Loads one ad; the result arrives on the main looper. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoads) {
                if (listener != null) {
                    listener.g(new k_2(MobileAds.FAILED_LOAD_CODE, MobileAds.FAILED_LOAD_MESSAGE));
                }
            } else if (onLoaded != null) {
                // Fixed content, with no network request, unlike the SDK.
                onLoaded.onLoaded(new NativeAd("Test ad", "Native ad of unit " + unitId, "Open",
                        new NativeAd.Icon(new ColorDrawable(Color.BLUE)),
                        new NativeAd.MediaContent(new ColorDrawable(Color.LTGRAY))));
            }
        });
    }

    /** Builder. */
    public static final class a_2 {
        private final String unitId;
        private OnNativeAdLoaded onLoaded;
        private b_2 listener;
        private d7.b_2 options;

        public a_2(Context context, String unitId) {
            // The context is ignored here, while the SDK's builder keeps it for the loader.
            this.unitId = unitId;
        }

        /** Sets what receives the loaded native ad. */
        public a_2 c(OnNativeAdLoaded onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        /** Sets the native ad options. */
        public a_2 f(d7.b_2 options) {
            this.options = options;
            return this;
        }

        /** Sets the listener told of a failed load. */
        public a_2 e(b_2 listener) {
            this.listener = listener;
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
