/*
 * Wraps the constraint-layout root of a profile header layout. Only the root is stored, and
 * getRoot always returns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileHeaderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public ProfileHeaderBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView name, @NonNull ImageView avatar, @NonNull AppCompatTextView email, @NonNull AppCompatTextView phone, @NonNull AppCompatTextView address, @NonNull AppCompatTextView status) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the constraint layout passed as the first constructor argument.
        return this.root;
    }
}
