/*
 * Binds the survey screen to a SurveyViewModel, observing five of its LiveData fields plus the
 * included error-retry binding through six local field slots. Each change handler or setter sets
 * one bit in dirtyFlags under the lock and requests a rebind. executeBindings snapshots and clears
 * the bits, recomputes only the groups whose mask matches, applies them to the views, then flushes
 * the two included bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are passed on
 * to the included error-retry and loading bindings.
 */
package compass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.BR;
import org.lorberix.compass.R;
import org.lorberix.compass.api.Survey;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.survey.SurveyViewModel;

public class SurveyBinding extends HomeBinding {

	public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	public static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Ten binding slots: the root at slot 0 includes the error_retry layout into slot 5, and
		// the flipper at slot 1 includes the loading layout into slot 6.
		sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
		sIncludes.setIncludes(0, new String[] {"error_retry"}, new int[] {5},//
				new int[] {R.layout.error_retry});
		sIncludes.setIncludes(1, new String[] {"loading"}, new int[] {6},//
				new int[] {R.layout.loading});
		sViewsWithIds = new android.util.SparseIntArray();
		// Views found only by id land in slots 7 to 9; the rest are located by mapBindings from
		// tags, which the constructor clears.
		sViewsWithIds.put(R.id.account, 7);
		sViewsWithIds.put(R.id.help, 8);
		sViewsWithIds.put(R.id.questions, 9);
	}

	/**
	 * Bits 0x1 to 0x10 follow the five LiveData slots, 0x20 the error-retry binding, 0x40 a new
	 * view model and 0x80 invalidateAll; -1 is replaced when the constructor calls invalidateAll.
	 */
	public long dirtyFlags = -1;
	public final LoadingBindingBase loadingBinding;

	public SurveyBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private SurveyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Six local field ids, 0 to 5, matching the cases in onFieldChange.
		super(bindingComponent, root, 6, //
				(ImageView) bindings[7], (CoordinatorLayout) bindings[0], (TextView) bindings[4],
				(ErrorRetryBinding) bindings[5], (ViewFlipper) bindings[1], (ImageView) bindings[8],
				(RecyclerView) bindings[9], (MaterialButton) bindings[3], (TextView) bindings[2]);
		this.rootLayout.setTag(null);
		this.descriptionView.setTag(null);
		// Registers each included binding as contained in this one; executeBindings flushes both
		// explicitly at its end.
		if (errorRetry != null) {
			setContainedBinding(errorRetry);
		}
		this.flipper.setTag(null);
		this.loadingBinding = (LoadingBindingBase) bindings[6];
		if (loadingBinding != null) {
			setContainedBinding(loadingBinding);
		}
		this.actionButton.setTag(null);
		this.titleView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Snapshotting and zeroing the bits in one locked step leaves any change arriving
			// mid-pass for the next pass.
			this.dirtyFlags = 0;
		}
		boolean enableSubmitButtonLiveDataGetValueSafeUnbox = false;
		java.lang.Integer errorMessageLiveDataValue = null;
		boolean loadingLiveDataGetValueSafeUnbox = false;
		java.lang.String surveyLiveDataValueDescription = null;
		LiveData<java.lang.Boolean> showFullPageErrorLiveData = null;
		boolean showFullPageErrorLiveDataGetValueSafeUnbox = false;
		int visibility1 = 0;
		SurveyViewModel viewModel = this.viewModel;
		int visibility2 = 0;
		LiveData<java.lang.Boolean> loadingLiveData = null;
		java.lang.String surveyLiveDataValueName = null;
		LiveData<java.lang.Boolean> enableSubmitButtonLiveData = null;
		LiveData<java.lang.Integer> errorMessageLiveData = null;
		LiveData<Survey> surveyLiveData = null;

		// 0xdf covers every bit except 0x20, so an error-retry change alone recomputes nothing
		// here and only reaches the executeBindingsOn calls at the end.
		if ((dirtyFlags & 0xdfL) != 0) {

			// Each group's mask combines its own bit with 0x40 and 0x80, so a new view model or a
			// full invalidation recomputes every group; 0xc1 is 0x80 | 0x40 | 0x1.
			if ((dirtyFlags & 0xc1L) != 0) {
				if (viewModel != null) {
					// read viewModel.loadingLiveData
					loadingLiveData = viewModel.loadingLiveData;
				}
				// Registration runs even when viewModel is null, so slot 0 is then given null
				// instead of any earlier LiveData.
				updateLiveDataRegistration(0, loadingLiveData);

				// A missing LiveData and a null value both leave the flag false, so the loading
				// view ends up hidden.
				if (loadingLiveData != null) {
					// read viewModel.loadingLiveData.getValue()
					java.lang.Boolean loadingLiveDataGetValue = loadingLiveData.getValue();

					// read safeUnbox(viewModel.loadingLiveData.getValue())
					loadingLiveDataGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(loadingLiveDataGetValue);
				}
			}
			if ((dirtyFlags & 0xc2L) != 0) {
				if (viewModel != null) {
					// read viewModel.surveyLiveData
					surveyLiveData = viewModel.surveyLiveData;
				}
				updateLiveDataRegistration(1, surveyLiveData);

				if (surveyLiveData != null) {
					// read viewModel.surveyLiveData.getValue()
					Survey surveyLiveDataValue = surveyLiveData.getValue();

					// The title and description views show getTitle and getLegalese; with no
					// survey both are set to null.
					if (surveyLiveDataValue != null) {
						// read viewModel.surveyLiveData.getValue().name
						surveyLiveDataValueName = surveyLiveDataValue.getTitle();
						// read viewModel.surveyLiveData.getValue().description
						surveyLiveDataValueDescription = surveyLiveDataValue.getLegalese();
					}
				}
			}
			if ((dirtyFlags & 0xc4L) != 0) {
				if (viewModel != null) {
					// read viewModel.showFullPageErrorLiveData
					showFullPageErrorLiveData = viewModel.showFullPageErrorLiveData;
				}
				updateLiveDataRegistration(2, showFullPageErrorLiveData);

				if (showFullPageErrorLiveData != null) {
					// read viewModel.showFullPageErrorLiveData.getValue()
					java.lang.Boolean showFullPageErrorLiveDataGetValue = showFullPageErrorLiveData.getValue();

					// read safeUnbox(viewModel.showFullPageErrorLiveData.getValue())
					showFullPageErrorLiveDataGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(
							showFullPageErrorLiveDataGetValue);
				}
				if ((dirtyFlags & 0xc4L) != 0) {
					if (showFullPageErrorLiveDataGetValueSafeUnbox) {
						dirtyFlags |= 0x200L;
						dirtyFlags |= 0x800L;
					} else {
						dirtyFlags |= 0x100L;
						dirtyFlags |= 0x400L;
					}
				}

				// read safeUnbox(viewModel.showFullPageErrorLiveData.getValue()) ? View.VISIBLE : View.GONE
				visibility1 = (showFullPageErrorLiveDataGetValueSafeUnbox) ? android.view.View.VISIBLE : android.view.View.GONE;
				// read safeUnbox(viewModel.showFullPageErrorLiveData.getValue()) ? View.GONE : View.VISIBLE
				visibility2 = (showFullPageErrorLiveDataGetValueSafeUnbox) ? android.view.View.GONE : android.view.View.VISIBLE;
			}
			if ((dirtyFlags & 0xc8L) != 0) {
				if (viewModel != null) {
					// read viewModel.errorMessageLiveData
					errorMessageLiveData = viewModel.errorMessageLiveData;
				}
				updateLiveDataRegistration(3, errorMessageLiveData);

				// A null message Integer is passed on unchanged to setErrorMessage.
				if (errorMessageLiveData != null) {
					// read viewModel.errorMessageLiveData.getValue()
					errorMessageLiveDataValue = errorMessageLiveData.getValue();
				}
			}
			if ((dirtyFlags & 0xd0L) != 0) {
				if (viewModel != null) {
					// read viewModel.enableSubmitButtonLiveData
					enableSubmitButtonLiveData = viewModel.enableSubmitButtonLiveData;
				}
				updateLiveDataRegistration(4, enableSubmitButtonLiveData);

				// The submit button is enabled only when the value unboxes to true; a null value
				// disables it.
				if (enableSubmitButtonLiveData != null) {
					// read viewModel.enableSubmitButtonLiveData.getValue()
					java.lang.Boolean enableSubmitButtonLiveDataGetValue = enableSubmitButtonLiveData.getValue();

					// read safeUnbox(viewModel.enableSubmitButtonLiveData.getValue())
					enableSubmitButtonLiveDataGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(
							enableSubmitButtonLiveDataGetValue);
				}
			}
		}
		if ((dirtyFlags & 0xc2L) != 0) {
			TextViewBindingAdapter.setText(this.descriptionView, surveyLiveDataValueDescription);
			TextViewBindingAdapter.setText(this.titleView, surveyLiveDataValueName);
		}
		// The two views swap: a true showFullPageError shows the error-retry root and hides the
		// flipper, while false or null hides the error and shows the flipper.
		if ((dirtyFlags & 0xc4L) != 0) {
			this.errorRetry.getRoot().setVisibility(visibility1);
			this.flipper.setVisibility(visibility2);
		}
		if ((dirtyFlags & 0xc8L) != 0) {
			this.errorRetry.setErrorMessage(errorMessageLiveDataValue);
		}
		if ((dirtyFlags & 0xc1L) != 0) {
			// The unboxed flag is boxed again for the included binding's Boolean setter.
			this.loadingBinding.setIsLoading(loadingLiveDataGetValueSafeUnbox);
		}
		if ((dirtyFlags & 0xd0L) != 0) {
			this.actionButton.setEnabled(enableSubmitButtonLiveDataGetValueSafeUnbox);
		}
		// Flushing the included bindings last lets the values set on them above take effect in
		// this same pass rather than waiting for their own rebind.
		executeBindingsOn(errorRetry);
		executeBindingsOn(loadingBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in either included binding also counts, since executeBindings flushes both.
		if (errorRetry.hasPendingBindings()) {
			return true;
		}
		if (loadingBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assignment rather than OR drops other pending bits, since 0x80 alone already selects
			// every group in executeBindings.
			dirtyFlags = 0x80L;
		}
		errorRetry.invalidateAll();
		loadingBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner owner) {
		// LiveData observation needs a lifecycle owner, so the same owner is handed to both
		// included bindings.
		super.setLifecycleOwner(owner);
		errorRetry.setLifecycleOwner(owner);
		loadingBinding.setLifecycleOwner(owner);
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Each localFieldId is the slot used in updateLiveDataRegistration, 0 to 4, with 5 for the
		// error-retry binding; each handler casts the object to that slot's type.
		switch (localFieldId) {
		case 0:
			return onChangeViewModelLoadingLiveData((LiveData<java.lang.Boolean>) object, fieldId);
		case 1:
			return onChangeViewModelSurveyLiveData((LiveData<Survey>) object, fieldId);
		case 2:
			return onChangeViewModelShowFullPageErrorLiveData((LiveData<java.lang.Boolean>) object, fieldId);
		case 3:
			return onChangeViewModelErrorMessageLiveData((LiveData<java.lang.Integer>) object, fieldId);
		case 4:
			return onChangeViewModelEnableSubmitButtonLiveData((LiveData<java.lang.Boolean>) object, fieldId);
		case 5:
			return onChangeErrorRetry((ErrorRetryBinding) object, fieldId);
		}
		// An unknown slot reports no change.
		return false;
	}

	// a field id of 0 means that the whole observed object changed
	private boolean onChangeViewModelLoadingLiveData(LiveData<java.lang.Boolean> viewModelLoadingLiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelSurveyLiveData(LiveData<Survey> viewModelSurveyLiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelShowFullPageErrorLiveData(LiveData<java.lang.Boolean> viewModelShowFullPageErrorLiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelErrorMessageLiveData(LiveData<java.lang.Integer> viewModelErrorMessageLiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelEnableSubmitButtonLiveData(LiveData<java.lang.Boolean> viewModelEnableSubmitButtonLiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeErrorRetry(ErrorRetryBinding errorRetryBinding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(SurveyViewModel Viewmodel) {
		this.viewModel = Viewmodel;
		synchronized (this) {
			// 0x40 belongs to every group mask, so the next pass rereads all five LiveData fields
			// of the new model and re-registers each slot.
			dirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// viewModel is the only variable this layout accepts. Any other id returns false.
		if (BR.viewModel == variableId) {
			setViewModel((SurveyViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

}
