/*
 * Keeps fixed references to an account card's views: a LinearLayout root, an inner
 * ConstraintLayout, an icon and an account name view. All fields are public and final, filled only
 * by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sc.ui_components.textview.AccountNameTextView;

public final class AccountCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final AccountNameTextView accountNameView;

    public AccountCardBinding(
            @NonNull LinearLayout root,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView,
            @NonNull AccountNameTextView accountNameView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.accountNameView = accountNameView;
    }

    /**
     * Returns the LinearLayout given as root, never contentLayout, so the outermost view is what
     * gets attached.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
