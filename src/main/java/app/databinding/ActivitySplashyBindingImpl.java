/*
 * Concrete activity_splashy binding that finds the logo and loading views by id in one tree walk,
 * passes the loading view to the superclass as the progress bar and keeps the root constraint
 * layout privately. No data is bound, so a single dirty flag only tracks whether the pass
 * scheduled by invalidateAll has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.safer.projectsecurity.R;

public class ActivitySplashyBindingImpl extends ActivitySplashyBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logo_splashy, 1);
    // The loading view in slot 2 is the one exposed as progressBar; slot 1 is the logo.
    sViewsWithIds.put(R.id.loading, 2);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public ActivitySplashyBindingImpl(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
  }

  private ActivitySplashyBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (CircularProgressBar) bindings[2], (ImageFilterView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Removes the root's binding tag after mapping; setRootTag then attaches this binding to the
    // view.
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
    // Schedules executeBindings, which resets the flag to 0.
    requestRebind();
  }
}
