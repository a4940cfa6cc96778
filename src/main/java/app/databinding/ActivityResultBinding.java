/*
 * Gives typed access to the activity_result layout's views: the back button, the connection result
 * image and text, the server icon and name, the hour, minute and second texts, the top bar and the
 * included native ad binding. Static inflate methods create the binding from the layout with the
 * default component. The implementation class supplies the views to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.safer.projectsecurity.R;

public abstract class ActivityResultBinding extends ViewDataBinding {
  public final ImageFilterView btnBack;

  public final ImageFilterView connResultImage;

  public final AppCompatTextView connResultText;

  /**
   * A nested binding for the included native ad wrapper layout rather than a plain view; the ad's
   * own views are reached through it.
   */
  public final NativeAdWrapperBinding includedAd;

  public final ImageFilterView serverIcon;

  public final AppCompatTextView serverNameText;

  public final TextView hourText;

  public final TextView minuteText;

  public final TextView secondText;

  public final RelativeLayout viewBar;

  protected ActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView btnBack, ImageFilterView connResultImage, AppCompatTextView connResultText,
      NativeAdWrapperBinding includedAd, ImageFilterView serverIcon,
      AppCompatTextView serverNameText, TextView textView10, TextView textView12, TextView hourText,
      TextView minuteText, TextView secondText, RelativeLayout viewBar) {
    // The local field count decides how many observable slots the base class allocates; the
    // implementation passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.connResultImage = connResultImage;
    this.connResultText = connResultText;
    this.includedAd = includedAd;
    this.serverIcon = serverIcon;
    this.serverNameText = serverNameText;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.secondText = secondText;
    this.viewBar = viewBar;
  }

  @Deprecated
  public static ActivityResultBinding inflateInternal(LayoutInflater inflater, Object component) {
    // No parent and no attach, so the caller attaches the returned root.
    return (ActivityResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_result, null, false, component);
  }

  public static ActivityResultBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }
}
