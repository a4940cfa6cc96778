/*
 * Concrete frag_setting binding that maps the root and the list and title views in one walk and
 * stores them. No data is bound, so it keeps a single dirty flag that a rebind pass just clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.safer.projectsecurity.R;

public class FragSettingBindingImpl extends FragSettingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_bar_title, 1);
    // list_view fills slot 2 and is passed as recyclerView; top_bar_title fills slot 1 and is
    // passed as titleText.
    sViewsWithIds.put(R.id.list_view, 2);
  }

  /**
   * Starts at -1, so the binding reads as pending until the first pass resets it.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayoutCompat containerLayout;

  public FragSettingBindingImpl(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
  }

  private FragSettingBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // 0 local field slots: nothing observable is watched.
    super(component, view, 0, (RecyclerView) bindings[2], (AppCompatTextView) bindings[1]);
    this.containerLayout = (LinearLayoutCompat) bindings[0];
    this.containerLayout.setTag(null);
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
      // 1 is the only flag this binding uses; any nonzero value reads as pending.
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
