/*
 * Concrete activity_result binding that maps 14 slots, one of which holds the included native ad
 * binding, and keeps that child in step with itself. Construction links the child, clears the tags
 * on the two container views and invalidates both bindings. Each rebind pass clears this binding's
 * flags and then runs the child's pending bindings. Pending work is reported if either binding has
 * some left.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.safer.projectsecurity.R;

public class ActivityResultBindingImpl extends ActivityResultBinding {
  /**
   * 14 is the slot count, the same size that mapBindings is given below.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);

  private static final SparseIntArray sViewsWithIds;

  static {
    // the native ad wrapper layout is included into the container at binding index 1
    sIncludes.setIncludes(
        1,
        new String[] {"layout_native_ad_wrapper"},
        new int[] {2},
        new int[] {R.layout.layout_native_ad_wrapper});
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds the include container and slot 2 the child binding, so the ids start at 3.
    sViewsWithIds.put(R.id.view_bar, 3);
    sViewsWithIds.put(R.id.btn_back, 4);
    sViewsWithIds.put(R.id.conn_result_img, 5);
    sViewsWithIds.put(R.id.conn_result_text, 6);
    sViewsWithIds.put(R.id.server_ic, 7);
    sViewsWithIds.put(R.id.server_nat_nam, 8);
    sViewsWithIds.put(R.id.tv_tim_hour, 9);
    sViewsWithIds.put(R.id.tv_tim_div_01, 10);
    sViewsWithIds.put(R.id.tv_tim_min, 11);
    sViewsWithIds.put(R.id.tv_tim_div_02, 12);
    sViewsWithIds.put(R.id.tv_tim_sec, 13);
  }

  private final NestedScrollView scrollView;

  private final LinearLayoutCompat containerLayout;

  /**
   * Starts with every bit set; invalidateAll then leaves the value 2, and a change in the child
   * ORs in 1.
   */
  private long mDirtyFlags = -1L;

  public ActivityResultBindingImpl(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 14, sIncludes, sViewsWithIds));
  }

  private ActivityResultBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // One local field slot is reserved, matching the id 0 that onFieldChange checks; slots 9, 11
    // and 13 become the hour, minute and second texts.
    super(component, view, 1, (ImageFilterView) bindings[4], (ImageFilterView) bindings[5],
        (AppCompatTextView) bindings[6],(NativeAdWrapperBinding) bindings[2],
        (ImageFilterView) bindings[7], (AppCompatTextView) bindings[8],
        (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[9],
        (TextView) bindings[11], (TextView) bindings[13], (RelativeLayout) bindings[3]);

    // Links the included binding to this one, so its rebind requests go through this binding's
    // pass instead of running on their own.
    setContainedBinding(this.includedAd);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.containerLayout = (LinearLayoutCompat) bindings[1];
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
    // Local field 0 is the included ad binding; any change to it (BR._all is 0) marks bit 1
    // dirty.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings after the flags are cleared, so one pass on this binding
    // also brings the ad views up to date.
    ViewDataBinding.executeBindingsOn(includedAd);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child is checked after the lock is released, so this binding's monitor is not held while
    // calling into the other binding.
    if (includedAd.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    // Invalidating the child as well makes its views rebind on the next pass even if the child had
    // no changes of its own.
    includedAd.invalidateAll();
    requestRebind();
  }
}
