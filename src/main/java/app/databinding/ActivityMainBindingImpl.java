/*
 * Concrete activity_main binding that maps the root and two views with ids in one walk and stores
 * them. The layout binds no data, so it tracks a single dirty flag, and a rebind pass merely
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.chaychan.library.BottomBarLayout;
import com.safer.projectsecurity.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is frag_container, passed as the pager; slot 2 is nav, passed as the bottom bar; slot
    // 0 is the root.
    sViewsWithIds.put(R.id.frag_container, 1);
    sViewsWithIds.put(R.id.nav, 2);
  }

  private long mDirtyFlags = -1L;

  private final LinearLayoutCompat containerLayout;

  public ActivityMainBindingImpl(DataBindingComponent component, View view) {
    // The size 3 covers slot 0 plus the two mapped ids.
    this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (ViewPager) bindings[1], (BottomBarLayout) bindings[2]);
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
      // Setting 1 before requestRebind makes hasPendingBindings true until the scheduled
      // executeBindings resets the flag to 0.
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
