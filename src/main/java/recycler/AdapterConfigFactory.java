/*
 * Builds a new ModelAdapter for Question items on each invoke. It gives a fresh AdapterDSL a
 * BindingViewHolderFactory, which reads this object's layout id, view type and binder each time a
 * holder is created. It also registers the shared ViewTypeResolver instance for view types.
 */
package recycler;

import me.emmano.adapt.AdapterDSL;
import me.emmano.adapt.ModelAdapter;

import org.lorberix.compass.api.Question;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class AdapterConfigFactory
    extends Lambda<ModelAdapter<Question>> implements Function0<ModelAdapter<Question>> {

  public final int layoutId;
  public final int viewType;
  public final Function2 binder;

  public AdapterConfigFactory(
    int layoutId,
    int viewType,
    Function2 binder
  ) {
    // Arity 0 matches Function0, whose invoke takes no arguments.
    super(0);
    this.layoutId = layoutId;
    this.viewType = viewType;
    this.binder = binder;
  }

  @Override
  public ModelAdapter<Question> invoke() {
    final AdapterDSL<Question> config = new AdapterDSL<>();
    final BindingViewHolderFactory create = new BindingViewHolderFactory(config, this);
    Intrinsics.checkParameterIsNotNull(create, "create");
    config.onCreateViewHolder(create);

    final ViewTypeResolver viewTypes = ViewTypeResolver.INSTANCE;

    Intrinsics.checkParameterIsNotNull(viewTypes, "viewTypes");

    config.getViewTypes(viewTypes);

    return new ModelAdapter<>(config);
  }
}
