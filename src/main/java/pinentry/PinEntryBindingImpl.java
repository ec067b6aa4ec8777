/*
 * Binds the PIN entry layout to its fragment and view model and implements the keypad behavior.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then clears the bits, re-registers observers on the current view model's eight
 * LiveData fields, and pushes their values into the six dot images and the status text. The
 * fragment bit attaches one shared DigitClickListener to all ten digit buttons and a
 * BackspaceClickListener to the delete button; both edit the view model's entry buffer, which
 * holds at most six digits.
 */
package pinentry;

import android.util.SparseIntArray;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.lorberix.compass.BR;
import org.lorberix.compass.R;

import pin.entry.BasePinEntryFragment;
import pin.entry.DotsStateReducer;
import pin.entry.PinEntryViewModel;
import pin.entry.PinNavigationRunnable;

public class PinEntryBindingImpl extends PinEntryBinding  {

  /**
   * Maps layout ids to slots in the bindings array for views that are found by id; mapBindings is
   * given an array size of 22, so slots run from 0 to 21.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.child, 19);
    sViewsWithIds.put(R.id.pinEntryDivider, 20);
    sViewsWithIds.put(R.id.fingerprint, 21);
  }

  /**
   * Kept across rebinds, so a new fragment only replaces the listener's fragment field and no new
   * listener is created.
   */
  public BackspaceClickListener mBackspaceClickListener;
  public DigitClickListener mDigitClickListener;
  /**
   * Bits 0x1 to 0x80 mark the eight LiveData fields in onFieldChange order, 0x100 the fragment,
   * 0x200 the view model and 0x400 a full invalidation. Starting at -1 sets every bit;
   * invalidateAll in the constructor narrows the value to 0x400.
   */
  public long mDirtyFlags = -1L;

  /**
   * Appends the digit of the pressed button to the view model's entry. The digit is looked up in
   * KEYPAD_DIGITS by the button's view id, so every digit button id must be a key in that map.
   */
  public static class DigitClickListener implements View.OnClickListener {
    public BasePinEntryFragment fragment;

    @Override
    public void onClick(View arg0) {
      BasePinEntryFragment fragment = this.fragment;
      // The last dot before the final digit is filled right away.
      if (fragment.getViewModel().entry.length() == 5) {
        PinEntryBinding binding = fragment.binding;
        if (binding == null) {
          // Throws a Kotlin uninitialized property exception when the fragment's binding was never
          // set, so the throw null after it is never reached.
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // This fill runs before the pinLocked check, so it happens even while input is locked.
        binding.pinDot7.setImageResource(R.drawable.pin_entry_filled);
      }
      // While pinLocked is true, the press changes nothing further.
      if (!fragment.getViewModel().pinLocked) {
        PinEntryViewModel viewModel = fragment.getViewModel();
        NavController navController = NavHostFragment.findNavController(fragment);
        // Enforces the six-digit limit, and a press after the sixth digit is ignored. Example:
        // with entry 12345, pressing 6 fills pinDot7 above, appends the digit to reach length 6,
        // updates the dot state and posts navigation after 100 ms.
        if (viewModel.entry.length() < 6) {
          viewModel.entry.append(PinEntryViewModel.KEYPAD_DIGITS.get(Integer.valueOf(arg0.getId())));
          int length = viewModel.entry.length();
          viewModel.updateState(new DotsStateReducer(viewModel, length));
          arg0.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
          if (viewModel.entry.length() == 6) {
            // Leave the screen shortly after the sixth digit was entered.
            viewModel.handler.postDelayed(new PinNavigationRunnable(viewModel, navController), 100L);
          }
        }
      }
    }
  }
  /**
   * Removes the last digit of the entry. Presses are ignored once six digits are entered, so a
   * complete entry cannot be edited.
   */
  public static class BackspaceClickListener implements View.OnClickListener {
    public BasePinEntryFragment fragment;

