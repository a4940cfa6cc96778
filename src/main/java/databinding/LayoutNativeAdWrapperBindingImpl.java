package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import app.databinding.NativeAdWrapperBinding;

/**
 * Binding whose only view is the NativeAdView root; no variables or expressions are bound.
 */
public class LayoutNativeAdWrapperBindingImpl extends NativeAdWrapperBinding {
  /**
   * Null, since the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No ids are mapped: the root is found by its tag, and the ad's child views are found later by
   * findViewById.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts as -1, which counts as pending until the first executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public LayoutNativeAdWrapperBindingImpl(DataBindingComponent component, View view) {
    // 1 slot: the root NativeAdView only.
    this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
  }

  private LayoutNativeAdWrapperBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // The layout's root must be a NativeAdView, or this cast throws.
    super(component, view, 0, (NativeAdView) bindings[0]);
    // Clears the root tag used during mapping.
    this.nativeAdView.setTag(null);
    // Tags the root with this binding, so DataBindingUtil.getBinding can find it.
    setRootTag(view);
    // Marks the binding dirty, so executeBindings runs once before the first frame.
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
    // Nothing to bind; clearing the flag is all that marks the binding done.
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
      // One dirty bit, since nothing here is bound by expression.
      mDirtyFlags = 1;
    }
    // Schedules executeBindings, which clears the flag.
    requestRebind();
  }
}
