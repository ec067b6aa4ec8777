/*
 * View model for the privacy screen that starts from an all-defaults PrivacyState and exposes one
 * LiveData per state field. Each field comes from passing a selector to the inherited derive, so
 * observers receive the value that selector takes from the current state.
 */
package app.privacy;

import androidx.lifecycle.LiveData;

import app.ui.BaseViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.lorberix.compass.api.Privacy;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyViewModel extends BaseViewModel<PrivacyState> {
    public final FirebaseCrashlytics crashlytics;
    public final LiveData<Integer> errorMessageLiveData;
    public final LiveData<Boolean> loadingLiveData;
    public final LiveData<Privacy> privacyLiveData;
    public final PrivacyRepository repository;
    public final LiveData<Boolean> showErrorLiveData;

    public PrivacyViewModel(PrivacyRepository privacyRepository, FirebaseCrashlytics crashlytics) {
        // Mask 15 selects every default, so the screen starts with an empty Privacy, no error
        // shown and no loading.
        super(new PrivacyState(null, false, 0, false, 15));
        Intrinsics.checkNotNullParameter(privacyRepository, "privacyRepository");
        Intrinsics.checkNotNullParameter(crashlytics, "crashlytics");
        this.repository = privacyRepository;
        this.crashlytics = crashlytics;
        this.privacyLiveData = derive(PrivacySelector.instance);
        this.showErrorLiveData = derive(ShowErrorSelector.instance);
        this.errorMessageLiveData = derive(ErrorMessageSelector.instance);
        this.loadingLiveData = derive(LoadingSelector.instance);
    }
}