    @Override
    public void onClick(View arg0) {
      PinEntryViewModel viewModel = this.fragment.getViewModel();
      if (viewModel.entry.length() < 6) {
        StringBuilder pinBuilder = viewModel.entry;
        // On an empty entry the length stays 0, yet the state update and haptic feedback below
        // still run.
        pinBuilder.setLength(pinBuilder.length() > 0 ? viewModel.entry.length() - 1 : 0);
        int length = viewModel.entry.length();
        viewModel.updateState(new DotsStateReducer(viewModel, length));
        arg0.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
      }
    }
  }

  public PinEntryBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    // mapBindings walks the root view and fills a 22-slot array with the views it finds, either by
    // their binding tags or by the ids in sViewsWithIds.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 22, null, sViewsWithIds));
  }
  private PinEntryBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root
      , Object[] bindings
      ) {
    // 8 matches the observed field ids 0 to 7 dispatched in onFieldChange().
    super(_bindingComponent, _root, 8
        , (ImageView) bindings[19]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[21]
        , (MaterialButton) bindings[17]
        , (MaterialButton) bindings[8]
        , (MaterialButton) bindings[9]
        , (MaterialButton) bindings[10]
        , (MaterialButton) bindings[11]
        , (MaterialButton) bindings[12]
        , (MaterialButton) bindings[13]
        , (MaterialButton) bindings[14]
        , (MaterialButton) bindings[15]
        , (MaterialButton) bindings[16]
        , (MaterialButton) bindings[18]
        , (TextView) bindings[1]
        , (View) bindings[20]
        );
    // Clears the tags that mapBindings used to find these views.
    this.pinDot2.setTag(null);
    this.pinDot3.setTag(null);
    this.pinDot4.setTag(null);
    this.pinDot5.setTag(null);
    this.pinDot6.setTag(null);
    this.pinDot7.setTag(null);
    this.digitButton0.setTag(null);
    this.digitButton1.setTag(null);
    this.digitButton2.setTag(null);
    this.digitButton3.setTag(null);
    this.digitButton4.setTag(null);
    this.digitButton5.setTag(null);
    this.digitButton6.setTag(null);
    this.digitButton7.setTag(null);
    this.digitButton8.setTag(null);
    this.digitButton9.setTag(null);
    this.deleteButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.statusText.setTag(null);
    // Stores this binding on the root view, so DataBindingUtil can find it again from that view.
    _root.setTag(R.id.dataBinding, this);
    // Sets the full-invalidation flag and requests the first rebind.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(
      int _lPlocalFieldId,
      Object object,
      int _idx) {
    // Called when a LiveData registered under id 0 to 7 changes; each case only sets the matching
    // dirty bit. Returning true asks the base class to schedule a rebind, and an unknown id
    // returns false.
    switch(_lPlocalFieldId) {
      case  0 : {
        return onChangeMessageText((LiveData) object, _idx);
      }
      case  1 : {
        return onChangeErrorRes((LiveData) object, _idx);
      }
      case  2 : {
        return onChangeButtonRes((LiveData) object, _idx);
      }
      case  3 : {
        return onChangeSubtitleRes((LiveData) object, _idx);
      }
      case  4 : {
        return onChangeHintRes((LiveData) object, _idx);
      }
      case  5 : {
        return onChangeColorRes((LiveData) object, _idx);
      }
      case  6 : {
        return onChangeIconRes((LiveData) object, _idx);
      }
      case  7 : {
        return onChangeTitleRes((LiveData) object, _idx);
      }
    }
    return false;
  }
  /**
   * Only change id 0 sets bit 0x1, and any other id is ignored. The other onChange methods follow
   * the same pattern with bits 0x2 to 0x80.
   */
  private boolean onChangeMessageText(LiveData object, int _idx) {
    switch (_idx) {
      case 0 : {
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeErrorRes(LiveData object, int _idx) {
    switch (_idx) {
      case 0 : {
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeButtonRes(LiveData object, int _idx) {
    switch (_idx) {
      case 0 : {
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeSubtitleRes(LiveData object, int _idx) {
    switch (_idx) {
      case 0 : {
        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeHintRes(LiveData object, int _idx) {
    switch (_idx) {
      case 0 : {
        synchronized(this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeColorRes(LiveData object, int _idx) {
    switch (_idx) {
      case 0 : {
        synchronized(this) {
            this.mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeIconRes(LiveData object, int _idx) {
    switch (_idx) {
      case 0 : {
        synchronized(this) {
            this.mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeTitleRes(LiveData object, int _idx) {
    switch (_idx) {
      case 0 : {
        synchronized(this) {
            this.mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts as pending, including 0x400 from invalidateAll.
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x400 belongs to every mask in executeBindings(). For example, 0x400 & 0x601 is nonzero, so the next
      // pass binds every view and listener.
      this.mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  /**
   * The fragment and viewModel variables are accepted. Any other id changes nothing and
   * returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.fragment == variableId) {
      setFragment((BasePinEntryFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((PinEntryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(BasePinEntryFragment fragment) {
    // The field is stored before the flag is set, so a rebind caused by this flag already sees the
    // new fragment.
    this.mFragment = fragment;
    synchronized(this) {
      // 0x100 is part of the 0x500 mask in executeBindings, so only the click listeners are
      // rebound; the dots and the status text are not.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.fragment);
    requestRebind();
  }
  @Override
  public void setViewModel(PinEntryViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x200 is part of every LiveData mask from 0x601 to 0x680, so a new view model re-reads and
      // re-observes all eight LiveData fields but leaves the click listeners alone.
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  // Rebinds only the views whose observed values are marked dirty.
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets fresh bits and causes a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BasePinEntryFragment fragment = mFragment;
    PinEntryViewModel viewModel = mViewModel;
    // Nonzero when the fragment changed or everything was invalidated, since 0x100 | 0x400 =
    // 0x500.
    long fragmentDirtyFlags = dirtyFlags & 0x500L;

    BackspaceClickListener backspaceClickListener;
    DigitClickListener digitClickListener;
    // If the fragment bit is set but the fragment is null, both listeners stay null, and the
    // setOnClickListener calls below remove the buttons' listeners.
    if (fragmentDirtyFlags != 0 && fragment != null) {
        backspaceClickListener = mBackspaceClickListener;
        if (backspaceClickListener == null) {
            backspaceClickListener = new BackspaceClickListener();
            mBackspaceClickListener = backspaceClickListener;
        }
        backspaceClickListener.fragment = fragment;
        digitClickListener = mDigitClickListener;
        if (digitClickListener == null) {
            digitClickListener = new DigitClickListener();
            mDigitClickListener = digitClickListener;
        }
        digitClickListener.fragment = fragment;
    } else {
        backspaceClickListener = null;
        digitClickListener = null;
    }

    String messageTextValue = null;
    int errorResValue = 0;
    int buttonResValue = 0;
    int subtitleResValue = 0;
    int hintResValue = 0;
    int statusTextColor = 0;
    int iconResValue = 0;
    int titleResValue = 0;

    // 0x6ff covers invalidation, the view model and every LiveData bit, so a pass caused only by a
    // fragment change (0x100) skips all LiveData reads.
    if ((dirtyFlags & 0x6ffL) != 0) {
        if ((dirtyFlags & 0x601L) != 0) {
            LiveData<String> messageText = null;
            if (viewModel != null) {
                messageText = viewModel.messageText;
            }
            // Registers with the current LiveData, or with null when there is no view model, so
            // the observer follows the right source; the id must match its case in onFieldChange.
            updateLiveDataRegistration(0, messageText);
            if (messageText != null) {
                messageTextValue = messageText.getValue();
            }
        }
        if ((dirtyFlags & 0x602L) != 0) {
            LiveData<Integer> errorRes = null;
            if (viewModel != null) {
                errorRes = viewModel.errorRes;
            }
            updateLiveDataRegistration(1, errorRes);
            // safeUnbox turns a missing view model, a missing LiveData or a null value into 0.
            errorResValue = ViewDataBinding.safeUnbox(errorRes != null ? errorRes.getValue() : null);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            LiveData<Integer> buttonRes = null;
            if (viewModel != null) {
                buttonRes = viewModel.buttonRes;
            }
            updateLiveDataRegistration(2, buttonRes);
            buttonResValue = ViewDataBinding.safeUnbox(buttonRes != null ? buttonRes.getValue() : null);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            LiveData<Integer> subtitleRes = null;
            if (viewModel != null) {
                subtitleRes = viewModel.subtitleRes;
            }
            updateLiveDataRegistration(3, subtitleRes);
            subtitleResValue = ViewDataBinding.safeUnbox(subtitleRes != null ? subtitleRes.getValue() : null);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            LiveData<Integer> hintRes = null;
            if (viewModel != null) {
                hintRes = viewModel.hintRes;
            }
            updateLiveDataRegistration(4, hintRes);
            hintResValue = ViewDataBinding.safeUnbox(hintRes != null ? hintRes.getValue() : null);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            LiveData<Integer> colorRes = null;
            if (viewModel != null) {
                colorRes = viewModel.colorRes;
            }
            updateLiveDataRegistration(5, colorRes);
            int colorResValue = ViewDataBinding.safeUnbox(colorRes != null ? colorRes.getValue() : null);
            // The value is a color resource id, resolved to a color through the root view's
            // context before it is applied.
            statusTextColor = getRoot().getContext().getColor(colorResValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            LiveData<Integer> iconRes = null;
            if (viewModel != null) {
                iconRes = viewModel.iconRes;
            }
            updateLiveDataRegistration(6, iconRes);
            iconResValue = ViewDataBinding.safeUnbox(iconRes != null ? iconRes.getValue() : null);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            LiveData<Integer> titleRes = null;
            if (viewModel != null) {
                titleRes = viewModel.titleRes;
            }
            updateLiveDataRegistration(7, titleRes);
            titleResValue = ViewDataBinding.safeUnbox(titleRes != null ? titleRes.getValue() : null);
        }
    }
    // Each dot takes its image resource from one LiveData: pinDot2 from titleRes, pinDot3 from
    // subtitleRes, pinDot4 from iconRes, pinDot5 from buttonRes, pinDot6 from hintRes and pinDot7
    // from errorRes. Values that were read as 0 above are applied as well.
    if ((dirtyFlags & 0x680L) != 0) {
        this.pinDot2.setImageResource(titleResValue);
    }
    if ((dirtyFlags & 0x608L) != 0) {
        this.pinDot3.setImageResource(subtitleResValue);
    }
    if ((dirtyFlags & 0x640L) != 0) {
        this.pinDot4.setImageResource(iconResValue);
    }
    if ((dirtyFlags & 0x604L) != 0) {
        this.pinDot5.setImageResource(buttonResValue);
    }
    if ((dirtyFlags & 0x610L) != 0) {
        this.pinDot6.setImageResource(hintResValue);
    }
    if ((dirtyFlags & 0x602L) != 0) {
        this.pinDot7.setImageResource(errorResValue);
    }
    // All ten digit buttons share the one DigitClickListener, which tells the digits apart by view
    // id.
    if (fragmentDirtyFlags != 0) {
        this.digitButton0.setOnClickListener(digitClickListener);
        this.digitButton1.setOnClickListener(digitClickListener);
        this.digitButton2.setOnClickListener(digitClickListener);
        this.digitButton3.setOnClickListener(digitClickListener);
        this.digitButton4.setOnClickListener(digitClickListener);
        this.digitButton5.setOnClickListener(digitClickListener);
        this.digitButton6.setOnClickListener(digitClickListener);
        this.digitButton7.setOnClickListener(digitClickListener);
        this.digitButton8.setOnClickListener(digitClickListener);
        this.digitButton9.setOnClickListener(digitClickListener);
        this.deleteButton.setOnClickListener(backspaceClickListener);
    }
    if ((dirtyFlags & 0x601L) != 0) {
        // A null message, from a missing view model or LiveData, is passed to setText unchanged.
        TextViewBindingAdapter.setText(this.statusText, messageTextValue);
    }
    if ((dirtyFlags & 0x620L) != 0) {
        this.statusText.setTextColor(statusTextColor);
    }
  }
}
