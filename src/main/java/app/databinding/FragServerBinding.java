/*
 * Exposes the connect button's text, the server list and the title of the frag_server layout. Its
 * inflate methods forward a parent, an attach flag and the default component to inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.safer.projectsecurity.R;

public abstract class FragServerBinding extends ViewDataBinding {
  public final TextView connectButtonText;

  public final RecyclerView serverList;

  public final AppCompatTextView titleText;

  protected FragServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnConn, TextView connectButtonText, RecyclerView serverList,
      AppCompatTextView titleText) {
    // The local field count sets how many observable slots the base class allocates; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButtonText = connectButtonText;
    this.serverList = serverList;
    this.titleText = titleText;
  }

  @Deprecated
  public static FragServerBinding inflateInternal(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The view is added to root only when attachToRoot is true; otherwise root only supplies the
    // layout params.
    return (FragServerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_server, root, attachToRoot, component);
  }

  public static FragServerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
