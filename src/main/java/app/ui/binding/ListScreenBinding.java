package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sc.ui_components.textview.AccountNameTextView;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AccountNameTextView accountNameView;

    public ListScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageButton closeButton, @NonNull ComposeView composeView,
            @NonNull RecyclerView recyclerView, @NonNull AccountNameTextView accountNameView) {
        this.root = root;
        this.closeButton = closeButton;
        this.composeView = composeView;
        this.recyclerView = recyclerView;
        this.accountNameView = accountNameView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
