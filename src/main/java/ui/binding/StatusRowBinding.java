/*
 * Keeps a status row's constraint-layout root, two TextViews and an ImageView as final non-null
 * fields set once, so code can write both texts and the icon without searching the view tree.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StatusRowBinding implements ViewBinding {
   @NonNull

   public final ConstraintLayout rootLayout;
   @NonNull

   public final TextView firstText;
   @NonNull

   public final TextView secondText;
   @NonNull

   public final ImageView iconView;

   /**
    * The icon comes last, after both text views, and the two TextView arguments cannot be told
    * apart by type.
    */
   public StatusRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView iconView) {
      this.rootLayout = rootLayout;
      this.firstText = firstText;
      this.secondText = secondText;
      this.iconView = iconView;
   }

   @Override
   @NonNull

   public final View getRoot() {
      return rootLayout;
   }


}
