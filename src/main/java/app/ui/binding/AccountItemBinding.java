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
    public final TextView downloadErrorLabelTextview;

    @NonNull
    public final AppCompatImageView statementAction;

    @NonNull
    public final TextView statementDate;

    @NonNull
    public final AccountNameTextView statementName;

    public AccountItemBinding(
            @NonNull LinearLayout root, @NonNull TextView downloadErrorLabelTextview,
            @NonNull AppCompatImageView statementAction, @NonNull TextView statementDate,
            @NonNull AccountNameTextView statementName) {
        this.root = root;
        this.downloadErrorLabelTextview = downloadErrorLabelTextview;
        this.statementAction = statementAction;
        this.statementDate = statementDate;
        this.statementName = statementName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
