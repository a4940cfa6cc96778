/*
 * Typed view holder for the frag_home layout: the servers button, the toggle view, the connection
 * animation, the duration and status texts, the server icon and name, the top bar and the included
 * native ad binding. Unlike the activity bindings, its inflate methods take a parent and an attach
 * flag, so a fragment can inflate into its container without attaching. Both are forwarded with
 * the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.safer.projectsecurity.R;

public abstract class FragHomeBinding extends ViewDataBinding {
  public final AppCompatTextView serversButton;

  public final View toggleView;

  public final LottieAnimationView connectionAnimation;

  public final AppCompatTextView connectionDurationText;

  public final AppCompatTextView connectionStatusText;

  /**
   * A nested binding of the included ad layout, reached through this field rather than as a plain
   * view.
   */
  public final NativeAdWrapperBinding adWrapper;

  public final ImageFilterView serverIcon;

  public final AppCompatTextView serverNameText;

  public final ConstraintLayout topBar;

  protected FragHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView serversButton, View toggleView, LottieAnimationView connectionAnimation,
      AppCompatTextView connectionDurationText, AppCompatTextView connectionStatusText,
      NativeAdWrapperBinding includedAd, ImageFilterView serverIcon,
      AppCompatTextView serverNameText, ImageFilterView serverPower, ConstraintLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serversButton = serversButton;
    this.toggleView = toggleView;
    this.connectionAnimation = connectionAnimation;
    this.connectionDurationText = connectionDurationText;
    this.connectionStatusText = connectionStatusText;
    this.adWrapper = includedAd;
    this.serverIcon = serverIcon;
    this.serverNameText = serverNameText;
    this.topBar = topBar;
  }

  @Deprecated
  public static FragHomeBinding inflateInternal(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With a parent given, the root's layout params are resolved against it; when attachToRoot is
    // false the view is returned unattached.
    return (FragHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_home, root, attachToRoot, component);
  }

  public static FragHomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
