/*
 * Views of a profile section header (profile_section_header): root, number, status and title texts.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

public final class ProfileSectionHeaderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView number;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView title;

    public ProfileSectionHeaderBinding(@NonNull ConstraintLayout root, @NonNull TextView number, @NonNull TextView status, @NonNull TextView title) {
        this.root = root;
        this.number = number;
        this.status = status;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
