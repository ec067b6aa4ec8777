/*
 * Maps the PIN component's single data-bound layout, fragment_pin_entry, to PinEntryBindingImpl.
 * getDataBinder checks the resource id through INTERNAL_LAYOUT_ID_LOOKUP and then the root's tag,
 * getLayoutId compares the tag directly with the one known tag, and convertBrIdToString names the
 * two variable ids this layout uses.
 */
package org.lorberix.mobility.pin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.lorberix.compass.R;

import pinentry.PinEntryBindingImpl;

/**
 * Binding mapper of the PIN component: its one data-bound layout, fragment_pin_entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTPINENTRY = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_entry, LAYOUT_FRAGMENTPINENTRY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The lookup gives 0 for unknown ids, so equality with 1 alone selects the layout.
    if (localizedLayoutId == LAYOUT_FRAGMENTPINENTRY) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/fragment_pin_entry_0".equals(tag)) {
        return new PinEntryBindingImpl(component, view);
      }
      // A known layout id with a wrong tag throws; unknown ids fall through to null.
      throw new IllegalArgumentException("The tag for fragment_pin_entry is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // fragment_pin_entry has a single root view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Calling equals on the literal makes a null tag simply return 0.
    if ("layout/fragment_pin_entry_0".equals(tag)) {
      return R.layout.fragment_pin_entry;
    }
    return 0;
  }

  public String convertBrIdToString(int localId) {
    // Variable ids as the bindings use them: 2 is the fragment, 6 the view model.
    if (localId == 2) {
      return "fragment";
    }
    if (localId == 6) {
      return "viewModel";
    }
    // Every other id, 0 (_all) included, gives null.
    return null;
  }
}
