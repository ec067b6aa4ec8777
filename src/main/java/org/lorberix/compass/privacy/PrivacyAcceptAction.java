package org.lorberix.compass.privacy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.NavHostFragment;

import org.lorberix.compass.R;

import privacy.AcceptPrivacyBlock;
import app.privacy.PrivacyViewModel;

import kotlin.Unit;

/**
 * Runs when the privacy notice is accepted. super(0) gives the lambda an arity of zero arguments.
 */
public final class PrivacyAcceptAction extends Lambda<Unit> implements Function0<Unit> {
  public final PrivacyFragment fragment;

  public PrivacyAcceptAction(PrivacyFragment fragment) {
      super(0);
      this.fragment = fragment;
  }

  @Override
  public final Unit invoke() {
      PrivacyFragment privacyFragment = fragment;
      PrivacyViewModel viewModel = privacyFragment.getViewModel();

      // The accept block posts the acceptance and then returns to the navigation screen, whose
      // poll must see it; the screen event is logged at once.
      viewModel.launch(new AcceptPrivacyBlock(viewModel, NavHostFragment.findNavController(this.fragment)));
      fragment.analyticsHelper.getValue().trackScreen("privacy-accepted");
      return Unit.INSTANCE;
  }
}
