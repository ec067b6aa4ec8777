/*
 * Declares the typed view fields of the PIN entry screen and its two binding variables, a fragment
 * and a view model. inflate hands the layout to the data binding mapper, which builds the concrete
 * subclass. That subclass passes the views to the constructor in a fixed order and implements the
 * setters, which store the variables and schedule a rebind. The getters return whatever the fields
 * hold at the time, which is null before the first setter call.
 */
package pinentry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.R;

import pin.entry.BasePinEntryFragment;
import pin.entry.PinEntryViewModel;

/**
 * Base binding for the PIN entry layout. It holds the child icon, six dot images, the fingerprint
 * button, ten digit buttons, a delete button and a status text. The views are fixed at construction. The fragment and view model
 * arrive later through the abstract setters.
 */
public abstract class PinEntryBinding extends ViewDataBinding  {

  /**
   * A constant 0 assigned in the static initializer instead of at the declaration; being static,
   * one value is shared by every binding instance.
   */
  public static final int DEFAULT_VALUE;
  /**
   * Public and mutable, so code that writes it directly skips the dirty flag and rebind that
   * setViewModel triggers.
   */
  public PinEntryViewModel mViewModel;
  /**
   * The same holds for setFragment; getFragment returns this field as it stands.
   */
  public BasePinEntryFragment mFragment;
  public final ImageView child;
  /**
   * The dots are numbered 2 to 7, so pinDot7 is the sixth and last dot.
   */
  public final ImageView pinDot2;
  public final ImageView pinDot3;
  public final ImageView pinDot4;
  public final ImageView pinDot5;
  public final ImageView pinDot6;
  public final ImageView pinDot7;
  public final ImageView fingerprint;
  public final MaterialButton digitButton0;
  public final MaterialButton digitButton1;
  public final MaterialButton digitButton2;
  public final MaterialButton digitButton3;
  public final MaterialButton digitButton4;
  public final MaterialButton digitButton5;
  public final MaterialButton digitButton6;
  public final MaterialButton digitButton7;
  public final MaterialButton digitButton8;
  public final MaterialButton digitButton9;
  public final MaterialButton deleteButton;
  public final TextView statusText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The argument order must match the subclass call, which passes views by their mapped binding
   * index; swapping two arguments of the same type would still compile but bind the wrong view.
   */
  public PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView child
      , ImageView pinDot2
      , ImageView pinDot3
      , ImageView pinDot4
      , ImageView pinDot5
      , ImageView pinDot6
      , ImageView pinDot7
      , ImageView fingerprint
      , MaterialButton digitButton0
      , MaterialButton digitButton1
      , MaterialButton digitButton2
      , MaterialButton digitButton3
      , MaterialButton digitButton4
      , MaterialButton digitButton5
      , MaterialButton digitButton6
      , MaterialButton digitButton7
      , MaterialButton digitButton8
      , MaterialButton digitButton9
      , MaterialButton deleteButton
      , TextView statusText
      , View pinEntryDivider
  ) {
    // _localFieldCount tells the base class how many observable fields the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.child = child;
    this.pinDot2 = pinDot2;
    this.pinDot3 = pinDot3;
    this.pinDot4 = pinDot4;
    this.pinDot5 = pinDot5;
    this.pinDot6 = pinDot6;
    this.pinDot7 = pinDot7;
    this.fingerprint = fingerprint;
    this.digitButton0 = digitButton0;
    this.digitButton1 = digitButton1;
    this.digitButton2 = digitButton2;
    this.digitButton3 = digitButton3;
    this.digitButton4 = digitButton4;
    this.digitButton5 = digitButton5;
    this.digitButton6 = digitButton6;
    this.digitButton7 = digitButton7;
    this.digitButton8 = digitButton8;
    this.digitButton9 = digitButton9;
    this.deleteButton = deleteButton;
    this.statusText = statusText;
  }

  /**
   * Implementations store the fragment and request a rebind, which attaches the keypad click
   * listeners.
   */
  public abstract void setFragment(BasePinEntryFragment fragment);

  public abstract void setViewModel(PinEntryViewModel viewModel);

  public BasePinEntryFragment getFragment() {
    return mFragment;
  }

  public PinEntryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_pin_entry and binds it through the data binding mapper.
   */
  public static PinEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent supplies the app-wide binding component, if one was set; attachToRoot
    // follows the usual LayoutInflater rule.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_pin_entry, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
