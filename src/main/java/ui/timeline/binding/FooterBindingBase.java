/*
 * Abstract data-binding holder for a footer layout with a ConstraintLayout container and one text
 * view; subclasses supply both from the inflated view array.
 */
package ui.timeline.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FooterBindingBase extends ViewDataBinding {

 @NonNull
 public final ConstraintLayout container;
 @NonNull
 public final AppCompatTextView primaryText;

 public FooterBindingBase(
		Object bindingComponent,
		View root,
		ConstraintLayout container,
		AppCompatTextView primaryText
 ) {
  super(bindingComponent, root, 0);
  this.container = container;
  this.primaryText = primaryText;
 }

}
