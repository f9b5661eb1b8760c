/*
 * Holds the four views of an action layout: a constraint-layout root, an icon image, a Material
 * button and a text label. Every field is final and filled only by the constructor, so a binding
 * keeps pointing at the same views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionButtonBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final AppCompatTextView label;

    /**
     * Each argument has a distinct type, so the compiler rejects any swap of them.
     */
    public ActionButtonBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon, @NonNull MaterialButton button, @NonNull AppCompatTextView label) {
        this.root = root;
        this.icon = icon;
        this.button = button;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the constraint-layout root, never one of its child views.
        return this.root;
    }
}
