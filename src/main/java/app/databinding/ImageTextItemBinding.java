/*
 * Abstract base binding for an item layout; its constructor receives the item's views and forwards
 * only the component, root and field count to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {
  protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView icon, ConstraintLayout layoutName, ImageFilterView locked, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
