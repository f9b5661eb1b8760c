/*
 * Holds a card layout's views: a constraint-layout root, title and subtitle text views and a
 * shapeable avatar image. All are final and assigned only in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final ShapeableImageView avatar;

    /**
     * Title and subtitle share a type, so swapping those two arguments still compiles but binds
     * each label to the other field.
     */
    public AvatarCardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull ShapeableImageView avatar) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
