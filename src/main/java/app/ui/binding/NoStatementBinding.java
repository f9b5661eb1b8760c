/*
 * Binds an existing view tree for the empty statement state: bind takes the view itself as the
 * LinearLayout root and finds the icon and info text beneath it. The same object is stored as both
 * root and contentLayout. If a child is missing, it throws naming that child's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welnozo.estatement.R;

import androidx.viewbinding.ViewBindings;

public final class NoStatementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView noStatementIcon;

    @NonNull
    public final TextView noStatementInfo;

    @NonNull
    public final LinearLayout contentLayout;

    public NoStatementBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView noStatementIcon, @NonNull TextView noStatementInfo,
            @NonNull LinearLayout contentLayout) {
        this.root = root;
        this.noStatementIcon = noStatementIcon;
        this.noStatementInfo = noStatementInfo;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static NoStatementBinding bind(@NonNull View rootView) {
        // The icon is checked before the info text, and id is updated before each lookup so the
        // thrown message names whichever one failed first.
        int id = R.id.noStatementIcon;
        ImageView noStatementIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (noStatementIcon != null) {
            id = R.id.noStatementInfo;
            TextView noStatementInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noStatementInfo != null) {
                // rootView itself must be a LinearLayout or this cast throws; it fills both the
                // root and contentLayout arguments, so those fields are always the same object
                // when made through bind.
                LinearLayout contentLayout = (LinearLayout) rootView;
                return new NoStatementBinding(contentLayout, noStatementIcon,
                        noStatementInfo, contentLayout);
            }
        }
        // Reached when either lookup returns null; id still holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
