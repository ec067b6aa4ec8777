/*
 * Maps this module's layouts to their data-binding classes for the Android data binding library. A
 * layout resource id is first translated into a small local number through a lookup table. The
 * view's tag, of the form "layout/<name>_0", is then checked before the matching binding class is
 * built. Further tables map tags back to layout ids and BR ids to variable names. The mappers of
 * other modules are listed so the library can consult them as well.
 */
package org.lorberix.compass;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityMainBindingImpl;
import databinding.ErrorRetryBindingImpl;
import databinding.HelpBindingImpl;
import compass.databinding.LoadingBindingImpl;
import databinding.NavigationBindingImpl;
import databinding.PrivacyBindingImpl;
import compass.databinding.QuestionBindingImpl;
import compass.databinding.SignOutBindingImpl;
import compass.databinding.SplashBindingImpl;
import compass.databinding.SurveyResultBindingImpl;
import compass.databinding.SurveyBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ERRORRETRY = 2;

  private static final int LAYOUT_FRAGMENTHELP = 3;

  private static final int LAYOUT_FRAGMENTNAVIGATION = 4;

  private static final int LAYOUT_FRAGMENTPRIVACY = 5;

  private static final int LAYOUT_FRAGMENTRESULT = 6;

  private static final int LAYOUT_FRAGMENTSIGNOUT = 7;

  private static final int LAYOUT_FRAGMENTSPLASH = 8;

  private static final int LAYOUT_FRAGMENTSURVEY = 9;

  private static final int LAYOUT_LOADING = 10;

  private static final int LAYOUT_SURVEYROW = 11;

  /**
   * Keyed by R.layout id and valued by the local numbers above. It holds eleven entries, one per
   * layout, matching its initial capacity.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_retry, LAYOUT_ERRORRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation, LAYOUT_FRAGMENTNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_out, LAYOUT_FRAGMENTSIGNOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey, LAYOUT_FRAGMENTSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading, LAYOUT_LOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_row, LAYOUT_SURVEYROW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module yields 0 here, so it skips the checks below and ends at the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag names the layout variant that inflated the view, so a view without a tag cannot be
      // matched to a binding class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. For example, R.layout.fragment_help maps to 3
      // and needs the tag "layout/fragment_help_0" to build HelpBindingImpl. Any other tag throws
      // IllegalArgumentException rather than returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORRETRY: {
          if("layout/error_retry_0".equals(tag)) {
            return new ErrorRetryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_retry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if("layout/fragment_help_0".equals(tag)) {
            return new HelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATION: {
          if("layout/fragment_navigation_0".equals(tag)) {
            return new NavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACY: {
          if("layout/fragment_privacy_0".equals(tag)) {
            return new PrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULT: {
          if("layout/fragment_result_0".equals(tag)) {
            // The class built here is not named after its layout, so renaming either side must
            // keep this pairing.
            return new SurveyResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNOUT: {
          if("layout/fragment_sign_out_0".equals(tag)) {
            return new SignOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if("layout/fragment_splash_0".equals(tag)) {
            return new SplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSURVEY: {
          if("layout/fragment_survey_0".equals(tag)) {
            // fragment_survey is bound by SurveyBinding, not by a class with the Impl suffix.
            return new SurveyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_survey is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADING: {
          if("layout/loading_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYROW: {
          if("layout/survey_row_0".equals(tag)) {
            // survey_row rows are bound by QuestionBindingImpl.
            return new QuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_row is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. After the check, every path returns null, because no
      // case here builds a binding from several root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Looks the tag up in the nested table keyed by tag strings. A tag not found gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the five mappers added below, which are returned in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.emmano.adapt.DataBinderMapperImpl());
    result.add(new org.lorberix.mobility.base.DataBinderMapperImpl());
    result.add(new org.lorberix.mobility.login.DataBinderMapperImpl());
    result.add(new org.lorberix.mobility.pin.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for a BR id not in the table, since SparseArray.get returns null for missing
   * keys.
   */
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Variable names by BR id, as the layouts declare them.
   */
  private static class InnerBrLookup {
    /**
     * Six entries, including the library's BR._all id.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(6);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.errorMessage, "errorMessage");
      sKeys.put(BR.fragment, "fragment");
      sKeys.put(BR.isLoading, "isLoading");
      sKeys.put(BR.question, "question");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Maps tag strings back to R.layout ids. Each key is the tag that getDataBinder accepts for that
   * layout, so this table, the table above and the switch must be edited together.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/error_retry_0", R.layout.error_retry);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_navigation_0", R.layout.fragment_navigation);
      sKeys.put("layout/fragment_privacy_0", R.layout.fragment_privacy);
      sKeys.put("layout/fragment_result_0", R.layout.fragment_result);
      sKeys.put("layout/fragment_sign_out_0", R.layout.fragment_sign_out);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_survey_0", R.layout.fragment_survey);
      sKeys.put("layout/loading_0", R.layout.loading);
      sKeys.put("layout/survey_row_0", R.layout.survey_row);
    }
  }
}
