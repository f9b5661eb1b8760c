/*
 * Holds fixed references to the views of one account row so callers use fields instead of repeated
 * ID lookups. Every field is public and final, set once by the constructor, and getRoot returns
 * the same root layout that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.sc.ui_components.textview.AccountNameTextView;

public final class AccountItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final AccountNameTextView accountNameView;

    public AccountItemBinding(
            @NonNull LinearLayout root, @NonNull TextView titleView,
            @NonNull AppCompatImageView iconView, @NonNull TextView subtitleView,
            @NonNull AccountNameTextView accountNameView) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.accountNameView = accountNameView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
