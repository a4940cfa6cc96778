/*
 * Maps Android layout resource ids to generated data-binding classes for ten layouts and maps root
 * tags back to those ids. getDataBinder first turns the R.layout id into a local number from 1 to
 * 10 through layoutIds. It then checks the root view's tag against the expected "layout/<name>_0"
 * string before building the matching binding class. getLayoutId goes the other way through
 * InnerLayoutIdLookup. Both tables are filled in static initializers at class load and must list
 * the same layouts under the same names.
 */
package com.dalrerio.protect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.safer.projectsecurity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityH5BindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.ActivityResultBindingImpl;
import app.databinding.ActivitySplashyBindingImpl;
import app.databinding.FragHomeBindingImpl;
import app.databinding.FragServerBindingImpl;
import app.databinding.FragSettingBindingImpl;
import app.databinding.ItemSelectableBindingImpl;
import databinding.ItemSettingsBindingImpl;
import databinding.LayoutNativeAdWrapperBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so local numbers start at 1 and 0 means the
   * layout is not known here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    layoutIds.put(R.layout.activity_h5, 1);
    layoutIds.put(R.layout.activity_main, 2);
    layoutIds.put(R.layout.activity_result, 3);
    layoutIds.put(R.layout.activity_splashy, 4);
    layoutIds.put(R.layout.frag_home, 5);
    layoutIds.put(R.layout.frag_server, 6);
    layoutIds.put(R.layout.frag_setting, 7);
    layoutIds.put(R.layout.item_server, 8);
    layoutIds.put(R.layout.item_settings, 9);
    layoutIds.put(R.layout.layout_native_ad_wrapper, 10);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the two library mappers added below, which androidx data binding also consults for
    // layouts this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id missing from layoutIds gives 0, skips the switch and ends in null, meaning this mapper
    // has no binding for that layout.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact "_0" tag is accepted for each layout; any other tag throws
          // IllegalArgumentException that names the tag it received.
          if("layout/activity_h5_0".equals(tag)) {
            return new ActivityH5BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_result_0".equals(tag)) {
            return new ActivityResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_splashy_0".equals(tag)) {
            return new ActivitySplashyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splashy is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/frag_home_0".equals(tag)) {
            return new FragHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/frag_server_0".equals(tag)) {
            return new FragServerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_server is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/frag_setting_0".equals(tag)) {
            return new FragSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_setting is invalid. Received: " + tag);
        }
        // Case 8 builds ItemSelectableBindingImpl for the item_server layout, so the layout name
        // and the binding class name differ here.
        case  8: {
          if("layout/item_server_0".equals(tag)) {
            return new ItemSelectableBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_server is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/item_settings_0".equals(tag)) {
            return new ItemSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/layout_native_ad_wrapper_0".equals(tag)) {
            return new LayoutNativeAdWrapperBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_native_ad_wrapper is invalid. Received: " + tag);
        }
      }
    }
    // Every value stored in layoutIds has a case that either returns or throws, so only unknown
    // ids get here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and after that check every path in this overload
      // returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, meaning this mapper does not know the layout.
    if(tag == null) {
      return 0;
    }
    // For example, "layout/frag_home_0" gives R.layout.frag_home, while "layout/frag_home" without
    // the suffix is not a key and gives 0. The null check comes before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts declare no variables, so there are no BR ids to name.
    return null;
  }

  /**
   * Maps each root tag, "layout/<name>_0", back to its R.layout id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string; holds the same ten layouts as layoutIds.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_h5_0", R.layout.activity_h5);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_result_0", R.layout.activity_result);
      sKeys.put("layout/activity_splashy_0", R.layout.activity_splashy);
      sKeys.put("layout/frag_home_0", R.layout.frag_home);
      sKeys.put("layout/frag_server_0", R.layout.frag_server);
      sKeys.put("layout/frag_setting_0", R.layout.frag_setting);
      sKeys.put("layout/item_server_0", R.layout.item_server);
      sKeys.put("layout/item_settings_0", R.layout.item_settings);
      sKeys.put("layout/layout_native_ad_wrapper_0", R.layout.layout_native_ad_wrapper);
    }
  }
}
