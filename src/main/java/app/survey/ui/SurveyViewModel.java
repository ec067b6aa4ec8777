/*
 * Holds the survey screen's state as one immutable State value in BaseViewModel and exposes each
 * field as its own LiveData through the four selector objects. It also reports whether an access
 * token exists, and logs out by clearing the session and switching navigation to the login graph.
 * New states come from copy$default, which builds a State from an old one and changes only the
 * fields whose mask bits are clear.
 */
package app.survey.ui;

import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;

import login.TokenRepository;

import app.ui.BaseViewModel;

import org.lorberix.compass.R;
import org.lorberix.compass.api.Colors;
import org.lorberix.compass.api.Platforms;
import org.lorberix.compass.api.QR;
import org.lorberix.compass.api.Retake;
import org.lorberix.compass.api.SurveyResult;

import kotlin.jvm.internal.Intrinsics;

import app.survey.SurveyRepository;

public final class SurveyViewModel extends BaseViewModel<SurveyViewModel.State> {
    public final long pollInterval;
    public final SurveyRepository surveyRepository;
    public final TokenRepository tokenRepository;

    public final boolean isLoggedIn() {
        return this.tokenRepository.hasAccessToken();
    }

    public final void logout(NavController navController) {
        // The session is cleared first so that isLoggedIn already reports false when the login
        // graph opens. The first pop drops the current screen. The second pops up to and including
        // the main navigation graph, so login_graph is pushed onto what remains.
        this.tokenRepository.clearSession();
        navController.popBackStack();
        navController.popBackStack(R.id.main_navigation_xml, true);
        navController.navigate(R.id.login_graph, null, null);
    }

    public SurveyViewModel(TokenRepository tokenRepository, SurveyRepository surveyRepository, long pollInterval) {
        // Mask 15 sets all four default bits, so the first state is loading=true, an empty
        // SurveyResult, the no-connection message and showError=false.
        super(new State(false, null, 0, false, 15));
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        Intrinsics.checkNotNullParameter(surveyRepository, "surveyRepository");
        this.tokenRepository = tokenRepository;
        this.surveyRepository = surveyRepository;
        this.pollInterval = pollInterval;
        // derive builds each LiveData from a selector that reads one field of State, so views can
        // observe each field on its own.
        this.surveyResult = derive(SurveyResultSelector.INSTANCE);
        this.showError = derive(ShowErrorSelector.INSTANCE);
        this.errorMessage = derive(ErrorMessageSelector.INSTANCE);
        this.loading = derive(LoadingSelector.INSTANCE);
    }

    public final LiveData<SurveyResult> surveyResult;

    public final LiveData<Integer> errorMessage;

    public final LiveData<Boolean> showError;

    public final LiveData<Boolean> loading;

    public static final class State {
        public final boolean loading;
        public final int errorMessage;
        public final boolean showError;
        public final SurveyResult surveyResult;

        public State() {
            this(false, null, 0, false, 15);
        }

        public State(boolean loading, SurveyResult surveyResult, int errorMessage, boolean showError) {
            this.loading = loading;
            this.surveyResult = surveyResult;
            this.errorMessage = errorMessage;
            this.showError = showError;
        }

        // Each set bit in mask replaces the matching argument with its default.
        public State(boolean loading, SurveyResult surveyResult, int errorMessage, boolean showError, int mask) {
            // Bits: 1 is loading (default true), 2 is surveyResult (default an all-empty
            // SurveyResult, so a null argument is accepted only with this bit set), 4 is
            // errorMessage (default the no-connection string) and 8 is showError (default false).
            // Example: mask 2 with loading=false keeps loading false but swaps in the empty
            // result.
            SurveyResult result = (mask & 2) != 0 ? new SurveyResult("", "", "", "", "", "", "", (String) null, new QR("", "", ""), new Retake(false, ""), new Platforms(new Colors("", "", "", "", "")), "") : surveyResult;
            Intrinsics.checkNotNullParameter(result, "surveyResult");
            this.loading = (mask & 1) != 0 ? true : loading;
            this.surveyResult = result;
            this.errorMessage = (mask & 4) != 0 ? R.string.no_connection_message : errorMessage;
            this.showError = (mask & 8) == 0 ? showError : false;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof State)) {
                return false;
            }
            State state = (State) other;
            if (this.loading != state.loading) {
                return false;
            }
            if (!Intrinsics.areEqual(this.surveyResult, state.surveyResult)) {
                return false;
            }
            if (this.errorMessage != state.errorMessage) {
                return false;
            }
            return this.showError == state.showError;
        }

        @Override
        public int hashCode() {
            int loadingHash = this.loading ? 1 : 0;
            // Every field used by equals is mixed in, so equal states give equal hashes. Example:
            // loading=true, a result hash of 10, errorMessage 5 and showError=false give
            // ((10+31)*31+5)*31+0 = 39556.
            int hashCode = (((this.surveyResult.hashCode() + loadingHash * 31) * 31) + this.errorMessage) * 31;
            return hashCode + (this.showError ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("State(loading=");
            builder.append(this.loading);
            builder.append(", surveyResult=");
            builder.append(this.surveyResult);
            builder.append(", errorMessage=");
            builder.append(this.errorMessage);
            builder.append(", showError=");
            builder.append(this.showError);
            builder.append(')');
            return builder.toString();
        }

        /**
         * Unlike in the constructor's mask, a set bit here keeps the old state's field. Example:
         * mask 7 keeps loading, surveyResult and errorMessage and takes only the new showError.
         * The merged surveyResult must be non-null.
         */
        public static State copy$default(State state, boolean loading, SurveyResult surveyResult, int errorMessage, boolean showError, int mask) {
            if ((mask & 1) != 0) {
                loading = state.loading;
            }
            if ((mask & 2) != 0) {
                surveyResult = state.surveyResult;
            }
            if ((mask & 4) != 0) {
                errorMessage = state.errorMessage;
            }
            if ((mask & 8) != 0) {
                showError = state.showError;
            }
            Intrinsics.checkNotNullParameter(surveyResult, "surveyResult");
            return new State(loading, surveyResult, errorMessage, showError);
        }
    }
}
