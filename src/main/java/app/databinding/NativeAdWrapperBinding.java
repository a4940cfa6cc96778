package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding for the layout_native_ad_wrapper layout; only the root ad view is kept. The ad's asset
 * views are looked up by id when an ad is shown.
 */
public abstract class NativeAdWrapperBinding extends ViewDataBinding {
  public final NativeAdView nativeAdView;

  /**
   * The generated subclass casts the layout root to NativeAdView and passes 0 fields, since the
   * layout observes nothing.
   */
  protected NativeAdWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdView nativeAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdView = nativeAdView;
  }
}
