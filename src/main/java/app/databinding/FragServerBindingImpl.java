/*
 * Concrete frag_server binding that maps the root and four views with ids in one tree walk, hands
 * them to the superclass and keeps the root container privately. With no variables or observables,
 * its dirty flag only records whether the rebind scheduled at construction has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.safer.projectsecurity.R;

public class FragServerBindingImpl extends FragServerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots: 1 is the title, 2 the server list, 3 the connect button layout and 4 its text; slot 0
    // is the root.
    sViewsWithIds.put(R.id.top_bar_title, 1);
    sViewsWithIds.put(R.id.server_list, 2);
    sViewsWithIds.put(R.id.btn_conn, 3);
    sViewsWithIds.put(R.id.btn_conn_tv, 4);
  }

  private long mDirtyFlags = -1L;

  private final LinearLayoutCompat containerLayout;

  public FragServerBindingImpl(DataBindingComponent component, View view) {
    // 5 slots: the root plus the four ids above.
    this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
  }

  private FragServerBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (ConstraintLayout) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[2], (AppCompatTextView) bindings[1]);
    this.containerLayout = (LinearLayoutCompat) bindings[0];
    // The root's binding tag is cleared after mapping, and setRootTag then records this binding on
    // the view.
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
      mDirtyFlags = 1;
    }
    // requestRebind schedules executeBindings, which drops the flag back to 0.
    requestRebind();
  }
}
