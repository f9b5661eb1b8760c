/*
 * View binding with a ConstraintLayout root that holds a button, an image and two text views. All
 * five references are final and set once by the constructor, so each binding stays tied to the
 * single view tree it was built from.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;

    public ItemLayoutBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton button, @NonNull AppCompatImageView image, @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Returns the ConstraintLayout field typed as plain View, which is what the ViewBinding
     * contract requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
