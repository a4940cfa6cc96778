/*
 * Exposes the settings list and title of the frag_setting layout and inflates it with a parent and
 * attach flag chosen by the caller plus the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.safer.projectsecurity.R;

public abstract class FragSettingBinding extends ViewDataBinding {
  /**
   * Bound from the list_view id, slot 2.
   */
  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  protected FragSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Deprecated
  public static FragSettingBinding inflateInternal(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the view is added to root; either way the binding for the inflated
    // layout is returned.
    return (FragSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_setting, root, attachToRoot, component);
  }

  public static FragSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
