/*
 * Holds a layout's constraint-layout root and its title text view. Both are final and set once by
 * the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView title;

    public TextItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always the same root object that was passed to the constructor.
        return this.root;
    }
}
