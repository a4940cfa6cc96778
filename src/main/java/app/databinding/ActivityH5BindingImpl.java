/*
 * Concrete binding for activity_h5. At construction it finds the layout's tagged views in one tree
 * walk, hands them to the superclass fields and marks itself dirty. There are no variables or
 * observables, so a rebind only clears mDirtyFlags, and the flag just records whether the
 * scheduled pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.safer.projectsecurity.R;

public class ActivityH5BindingImpl extends ActivityH5Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array that mapBindings returns; slot 0 is the root, which is
    // found by its tag rather than by an id.
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.guideline1, 2);
    sViewsWithIds.put(R.id.guideline2, 3);
    sViewsWithIds.put(R.id.btn_back, 4);
    sViewsWithIds.put(R.id.top_bar_tv_title, 5);
    sViewsWithIds.put(R.id.web_view, 6);
  }

  /**
   * All bits start set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayoutCompat topBar;

  public ActivityH5BindingImpl(DataBindingComponent component, View view) {
    // 7 is the array size: the root plus the six ids listed above.
    this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
  }

  private ActivityH5BindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Slot 1 (id top_bar) is the view stored as rootLayout, and slot 5 (top_bar_tv_title) becomes
    // title.
    super(component, view, 0, (ImageFilterView) bindings[4], (Guideline) bindings[2], (Guideline) bindings[3], (ConstraintLayout) bindings[1], (TextView) bindings[5], (WebView) bindings[6]);
    this.topBar = (LinearLayoutCompat) bindings[0];
    // Clears the binding tag on the root once it has been mapped; setRootTag then stores this
    // binding on the view so it can be looked up from it.
    this.topBar.setTag(null);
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
