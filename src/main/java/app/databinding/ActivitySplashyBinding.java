/*
 * Exposes the circular progress bar of the activity_splashy layout and inflates that layout into
 * this binding type, with no parent, not attached and with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.safer.projectsecurity.R;

public abstract class ActivitySplashyBinding extends ViewDataBinding {
  public final CircularProgressBar progressBar;

  protected ActivitySplashyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar progressBar, ImageFilterView logoSplashy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @Deprecated
  public static ActivitySplashyBinding inflateInternal(LayoutInflater inflater, Object component) {
    // The caller must attach the returned root itself, because the layout is inflated with a null
    // parent.
    return (ActivitySplashyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splashy, null, false, component);
  }

  public static ActivitySplashyBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }
}
