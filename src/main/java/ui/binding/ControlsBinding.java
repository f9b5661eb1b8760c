/*
 * Declares the data-binding base for a controls layout: a constraint-layout root, title and action
 * text views, and an icon view. The class is abstract, so instances come from a subclass such as
 * ControlsBindingImpl, which supplies the views and implements the rebinding methods.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ControlsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionText;

    public ControlsBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout _rootLayout, androidx.appcompat.widget.AppCompatTextView _titleText, androidx.appcompat.widget.AppCompatImageView _iconView, androidx.appcompat.widget.AppCompatTextView _actionText) {
        // The base class receives the root view and the binding component first. The four named
        // views are stored afterwards and stay final.
        super(_bindingComponent, _root, 0);
        this.rootLayout = _rootLayout;
        this.titleText = _titleText;
        this.iconView = _iconView;
        this.actionText = _actionText;
    }
}
