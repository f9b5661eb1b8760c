/*
 * Abstract data-binding holder for a loading row. It keeps an icon, a progress spinner, a message
 * text and a clickable action container, all passed in by the subclass and held in public final
 * fields for its bind step.
 */
package ui.timeline.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBindingBase extends ViewDataBinding {

	@NonNull
	public final ImageView icon;
	@NonNull
	public final ProgressBar loadingSpinner;
	@NonNull
	public final AppCompatTextView messageText;
	@NonNull
	public final ConstraintLayout actionContainer;

	public LoadingBindingBase(
			Object bindingComponent,
			View root,
			ImageView icon,
			ProgressBar loadingSpinner,
			AppCompatTextView messageText,
			ConstraintLayout actionContainer
	) {
		super(bindingComponent, root, 0);
		this.icon = icon;
		this.loadingSpinner = loadingSpinner;
		this.messageText = messageText;
		this.actionContainer = actionContainer;
	}

}
