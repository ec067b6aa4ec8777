package app.privacy;

import androidx.lifecycle.LiveData;

import app.ui.BaseViewModel;

import org.lorberix.compass.api.Privacy;

import t3.Intrinsics;

/**
 * Exposes each PrivacyState field as its own LiveData, so observers react to only the field they
 * bind.
 */
public final class PrivacyViewModel extends BaseViewModel<PrivacyState> {
    public final e4.d_2 crashlytics;
    public final LiveData<Integer> errorMessageLiveData;
    public final LiveData<Boolean> loadingLiveData;
    public final LiveData<Privacy> privacyLiveData;
    public final PrivacyRepository repository;
    public final LiveData<Boolean> showErrorLiveData;

    public PrivacyViewModel(PrivacyRepository privacyRepository, e4.d_2 crashlytics) {
        // Mask 15 sets all four default bits: empty Privacy, no error, the no-connection message
        // and not loading.
        super(new PrivacyState(null, false, 0, false, 15));
        Intrinsics.l(privacyRepository, "privacyRepository");
        Intrinsics.l(crashlytics, "crashlytics");
        this.repository = privacyRepository;
        this.crashlytics = crashlytics;
        this.privacyLiveData = select(PrivacySelector.instance);
        this.showErrorLiveData = select(ShowErrorSelector.instance);
        this.errorMessageLiveData = select(ErrorMessageSelector.instance);
        this.loadingLiveData = select(LoadingSelector.instance);
    }
}
