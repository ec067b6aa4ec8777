/*
 * Abstract binding for the loading layout: it keeps only the constraint-layout root and the
 * isLoading value, and leaves the setter to the subclass, which turns that value into the root's
 * visibility.
 */
package compass.databinding;

import android.view.View;

public abstract class LoadingBindingBase extends androidx.databinding.ViewDataBinding {

	public final androidx.constraintlayout.widget.ConstraintLayout root;

	public java.lang.Boolean isLoading;

	public LoadingBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView child,
								 androidx.constraintlayout.widget.ConstraintLayout rootLayout,
								 androidx.constraintlayout.widget.Guideline guideline, android.widget.ProgressBar progress) {
		super(bindingComponent, root, localFieldCount);
		this.root = rootLayout;
	}

	public abstract void setIsLoading(java.lang.Boolean IsLoading);

}
