/*
 * Abstract data-binding holder for an insight entry-point layout. It keeps a ConstraintLayout
 * container and two text views, which a subclass takes from the inflated view array.
 */
package ui.timeline.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InsightEntryPointBindingBase extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final AppCompatTextView primaryText;
	@NonNull
	public final AppCompatTextView secondaryText;

	public InsightEntryPointBindingBase(
			Object bindingComponent,
			View root,
			ConstraintLayout container,
			AppCompatTextView primaryText,
			AppCompatTextView secondaryText
	) {
		super(bindingComponent, root, 0);
		// The fields are assigned only after super returns, so the ViewDataBinding constructor
		// runs before they are set.
		this.container = container;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
	}

}
