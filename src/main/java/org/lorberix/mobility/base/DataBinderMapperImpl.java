/*
 * Turns a layout resource id and its inflated root view into the matching binding of the base
 * component. getDataBinder converts the resource id to a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root's tag against the single tag expected for that
 * layout, and constructs FragmentNoNetworkBindingImpl or FragmentWebviewBindingImpl. getLayoutId
 * goes the other way, from a tag to the resource id, through InnerLayoutIdLookup. Unknown layouts
 * or tags give null or 0.
 */
package org.lorberix.mobility.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import org.lorberix.compass.R;
import org.lorberix.mobility.base.databinding.FragmentNoNetworkBindingImpl;
import org.lorberix.mobility.base.databinding.FragmentWebviewBindingImpl;

/**
 * Maps the base component's layouts (fragment_no_network, fragment_webview) to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of this component's.
   */
  private static final int LAYOUT_FRAGMENTNONETWORK = 1;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_network, LAYOUT_FRAGMENTNONETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout the view came from; with no tag the layout cannot be told apart,
      // so the call throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTNONETWORK: {
          // Only this exact string is accepted; any other tag on a known layout throws rather than
          // falling through to null.
          if ("layout/fragment_no_network_0".equals(tag)) {
            return new FragmentNoNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_no_network is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null; for a known layout an untagged first view still throws,
    // and every other path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A miss yields a null Integer, which the ternary turns into 0 instead of unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0, BR._all, has a name here; every other id gives null.
   */
  public String convertBrIdToString(int localId) {
    // No layout of this component declares a variable.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Nested holder class, so the map is built only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_no_network_0", R.layout.fragment_no_network);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
    }
  }
}
