/*
 * Exposes the pager and bottom bar of the activity_main layout and inflates that layout into a
 * binding of this type, using the default component unless the deprecated inflateInternal is given
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.chaychan.library.BottomBarLayout;
import com.safer.projectsecurity.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final ViewPager pager;

  public final BottomBarLayout bottomBar;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pager, BottomBarLayout bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.bottomBar = bottomBar;
  }

  @Deprecated
  public static ActivityMainBinding inflateInternal(LayoutInflater inflater, Object component) {
    // Inflated with no parent and not attached, so the caller must place the root view itself, for
    // example as the activity content.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }
}
