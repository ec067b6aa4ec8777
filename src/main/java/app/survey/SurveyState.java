/*
 * Immutable snapshot of the survey screen's UI: every field is final, and a change produces a new
 * instance through copy. The seven-argument constructor fills defaults chosen by a bit mask, while
 * copy keeps existing values chosen by another mask with the same bit order. equals, hashCode and
 * toString cover all six fields.
 */
package app.survey;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.lorberix.compass.R;
import org.lorberix.compass.api.Survey;

// This class contains all the possible combinations of UI states on this screen
public final class SurveyState {
    public final boolean loading;
    public final Survey survey;
    public final boolean enableSubmitButton;
    public final boolean showFullPageError;
    public final boolean showSnackBarError;
    /**
     * A string resource id, not a message text.
     */
    public final int errorMessage;

    // Every bit set in defaultsMask replaces the matching argument with its default value.
    public SurveyState(boolean loading, Survey survey, boolean enableSubmitButton, boolean showFullPageError, boolean showSnackBarError, int errorMessage, int defaultsMask) {
        // Bits run in field order: 1 loading, 2 survey, 4 enableSubmitButton, 8 showFullPageError,
        // 0x10 showSnackBarError, 0x20 errorMessage.
        if ((defaultsMask & 1) != 0) {
            loading = false;
        }
        if ((defaultsMask & 2) != 0) {
            // The default survey has empty strings and no questions, so a fresh state reports zero
            // questions.
            survey = new Survey("", "", "", "", EmptyList.INSTANCE);
        }
        if ((defaultsMask & 4) != 0) {
            enableSubmitButton = false;
        }
        if ((defaultsMask & 8) != 0) {
            showFullPageError = false;
        }
        if ((defaultsMask & 0x10) != 0) {
            showSnackBarError = false;
        }
        if ((defaultsMask & 0x20) != 0) {
            // The default error text is the no-connection message.
            errorMessage = R.string.no_connection_message;
        }
        // Checked after defaults are applied, so a null survey is accepted only when bit 2 is set.
        Intrinsics.checkNotNullParameter(survey, "survey");
        this.loading = loading;
        this.survey = survey;
        this.enableSubmitButton = enableSubmitButton;
        this.showFullPageError = showFullPageError;
        this.showSnackBarError = showSnackBarError;
        this.errorMessage = errorMessage;
    }

    /**
     * Example: keepMask 59 (0b111011) keeps every value of the given state except
     * enableSubmitButton, which comes from the argument.
     */
    public static SurveyState copy(SurveyState state, boolean loading, Survey survey, boolean enableSubmitButton, boolean showFullPageError, boolean showSnackBarError, int errorMessage, int keepMask) {
        // Every bit set in keepMask keeps the matching value of the given state.
        boolean newLoading = (keepMask & 1) != 0 ? state.loading : loading;
        Survey newSurvey = (keepMask & 2) != 0 ? state.survey : survey;
        boolean newEnableSubmitButton = (keepMask & 4) != 0 ? state.enableSubmitButton : enableSubmitButton;
        boolean newShowFullPageError = (keepMask & 8) != 0 ? state.showFullPageError : showFullPageError;
        boolean newShowSnackBarError = (keepMask & 0x10) != 0 ? state.showSnackBarError : showSnackBarError;
        int newErrorMessage = (keepMask & 0x20) != 0 ? state.errorMessage : errorMessage;
        Intrinsics.checkNotNullParameter(newSurvey, "survey");
        // The six-argument constructor applies no defaults and no null check, so the check above
        // is the one guard on survey here.
        return new SurveyState(newLoading, newSurvey, newEnableSubmitButton, newShowFullPageError, newShowSnackBarError, newErrorMessage);
    }

    public SurveyState() {
        // 63 sets all six bits, so every field takes its default and the passed values are
        // ignored.
        this(false, null, false, false, false, 0, 63);
    }

    /**
     * Stores the values as given, with no defaults and no null check.
     */
    public SurveyState(boolean loading, Survey survey, boolean enableSubmitButton, boolean showFullPageError, boolean showSnackBarError, int errorMessage) {
        this.loading = loading;
        this.survey = survey;
        this.enableSubmitButton = enableSubmitButton;
        this.showFullPageError = showFullPageError;
        this.showSnackBarError = showSnackBarError;
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SurveyState)) return false;
        SurveyState other = (SurveyState)object;
        if (this.loading != other.loading) return false;
        if (!Intrinsics.areEqual(this.survey, other.survey)) {
            return false;
        }
        if (this.enableSubmitButton != other.enableSubmitButton) return false;
        if (this.showFullPageError != other.showFullPageError) return false;
        if (this.showSnackBarError != other.showSnackBarError) {
            return false;
        }
        return this.errorMessage == other.errorMessage;
    }

    @Override
    public int hashCode() {
        // Folds each field in with a factor of 31 and int overflow wrapping; with all flags false
        // it equals 923521 times the survey's hash plus errorMessage.
        int result = (this.loading ? 1 : 0) * 31;
        result = (this.survey.hashCode() + result) * 31;
        result = (result + (this.enableSubmitButton ? 1 : 0)) * 31;
        result = (result + (this.showFullPageError ? 1 : 0)) * 31;
        return (result + (this.showSnackBarError ? 1 : 0)) * 31 + this.errorMessage;
    }

    @Override
    public String toString() {
        // The printed label is "State", not the class name.
        StringBuilder stringBuilder = new StringBuilder("State(loading=");
        stringBuilder.append(this.loading);
        stringBuilder.append(", survey=");
        stringBuilder.append(this.survey);
        stringBuilder.append(", enableSubmitButton=");
        stringBuilder.append(this.enableSubmitButton);
        stringBuilder.append(", showFullPageError=");
        stringBuilder.append(this.showFullPageError);
        stringBuilder.append(", showSnackBarError=");
        stringBuilder.append(this.showSnackBarError);
        stringBuilder.append(", errorMessage=");
        stringBuilder.append(this.errorMessage);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
