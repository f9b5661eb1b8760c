/*
 * Abstract data-binding holder whose only bound view is a ConstraintLayout container;
 * InsightCardBinding extends it.
 */
package ui.timeline.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBindingBase extends ViewDataBinding {

 @NonNull
 public final ConstraintLayout container;

 public ContainerBindingBase(
		Object bindingComponent,
		View root,
		ConstraintLayout container
 ) {
  super(bindingComponent, root, 0);
  this.container = container;
 }

}
