/*
 * Holds typed references to the views of the activity_h5 layout and offers factory methods that
 * inflate it. inflate supplies the default binding component to inflateInternal, which inflates
 * the layout without a parent and casts the result to this type. The implementation class looks up
 * the views and passes them into the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.safer.projectsecurity.R;

public abstract class ActivityH5Binding extends ViewDataBinding {
  public final ImageFilterView btnBack;

  public final ConstraintLayout rootLayout;

  public final TextView title;

  public final WebView webView;

  protected ActivityH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView btnBack, Guideline guideline1, Guideline guideline2,
      ConstraintLayout rootLayout, TextView title, WebView webView) {
    // The base class keeps the root view and allocates as many observable slots as the local field
    // count asks for; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.rootLayout = rootLayout;
    this.title = title;
    this.webView = webView;
  }

  @Deprecated
  public static ActivityH5Binding inflateInternal(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the root's XML layout params are not applied
    // until the caller attaches the view, for example through setContentView.
    return (ActivityH5Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_h5, null, false, component);
  }

  public static ActivityH5Binding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }
}
