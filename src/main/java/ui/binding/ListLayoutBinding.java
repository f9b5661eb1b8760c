/*
 * Holds a constraint-layout root and the RecyclerView inside it as final, non-null references, so
 * callers reach both views directly without looking them up again.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListLayoutBinding implements ViewBinding {
   @NonNull

   public final ConstraintLayout rootLayout;
   @NonNull

   public final RecyclerView recyclerView;

   public ListLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView) {
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
   }

   @Override
   @NonNull

   public final View getRoot() {
      // getRoot returns the constraint layout passed to the constructor, and that layout is the
      // view callers attach.
      return rootLayout;
   }
}
