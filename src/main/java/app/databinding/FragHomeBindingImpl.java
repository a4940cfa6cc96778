/*
 * Concrete frag_home binding mapping 12 slots: the scroll root, the container that holds the
 * included native ad layout, the nested ad binding and nine views with ids. Construction links the
 * ad binding as a child, clears the two containers' tags and invalidates both bindings. Each
 * rebind clears this binding's flags and then runs the ad binding's pending work, and pending work
 * is reported when either binding has some.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.safer.projectsecurity.R;

public class FragHomeBindingImpl extends FragHomeBinding {
  /**
   * Sized to the same 12 slots that mapBindings fills below.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);

  private static final SparseIntArray sViewsWithIds;

  static {
    // the native ad wrapper layout is included into the container at binding index 1
    sIncludes.setIncludes(
        1,
        new String[] {"layout_native_ad_wrapper"},
        new int[] {2},
        new int[] {R.layout.layout_native_ad_wrapper});
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 are taken by the include container and its binding, so the view ids begin at
    // 3.
    sViewsWithIds.put(R.id.view_bar, 3);
    sViewsWithIds.put(R.id.btn_servers, 4);
    sViewsWithIds.put(R.id.conn_duration, 5);
    sViewsWithIds.put(R.id.server_ic, 6);
    sViewsWithIds.put(R.id.server_nat_nam, 7);
    sViewsWithIds.put(R.id.conn_anim, 8);
    sViewsWithIds.put(R.id.btn_toggle, 9);
    sViewsWithIds.put(R.id.server_power, 10);
    sViewsWithIds.put(R.id.conn_stat, 11);
  }

  private final NestedScrollView scrollView;

  private final LinearLayoutCompat containerLayout;

  /**
   * All bits are set at first; invalidateAll replaces them with 2, and a change in the ad binding
   * ORs in 1, so any nonzero value means work is pending.
   */
  private long mDirtyFlags = -1L;

  public FragHomeBindingImpl(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 12, sIncludes, sViewsWithIds));
  }

  private FragHomeBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Slot 9 (btn_toggle) is passed as a plain View and slot 3 (view_bar) becomes topBar; the 1
    // reserves the local field slot watched in onFieldChange.
    super(component, view, 1, (AppCompatTextView) bindings[4], (View) bindings[9], (LottieAnimationView) bindings[8], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[11], (NativeAdWrapperBinding) bindings[2], (ImageFilterView) bindings[6],
            (AppCompatTextView) bindings[7], (ImageFilterView) bindings[10], (ConstraintLayout) bindings[3]);

    // Makes this binding the container of the ad binding, so the ad's rebind requests go through
    // this binding.
    setContainedBinding(this.adWrapper);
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
    // Runs after the flag reset, so one pass here also refreshes the ad views.
    ViewDataBinding.executeBindingsOn(adWrapper);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (adWrapper.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    // Marks the ad binding dirty too, so the next pass rebinds it in full.
    adWrapper.invalidateAll();
    requestRebind();
  }
}
