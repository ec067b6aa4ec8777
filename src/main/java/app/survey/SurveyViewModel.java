/*
 * View model for the survey screen: it holds a SurveyState in BaseViewModel and exposes one
 * LiveData per field, each derived through a single-field selector. SurveyAnswerCollector writes
 * chosen answers into the answers map and then applies SubmitEnabledUpdater through updateState.
 * Loading runs as a coroutine in fetchSurvey, and the repository and crashlytics are kept for that
 * work.
 */
package app.survey;

import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.lorberix.compass.R;
import org.lorberix.compass.api.Answer;
import org.lorberix.compass.api.Survey;

import app.ui.BaseViewModel;

public final class SurveyViewModel extends BaseViewModel<SurveyState> {
    /**
     * Keyed by question id, so answering a question again replaces its entry and the count of
     * entries is the count of answered questions. Insertion order is kept. It is written directly
     * by SurveyAnswerCollector.
     */
    public final Map<String, Answer> answers;
    public final LiveData<Integer> errorMessageLiveData;
    public final LiveData<Boolean> loadingLiveData;
    public final LiveData<Survey> surveyLiveData;
    public final LiveData<Boolean> enableSubmitButtonLiveData;
    public final LiveData<Boolean> showFullPageErrorLiveData;
    public final LiveData<Boolean> showSnackBarErrorLiveData;
    public final SurveyRepository surveyRepository;
    public final FirebaseCrashlytics crashlytics;

    public SurveyViewModel(SurveyRepository surveyRepository, FirebaseCrashlytics crashlytics) {
        // Mask 63 starts the screen with every default: not loading, an empty survey, no errors
        // and the no-connection message.
        super(new SurveyState(false, null, false, false, false, 0, 63));
        Intrinsics.checkNotNullParameter(surveyRepository, "surveyRepository");
        Intrinsics.checkNotNullParameter(crashlytics, "crashlytics");
        this.surveyRepository = surveyRepository;
        this.crashlytics = crashlytics;
        // Each selector reads one field of the state, giving each view element its own LiveData.
        this.surveyLiveData = this.derive(SurveySelector.INSTANCE);
        this.enableSubmitButtonLiveData = this.derive(EnableSubmitButtonSelector.INSTANCE);
        this.showFullPageErrorLiveData = this.derive(ShowFullPageErrorSelector.INSTANCE);
        // This field is built with map, unlike the others, which use derive.
        this.showSnackBarErrorLiveData = this.map(ShowSnackBarErrorSelector.INSTANCE);
        this.errorMessageLiveData = this.derive(ErrorMessageSelector.INSTANCE);
        this.loadingLiveData = this.derive(LoadingSelector.INSTANCE);
        this.answers = new LinkedHashMap<>();
    }

    /**
     * Loads the survey in the view model's scope; see FetchSurveyCoroutine.
     */
    public final void fetchSurvey() {
        // Runs FetchSurveyCoroutineKt.fetchSurvey with this view model inside BaseViewModel's
        // launch.
        launch(continuation -> FetchSurveyCoroutineKt.fetchSurvey(this, continuation));
    }

    /**
     * Opens the sign-out screen.
     */
    public final void navigateToSignOut(NavController navController) {
        // Navigates by destination id, so the navigation graph must contain signOutFragment.
        navController.navigate(R.id.signOutFragment);
    }
}
