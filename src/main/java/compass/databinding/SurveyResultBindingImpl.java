/*
 * Shows a survey result from a SurveyStateViewModel. A single observed LiveData, the model's
 * state, supplies the result texts, the QR name, the date, the retake button and the color strings
 * used to tint them, and the whole state also goes to the root StripedLayout. A new model, a state
 * change or invalidateAll sets a bit and asks for a rebind. executeBindings takes and clears the
 * bits under the lock, then walks state, result, retake and qr with null checks. Any bit triggers
 * this, and every bound view is then set in one block.
 */
package compass.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import org.lorberix.compass.BR;
import org.lorberix.compass.R;
import org.lorberix.compass.api.QR;
import org.lorberix.compass.api.Retake;
import org.lorberix.compass.api.SurveyResult;
import org.lorberix.compass.survey.StripedLayout;

import app.survey.SurveyStateViewModel;
import bindings.TintBindingAdapters;

public class SurveyResultBindingImpl extends SurveyResultBinding  {

    /**
     * Views found by id rather than by binding tag: refresh 11, plainTextNotification 12,
     * userImage 13; slots 0 to 10 come from tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 11);
        sViewsWithIds.put(R.id.plainTextNotification, 12);
        sViewsWithIds.put(R.id.userImage, 13);
    }
    // dirty flags: 0x1 viewModel.state, 0x2 viewModel, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public SurveyResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots in all, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private SurveyResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local slot, 0, for the model's state LiveData; slot 0 of the array, the root, is the
        // StripedLayout kept as coordinator.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (StripedLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (NestedScrollView) bindings[12]
            , (SwipeRefreshLayout) bindings[11]
            , (MaterialButton) bindings[9]
            , (TextView) bindings[5]
            , (ImageView) bindings[13]
        );
        // Clears the tags that mapBindings used to find slots 0 to 10 on these eleven views.
        this.account.setTag(null);
        this.messageView.setTag(null);
        this.footerView.setTag(null);
        this.coordinator.setTag(null);
        this.colorView.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.qrNameView.setTag(null);
        this.emphasizedView.setTag(null);
        this.retakeButton.setTag(null);
        this.dateView.setTag(null);
        // Tagging the root with this binding lets the runtime look it up from the view later.
        root.setTag(R.id.dataBinding, this);
        // Queues the first pass, so every view is set even before a model arrives.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone is enough because it lies in the 0x7 mask, so the next pass rebinds every
            // view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's flags count, since it has no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable. Any other id returns false so the caller knows the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            // Throws ClassCastException unless the object is a SurveyStateViewModel.
            setViewModel((SurveyStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SurveyStateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in the 0x7 mask, so a new model re-registers the state LiveData and rebinds
            // all views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((LiveData<SurveyStateViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(LiveData<SurveyStateViewModel.State> ViewModelState, int fieldId) {
        // Marks the state dirty only for field id 0, then returns true so the runtime requests a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a state change during the pass sets a new bit for the
        // next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String resultViewModelMessage = null;
        String resultViewModelFooter = null;
        String resultViewModelColor = null;
        String viewModelResultQrA = null;
        QR resultViewModelQr = null;
        String resultViewModelTitle = null;
        Retake viewModelResultRetake = null;
        String viewModelTextColor = null;
        int viewModelShowEmphasized = 0;
        String viewModelResultDate = null;
        String resultViewModelEmphasized = null;
        SurveyResult viewModelResult = null;
        boolean viewModelResultRetakeA = false;
        int visibilityResultRetakeAViewGone = 0;
        String viewResultRetakeB = null;
        LiveData<SurveyStateViewModel.State> viewModelStateLiveData = null;
        SurveyStateViewModel.State viewModelState = null;
        String viewModelLinkColor = null;
        String viewModelButtonTextColor = null;
        SurveyStateViewModel viewModel = mViewModel;

        // Any of the three bits leads to the same full read, because no per-view masks are kept
        // here.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.stateLiveData;
                }
                // Re-points slot 0 at the current model's state LiveData, so a swapped model's
                // state is the one observed.
                updateLiveDataRegistration(0, viewModelStateLiveData);


                if (viewModelStateLiveData != null) {
                    viewModelState = viewModelStateLiveData.getValue();
                }
                // A null at any step (model, LiveData, state, result, retake, qr) leaves the
                // values below it at their null, 0 or false defaults, and the later reads are
                // skipped.
                if (viewModelState != null) {
                    // read viewModel.state.result
                    viewModelResult = viewModelState.getResult();
                    // read viewModel.state.resultDate
                    viewModelResultDate = viewModelState.getResultDate();
                    // read viewModel.state.textColor
                    viewModelTextColor = viewModelState.getTextColor();
                    // read viewModel.state.showEmphasized
                    viewModelShowEmphasized = viewModelState.getShowEmphasized();
                    // read viewModel.state.linkColor
                    viewModelLinkColor = viewModelState.getLinkColor();
                    // read viewModel.state.buttonTextColor
                    viewModelButtonTextColor = viewModelState.getButtonTextColor();
                }
                if (viewModelResult != null) {
                    // read viewModel.state.result.retake
                    viewModelResultRetake = viewModelResult.getRetake();
                    // read viewModel.state.result.color
                    resultViewModelColor = viewModelResult.getColor();
                    // read viewModel.state.result.footer
                    resultViewModelFooter = viewModelResult.getFooter();
                    // read viewModel.state.result.emphasized
                    resultViewModelEmphasized = viewModelResult.getEmphasized();
                    // read viewModel.state.result.qr
                    resultViewModelQr = viewModelResult.getQr();
                    // read viewModel.state.result.message
                    resultViewModelMessage = viewModelResult.getMessage();
                    // read viewModel.state.result.title
                    resultViewModelTitle = viewModelResult.getTitle();
                }
                if (viewModelResultRetake != null) {
                    // read viewModel.state.result.retake.text
                    viewResultRetakeB = viewModelResultRetake.getText();
                    // read viewModel.state.result.retake.visible
                    viewModelResultRetakeA = viewModelResultRetake.getShow();
                }
                if (resultViewModelQr != null) {
                    // read viewModel.state.result.qr.name
                    viewModelResultQrA = resultViewModelQr.getName();
                }

                // Example: a retake that reports true gives View.VISIBLE; a null retake or result
                // leaves false, so the retake button is GONE.
                boolean retakeVisible = ViewDataBinding.safeUnbox(viewModelResultRetakeA);

                if ((dirtyFlags & 0x7L) != 0) {
                    if (retakeVisible) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
            }


                // read viewModel.state.result.retake.visible ? View.VISIBLE : View.GONE
                visibilityResultRetakeAViewGone = retakeVisible ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Colors arrive as strings parsed with Color.parseColor, which accepts forms such as
            // #RRGGBB; textColor tints the account and icon images, the retake background and most
            // texts.
            this.account.setColorFilter(Color.parseColor(viewModelTextColor));
            // linkColor is used only for links inside the message and footer texts.
            this.messageView.setLinkTextColor(Color.parseColor(viewModelLinkColor));
            TextViewBindingAdapter.setText(this.messageView, resultViewModelMessage);
            TintBindingAdapters.setTextColor(this.messageView, viewModelTextColor);
            this.footerView.setLinkTextColor(Color.parseColor(viewModelLinkColor));
            TextViewBindingAdapter.setText(this.footerView, resultViewModelFooter);
            TintBindingAdapters.setTextColor(this.footerView, viewModelTextColor);
            // The StripedLayout gets the whole state object, which may be null, rather than single
            // fields.
            this.coordinator.setState(viewModelState);
            TextViewBindingAdapter.setText(this.colorView, resultViewModelColor);
            TintBindingAdapters.setTextColor(this.colorView, viewModelTextColor);
            TextViewBindingAdapter.setText(this.titleView, resultViewModelTitle);
            TintBindingAdapters.setTextColor(this.titleView, viewModelTextColor);
            this.iconView.setColorFilter(Color.parseColor(viewModelTextColor));
            TextViewBindingAdapter.setText(this.qrNameView, viewModelResultQrA);
            TintBindingAdapters.setTextColor(this.qrNameView, viewModelTextColor);
            TextViewBindingAdapter.setText(this.emphasizedView, resultViewModelEmphasized);
            // showEmphasized is an int given straight to setVisibility, so it must be a View
            // visibility constant; with no state it stays 0, which is View.VISIBLE.
            this.emphasizedView.setVisibility(viewModelShowEmphasized);
            // The button background takes the text color, while its label uses buttonTextColor.
            this.retakeButton.getBackground().setTint(Color.parseColor(viewModelTextColor));
            TextViewBindingAdapter.setText(this.retakeButton, viewResultRetakeB);
            TintBindingAdapters.setTextColor(this.retakeButton, viewModelButtonTextColor);
            this.retakeButton.setVisibility(visibilityResultRetakeAViewGone);
            TextViewBindingAdapter.setText(this.dateView, viewModelResultDate);
            TintBindingAdapters.setTextColor(this.dateView, viewModelTextColor);
        }
    }
}
