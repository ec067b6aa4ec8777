/*
 * Reducer made with an entry length: it fills one dot per typed digit, passes darkSlateBlue as the
 * colour, and passes the entry text only once all six digits are in.
 */
package pin.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.lorberix.compass.R;

public final class DotsStateReducer extends Lambda<PinEntryState> implements Function1<PinEntryState, PinEntryState> {
    public final PinEntryViewModel viewModel;

    /**
     * The length is fixed here, while the text is read from viewModel.entry only when invoke runs.
     */
    public DotsStateReducer(PinEntryViewModel pinEntryViewModel, int i) {
        super(1);
        this.entryLength = i;
        this.viewModel = pinEntryViewModel;
    }

    public final PinEntryState invoke(PinEntryState receiver) {
        Intrinsics.checkNotNullParameter(receiver, "it");
        final int length = this.entryLength;
        // Example: length 3 gives three filled then three empty dots; 0 leaves all six empty and
        // anything above 6 fills all six.
        final int dot1 = length > 0 ? R.drawable.pin_entry_filled : R.drawable.pin_entry_empty;
        final int dot2 = length > 1 ? R.drawable.pin_entry_filled : R.drawable.pin_entry_empty;
        final int dot3 = length > 2 ? R.drawable.pin_entry_filled : R.drawable.pin_entry_empty;
        final int dot4 = length > 3 ? R.drawable.pin_entry_filled : R.drawable.pin_entry_empty;
        final int dot5 = length > 4 ? R.drawable.pin_entry_filled : R.drawable.pin_entry_empty;
        final int dot6 = length > 5 ? R.drawable.pin_entry_filled : R.drawable.pin_entry_empty;
        final String string;
        if (length == 6) {
            String entryText = this.viewModel.entry.toString();

            string = entryText;
        } else {
            string = "";
        }
        Intrinsics.checkNotNullExpressionValue(string, "if (entryLength == 6) entry.toString() else \"\"");

        // Mask 1600 sets bits 6, 9 and 10, the positions given null or false placeholders; the
        // last flag is false only for a complete entry outside step 2.
        return PinEntryState.copy(receiver, dot1, dot2, dot3, dot4, dot5, dot6, null, R.color.darkSlateBlue, string, false, false, (this.viewModel.step == 2 || this.entryLength != 6), 1600);
    }

    public final int entryLength;
}
