/*
 * Holds a constraint-layout root and the single ComposeView inside the layout. Both are final and
 * set once, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ComposeHostBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComposeView composeView;

    /**
     * The two arguments have distinct types, so the compiler catches any swap.
     */
    public ComposeHostBinding(@NonNull ConstraintLayout root, @NonNull ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
