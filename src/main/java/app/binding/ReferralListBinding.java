/*
 * Holds the views of a list screen: a linear-layout root, a back button, two Compose hosts, an
 * empty-state text, a multi-state view and a recycler list. All seven are final, and getRoot
 * returns the linear layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.sc.ui_components.MultiStateView;

public final class ReferralListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ComposeView headerCompose;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final MultiStateView stateView;
    @NonNull
    public final ComposeView footerCompose;
    @NonNull
    public final RecyclerView itemList;

    /**
     * headerCompose and footerCompose are both ComposeView, so only their argument positions,
     * third and sixth, tell them apart; exchanging them compiles but mixes up header and footer.
     */
    public ReferralListBinding(@NonNull LinearLayout root, @NonNull ImageButton backButton, @NonNull ComposeView headerCompose, @NonNull TextView emptyText, @NonNull MultiStateView stateView, @NonNull ComposeView footerCompose, @NonNull RecyclerView itemList) {
        this.root = root;
        this.backButton = backButton;
        this.headerCompose = headerCompose;
        this.emptyText = emptyText;
        this.stateView = stateView;
        this.footerCompose = footerCompose;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
