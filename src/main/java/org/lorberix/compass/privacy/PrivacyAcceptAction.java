package org.lorberix.compass.privacy;

import h6.Function0;

import i6.Lambda;

import org.lorberix.compass.R;

import privacy.AcceptPrivacyBlock;
import app.privacy.PrivacyViewModel;

import w5.Unit;

/**
 * Runs when the privacy notice is accepted. super(0) gives the lambda an arity of zero arguments.
 */
public final class PrivacyAcceptAction extends Lambda implements Function0<Unit> {
  public final PrivacyFragment fragment;

  public PrivacyAcceptAction(PrivacyFragment fragment) {
      super(0);
      this.fragment = fragment;
  }

  @Override
  public final Unit invoke() {
      PrivacyFragment privacyFragment = fragment;
      PrivacyViewModel viewModel = privacyFragment.getViewModel();

      // Order: the accept block goes to the view model first, then the screen event, then
      // navigation to the navigation screen.
      viewModel.launch(new AcceptPrivacyBlock(viewModel, null));
      fragment.analyticsHelper.getValue().trackScreen("privacy-accepted");
      p2.a_2.g(this.fragment).navigate(R.id.action_privacyFragment_to_navigationFragment, null, null);
      return Unit.INSTANCE;
  }
}
