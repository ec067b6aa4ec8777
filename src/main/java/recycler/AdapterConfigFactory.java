package recycler;

import androidx.appcompat.widget.x_2;

import functions.Function0;
import functions.Function2;

import intrinsics.Intrinsics;

import lambda.Lambda;

/**
 * Captures the layout, view type and binder that every created holder reads.
 */
public final class AdapterConfigFactory
    extends Lambda implements Function0 {

  public final int layoutId;
  public final int viewType;
  public final Function2 binder;

  public AdapterConfigFactory(
    int layoutId,
    int viewType,
    Function2 binder
  ) {
    super(0);
    this.layoutId = layoutId;
    this.viewType = viewType;
    this.binder = binder;
  }

  @Override
  public Object invoke() {
    // Each call builds a fresh config and adapter. The holder factory keeps this object and reads
    // its final fields when inflating.
    final x_2 config = new x_2(15);
    final BindingViewHolderFactory create = new BindingViewHolderFactory(config, this);
    Intrinsics.m(create, "create");
    config.g = create;

    final ViewTypeResolver viewTypes = ViewTypeResolver.INSTANCE;

    Intrinsics.m(viewTypes, "viewTypes");

    config.h = viewTypes;

    return new QuestionAdapter(config, null, 2);
  }
}
