/*
 * Inflates the statement list layout and checks that its required children exist before building
 * the binding, failing with a message naming the first missing view. The constructor can also be
 * called directly with views found elsewhere; getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sc.ui_components.MultiStateView;
import com.welnozo.estatement.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileStatementListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MultiStateView stateView;

    @NonNull
    public final RecyclerView recyclerView;

    public ProfileStatementListBinding(
            @NonNull ConstraintLayout root,
            @NonNull MultiStateView stateView, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.stateView = stateView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ProfileStatementListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root itself; parent may be null.
        View root = inflater.inflate(R.layout.profile_statement_list, parent, false);
        int id;
        // Each lookup sets id before searching, so breaking out of the labeled block leaves id
        // pointing at the view that failed, for example multiStateView if only that one is absent.
        missingId: {
            id = R.id.downloading;
            // This child must be present for inflation to succeed even though it is not passed on
            // to the binding.
            LottieAnimationView downloading = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
            if (downloading == null) {
                break missingId;
            }

            id = R.id.multiStateView;
            MultiStateView multiStateView = (MultiStateView) ViewBindings.findChildViewById(root, id);
            if (multiStateView == null) {
                break missingId;
            }

            id = R.id.statementRecyclerView;
            RecyclerView statementRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (statementRecyclerView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout whose top view is another type
            // fails here with a ClassCastException.
            return new ProfileStatementListBinding((ConstraintLayout) root, multiStateView, statementRecyclerView);
        }
        // Reached only through a break; the resource name of the failing id goes into the
        // exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
