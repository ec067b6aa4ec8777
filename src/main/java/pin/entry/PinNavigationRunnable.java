/*
 * Acts on a finished entry according to the view model's step. Steps 0 and 3 send the entry text
 * under "pin" to a confirm screen, steps 2 and 4 verify a matching entry or navigate back with
 * "error" true, and step 1 checks the entry with PinRepository. At step 1 it then locks the view
 * model in an accepted or reset state, or records a failure and clears the entry.
 */
package pin.entry;

import android.os.Bundle;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.lorberix.compass.R;

public final class PinNavigationRunnable implements Runnable {
    public final NavController navController;

    public final PinEntryViewModel viewModel;

    public PinNavigationRunnable(PinEntryViewModel pinEntryViewModel, NavController navController) {
        this.viewModel = pinEntryViewModel;
        this.navController = navController;
    }


    public final void run() {
        // A step outside 0 to 4 matches no branch, and nothing happens.
        int i = this.viewModel.step;
        final String entryText;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            NavController navController = this.navController;
                            // A mismatch at step 4 counts no attempt, unlike step 2.
                            if (this.viewModel.entryMatches()) {
                                this.viewModel.verifyPin();
                            } else {
                                final Bundle bundle = new Bundle();
                                bundle.putBoolean("error", true);

                                // Goes back to the reset screen with "error" true and no
                                // navigation options.
                                navController.navigate(R.id.action_confirmResetPinFragment_to_resetPinFragment, bundle, null);


                            }
                        }
                    } else {
                        NavController navController = this.navController;
                        entryText = this.viewModel.entry.toString();
                        Intrinsics.checkNotNullExpressionValue(entryText, "entry.toString()");

                        final Bundle bundle = new Bundle();
                        // The first reset entry goes to the confirm screen under the "pin" key.
                        bundle.putString("pin", entryText);
                        navController.navigate(R.id.action_resetPinFragment_to_confirmResetPinFragment, bundle, null);
                    }
                } else {
                    NavController navController = this.navController;
                    if (this.viewModel.entryMatches()) {
                        this.viewModel.verifyPin();
                    } else {
                        // A mismatch while confirming a new PIN counts as an attempt before
                        // returning to PIN creation with "error" true.
                        this.viewModel.pinRepository.incrementAttempts();

                        final Bundle bundle = new Bundle();
                        bundle.putBoolean("error", true);

                        navController.navigate(R.id.action_confirmPinFragment_to_pinCreate, bundle, null);
                    }
                }
            } else {
                PinRepository pinRepository = this.viewModel.pinRepository;
                String candidatePin = this.viewModel.entry.toString();
                Intrinsics.checkNotNullExpressionValue(candidatePin, "entry.toString()");
                final Function1 reducer;
                // On success onPinSuccess runs first; otherwise getAttemptCount is parsed as an
                // int and compared with SessionPinRepository.MAX_ATTEMPTS.
                if (pinRepository.isPinValid(candidatePin)) {
                    this.viewModel.pinRepository.onPinSuccess();
                    reducer = LockedStateReducer.INSTANCE;
                } else if (Integer.parseInt(this.viewModel.pinRepository.getAttemptCount()) != SessionPinRepository.MAX_ATTEMPTS) {
                    // The wrong entry counts towards the attempt limit checked above.
                    this.viewModel.pinRepository.recordFailure();
                    // Both repository and screen are reset: resetWithError empties entry and shows
                    // invalidPinMessage.
                    this.viewModel.pinRepository.resetEntry();
                    this.viewModel.resetWithError();


                    // Returning here skips pinLocked and updateState, so after a wrong PIN below
                    // the limit the keypad keeps taking digits.
                    return;
                } else {
                    // Reached only when the parsed count equals MAX_ATTEMPTS exactly;
                    // ResetStateReducer sets its single flag.
                    reducer = ResetStateReducer.INSTANCE;
                }
                // Accepted or locked out, the keypad takes no more digits.
                this.viewModel.pinLocked = true;
                // One updateState call serves both outcomes, using the reducer chosen above.
                this.viewModel.updateState(reducer);
            }
        } else {
            NavController navController = this.navController;
            entryText = this.viewModel.entry.toString();
            Intrinsics.checkNotNullExpressionValue(entryText, "entry.toString()");

            final Bundle bundle = new Bundle();
            bundle.putString("pin", entryText);

            // Step 0 carries the new PIN forward under "pin" to the confirm screen.
            navController.navigate(R.id.action_createPinFragment_to_confirmPinFragment, bundle, null);

        }
    }
}
