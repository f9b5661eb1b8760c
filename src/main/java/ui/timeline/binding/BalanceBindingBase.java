/*
 * Abstract data-binding holder for a balance indicator row with a container, an amount text, an
 * icon, a title and a description view.
 */
package ui.timeline.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BalanceBindingBase extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final AppCompatTextView primaryText;
	@NonNull
	public final AppCompatImageView iconView;
	@NonNull
	public final AppCompatTextView titleText;
	@NonNull
	public final AppCompatTextView descriptionText;

	public BalanceBindingBase(
			Object bindingComponent,
			View root,
			ConstraintLayout container,
			AppCompatTextView primaryText,
			AppCompatImageView iconView,
			AppCompatTextView titleText,
			AppCompatTextView descriptionText
	) {
		// Passes 2 where the other binding bases here pass 0; BalanceIndicatorBinding.g handles
		// indexes 0 and 1.
		super(bindingComponent, root, 2);
		this.container = container;
		this.primaryText = primaryText;
		this.iconView = iconView;
		this.titleText = titleText;
		this.descriptionText = descriptionText;
	}

}
