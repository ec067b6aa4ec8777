package app.survey.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import coil.Coil;
import coil.request.ImageRequest;

import coil.target.ImageViewTarget;

import com.google.android.material.snackbar.Snackbar;

import compass.databinding.HomeBinding;
import compass.databinding.SurveyResultBinding;

/* Coil 1.x internals (singleton loader) of the image block below, replaced by coil.Coil.imageLoader
import images.ImageLoader;
import images.ImageLoaderFactory;
import images.ImageLoaders;
*/

import org.lorberix.compass.R;
import org.lorberix.compass.api.SurveyResult;
import org.lorberix.compass.navigation.NavigationFragment;
import org.lorberix.compass.survey.SurveyFragment;
import org.lorberix.compass.survey.SurveyResultFragment;


/* Coil 1.x internal request builder of the image block below, replaced by coil.request.ImageRequest
import requests.LoadRequest;
*/

import kotlin.jvm.internal.Intrinsics;

import app.survey.SurveyStateViewModel;

/**
 * One Observer serving three screens. The constructors alone set type, and type picks the branch
 * in onChanged and decides what target and value are cast to.
 */
public final class ResultObserver implements Observer {
    // Selects which fragment's observer this instance acts as.
    public final int type;
    /**
     * Holds the NavigationFragment, HomeBinding or SurveyResultFragment that matches type; a
     * mismatch fails the cast in onChanged.
     */
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                NavigationFragment fragment = (NavigationFragment) target;
                SurveyResult result = (SurveyResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Navigation runs in a coroutine on the fragment's lifecycle scope, so it is
                // cancelled with the fragment's lifecycle instead of running inline in the
                // callback.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigateOnResult(result, fragment, null));
                return;
            case 1:
                HomeBinding binding = (HomeBinding) target;
                Boolean showError = (Boolean) value;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullExpressionValue(showError, "it");
                // A false value shows nothing.
                if (showError) {
                    View rootLayout = binding.rootLayout;
                    Snackbar.make(rootLayout, rootLayout.getResources().getText(R.string.api_error_message), Snackbar.LENGTH_SHORT).show();
                    return;
                }
                return;
            // Reached for type 2 and for any type other than 0 or 1.
            default:
                SurveyResultFragment surveyResultFragment = (SurveyResultFragment) this.target;
                SurveyStateViewModel.State state = (SurveyStateViewModel.State) value;
                Intrinsics.checkNotNullParameter(surveyResultFragment, "this$0");
                // A reload request sends the user back to the navigation fragment and skips all
                // styling and image loading below.
                if (state.getShouldReload()) {
                    NavHostFragment.findNavController(surveyResultFragment).navigate(R.id.navigationFragment, null, null);
                    return;
                }
                String colorHexString = state.getBackgroundColor();
                Intrinsics.checkNotNullParameter(colorHexString, "colorHexString");
                Window window = surveyResultFragment.requireActivity().getWindow();
                Intrinsics.checkNotNullExpressionValue(window, "requireActivity().window");
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window draw system bar backgrounds;
                // without it setStatusBarColor has no visible effect. parseColor throws
                // IllegalArgumentException on text it cannot parse, such as a value without a
                // leading '#'.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(colorHexString));
                SurveyResultBinding surveyResultBinding = surveyResultFragment.binding;
                SwipeRefreshLayout swipeRefreshLayout = null;
                // binding is null when no view is attached; the refresh spinner is then left
                // unstyled without error.
                if (!(surveyResultBinding == null || (swipeRefreshLayout = surveyResultBinding.refreshLayout) == null)) {
                    swipeRefreshLayout.setColorSchemeColors(Color.parseColor(state.getBackgroundColor()));
                }
                SurveyResultBinding surveyResultBinding2 = surveyResultFragment.binding;
                if (surveyResultBinding2 != null) {
                    ImageView imageView = surveyResultBinding2.resultImage;
                    if (imageView != null) {
                        String imageUri = state.getResult().getImage();
                        /* Coil 1.x internals inlined from ImageView.load, replaced by the public call below:
                        Context context = imageView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context,
                                "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
                        // A single shared loader is created on first use. The second null check,
                        // made while holding ImageLoaders.INSTANCE, stops two threads from each
                        // building one.
                        ImageLoader imageLoader = ImageLoaders.imageLoader;
                        if (imageLoader == null) {
                            synchronized (ImageLoaders.INSTANCE) {
                                imageLoader = ImageLoaders.imageLoader;
                                if (imageLoader == null) {
                                    Context applicationContext = context.getApplicationContext();
                                    // An Application that implements ImageLoaderFactory supplies
                                    // the loader. If it does not, or returns null, a default
                                    // loader is built from the context.
                                    ImageLoaderFactory imageLoaderFactory = applicationContext instanceof ImageLoaderFactory ? (ImageLoaderFactory) applicationContext : null;
                                    if (imageLoaderFactory == null) {
                                        imageLoader = null;
                                    } else {
                                        imageLoader = imageLoaderFactory.newImageLoader();
                                    }
                                    if (imageLoader == null) {
                                        int loaderMarker = ImageLoader.INIT_MARKER;
                                        imageLoader = ImageLoader.Companion.INSTANCE.create(context);
                                    }
                                    ImageLoaders.imageLoader = imageLoader;
                                }
                            }
                        }
                        Context viewContext = imageView.getContext();
                        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
                        LoadRequest.Builder builder = new LoadRequest.Builder(viewContext);
                        builder.data = imageUri;
                        builder.target = new ImageViewTarget(imageView);
                        builder.resolvedLifecycle = null;
                        builder.resolvedSizeResolver = null;
                        builder.resolvedScale = null;
                        // Placeholder and error use the same drawable, so a failed load looks the
                        // same as one still pending.
                        builder.placeholderResId = R.drawable.whiteblock_child;
                        builder.placeholderDrawable = null;
                        builder.errorResId = R.drawable.whiteblock_child;
                        builder.errorDrawable = null;
                        // enqueue returns at once; ImageViewTarget sets the image on the view
                        // later.
                        imageLoader.enqueue(builder.build());
                        */
                        Coil.imageLoader(imageView.getContext()).enqueue(new ImageRequest.Builder(imageView.getContext())
                                .data(imageUri)
                                .target(imageView)
                                .placeholder(R.drawable.whiteblock_child)
                                .error(R.drawable.whiteblock_child)
                                .build());
                    }
                }
                return;
        }
    }

    public ResultObserver(HomeBinding binding) {
        this.type = 1;
        this.target = binding;
    }

    public ResultObserver(NavigationFragment fragment) {
        this.type = 0;
        this.target = fragment;
    }

    public ResultObserver(SurveyResultFragment fragment) {
        this.type = 2;
        this.target = fragment;
    }
}
