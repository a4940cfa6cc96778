/*
 * Abstract base for the selectable item binding; the constructor takes the icon, item container
 * and name views and forwards only the component, root and field count to the base class.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectableBinding extends ViewDataBinding {
  protected ItemSelectableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView icon, LinearLayoutCompat itemSelectable, AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
