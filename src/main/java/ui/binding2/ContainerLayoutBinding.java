/*
 * View binding for a container whose ConstraintLayout root wraps one nested ItemLayoutBinding;
 * callers reach the item's views through content, while getRoot returns only the outer root.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ItemLayoutBinding content;

    public ContainerLayoutBinding(@NonNull ConstraintLayout root, @NonNull ItemLayoutBinding content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
