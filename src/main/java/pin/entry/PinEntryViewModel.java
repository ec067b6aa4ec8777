/*
 * Holds the PIN screen's state for creating, confirming, resetting and checking a PIN. The entry
 * builder collects digits, step tells PinNavigationRunnable what a finished entry means, and
 * reducers such as DotsStateReducer, PinTextStateReducer and the one in resetWithError go through
 * updateState to produce new PinEntryState copies. The twelve LiveData fields are projections of
 * that state, each built once in the constructor from a single-field getter. PinRepository does
 * the checking and attempt counting.
 */
package pin.entry;

import android.os.Handler;

import androidx.lifecycle.LiveData;

import analytics.AnalyticsTracker;
import app.ui.BaseViewModel;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.lorberix.compass.R;

public final class PinEntryViewModel extends BaseViewModel<PinEntryState> {

    public final Handler handler;
    public final LiveData<Integer> buttonRes;
    public final LiveData<Boolean> maxAttemptsReached;
    public final LiveData<Integer> errorRes;
    public final LiveData<String> enteredPin;
    public final LiveData<Integer> hintRes;
    public final LiveData<Integer> colorRes;
    public final LiveData<Integer> iconRes;
    public final LiveData<Boolean> pinValid;
    public final LiveData<String> messageText;
    public final LiveData<Boolean> fingerprintEnabled;
    public final PinRepository pinRepository;
    public final LiveData<Integer> subtitleRes;
    public final LiveData<Integer> titleRes;
    public final FingerprintAvailability pinManager;
    public final AnalyticsTracker analyticsHelper;
    /**
     * Shown by resetWithError when step 1 rejects an entry below the attempt limit.
     */
    public final String invalidPinMessage;
    /**
     * Decides whether a correct PIN leads forward or back (PinEntryFragment.navigateToNextScreen).
     */
    public final PinNavigation navigation;
    /**
     * True while a biometric prompt is up or once the entry was accepted; a biometric error clears it.
     */
    public boolean isAuthenticating;


    public PinEntryViewModel(PinRepository pinRepository, Handler handler, FingerprintAvailability pinManager, AnalyticsTracker analyticsHelper, String invalidPinMessage, PinNavigation navigation) {
        // Mask 4095 sets all twelve bits, one for each of the twelve placeholder arguments.
        super(new PinEntryState(0, 0, 0, 0, 0, 0, null, 0, null, false, false, false, 4095));
        this.pinRepository = pinRepository;
        this.handler = handler;
        this.pinManager = pinManager;
        this.analyticsHelper = analyticsHelper;
        this.invalidPinMessage = invalidPinMessage;
        this.navigation = navigation;

        // Seven projections come from map and five from derive; each getter passed in reads one
        // state field.
        titleRes = map(TitleResGetter.INSTANCE);
        subtitleRes = map(SubtitleResGetter.INSTANCE);
        iconRes = map(IconResGetter.INSTANCE);
        buttonRes = map(ButtonResGetter.INSTANCE);
        hintRes = map(HintResGetter.INSTANCE);
        errorRes = map(ErrorResGetter.INSTANCE);
        enteredPin = map(EnteredPinGetter.INSTANCE);
        messageText = derive(MessageTextGetter.INSTANCE);
        fingerprintEnabled = derive(FingerprintEnabledGetter.INSTANCE);
        colorRes = derive(ColorResGetter.INSTANCE);
        pinValid = derive(PinValidGetter.INSTANCE);
        maxAttemptsReached = derive(MaxAttemptsReachedGetter.INSTANCE);

    }

    /**
     * Chooses the branch in PinNavigationRunnable: 0 and 3 forward the entry to a confirm screen,
     * 1 checks it against the repository, 2 and 4 compare it with pin; DotsStateReducer also reads
     * it.
     */
    public int step;
    /**
     * Compared with entry by entryMatches and sent by verifyPin; while it stays "", an empty entry
     * counts as a match.
     */
    public String pin = "";
    /**
     * Digits typed so far; DotsStateReducer and PinNavigationRunnable read it, and resetWithError
     * empties it.
     */
    public final StringBuilder entry = new StringBuilder();
    /**
     * Set by PinNavigationRunnable when step 1 accepts a PIN or the attempt count reaches the
     * limit.
     */
    public boolean pinLocked;


    /**
     * Maps each of the ten keypad button ids to its digit character.
     */
    public static final Map<Integer, Character> KEYPAD_DIGITS = MapsKt.mapOf(new Pair<>(Integer.valueOf(R.id.keypad_1), '1'), new Pair<>(Integer.valueOf(R.id.keypad_2), '2'), new Pair<>(Integer.valueOf(R.id.keypad_3), '3'), new Pair<>(Integer.valueOf(R.id.keypad_4), '4'), new Pair<>(Integer.valueOf(R.id.keypad_5), '5'), new Pair<>(Integer.valueOf(R.id.keypad_6), '6'), new Pair<>(Integer.valueOf(R.id.keypad_7), '7'), new Pair<>(Integer.valueOf(R.id.keypad_8), '8'), new Pair<>(Integer.valueOf(R.id.keypad_9), '9'), new Pair<>(Integer.valueOf(R.id.keypad_0), '0'));


    /**
     * Sends pin rather than entry; PinNavigationRunnable calls it only after entryMatches, so both
     * hold the same text. The boolean result is dropped.
     */
    public final void verifyPin() {
        pinRepository.verifyPin(pin);
    }

    /**
     * Clears the typed digits first, then puts the error drawable in all six slots and shows
     * invalidPinMessage in error orange.
     */
    public final void resetWithError() {
        entry.setLength(0);
        updateState(new Function1() {
            @Override
            public Object invoke(Object obj) {
                PinEntryState pinEntryState = (PinEntryState) obj;
                Intrinsics.checkNotNullParameter(pinEntryState, "it");
                int i = R.drawable.pin_entry_error;
                // Mask 3840 sets bits 8 to 11, the null and false placeholders, leaving the six
                // dots, message and colour as the values given.
                return PinEntryState.copy(pinEntryState, i, i, i, i, i, i, PinEntryViewModel.this.invalidPinMessage, R.color.pin_error_orange, null, false, false, false, 3840);
            }
        });
    }

    /**
     * Shows the given text in the status line.
     */
    public final void updateMessage(String text) {
        // Makes a new reducer per call that captures text; PinTextStateReducer changes only the
        // message position.
        updateState(new PinTextStateReducer(text));
    }

    /**
     * Builds a fresh String from entry on each call and compares it with pin by value.
     */
    public final boolean entryMatches() {
        return Intrinsics.areEqual(pin, entry.toString());
    }
}
