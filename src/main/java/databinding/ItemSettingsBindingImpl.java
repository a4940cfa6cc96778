/*
 * Binds a row whose ConstraintLayout root holds the icon, layout_name, locked and name views,
 * handing them to ImageTextItemBinding's fields. The layout has no variables or observables, so
 * the dirty flag is the only state: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.safer.projectsecurity.R;

import app.databinding.ImageTextItemBinding;

public class ItemSettingsBindingImpl extends ImageTextItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each child id to its slot in the array that mapBindings fills; slot 0 is the root, so
    // the casts below read slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.layout_name, 2);
    sViewsWithIds.put(R.id.locked, 3);
    sViewsWithIds.put(R.id.name, 4);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public ItemSettingsBindingImpl(DataBindingComponent component, View view) {
    // 5 slots: the root plus icon, layout_name, locked and name.
    this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
  }

  private ItemSettingsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Each slot is cast to the type the parent binding expects, so a view of another type under
    // one of these ids throws here.
    super(component, view, 0, (ImageFilterView) bindings[1], (ConstraintLayout) bindings[2], (ImageFilterView) bindings[3], (TextView) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapping has read it, and setRootTag then ties the view to
    // this binding.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so no id is ever set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a change never needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
