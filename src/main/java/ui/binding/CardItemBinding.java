/*
 * Holds a card whose constraint-layout root contains one icon and two text views, a primary line
 * and a secondary line. All four references are fixed at construction, and getRoot exposes the
 * root so the card can be attached or recycled as one view.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
   @NonNull

   public final ConstraintLayout rootLayout;
   @NonNull

   public final ImageView iconView;
   @NonNull

   public final AppCompatTextView primaryText;
   @NonNull

   public final AppCompatTextView secondaryText;

   /**
    * The two text views share a type, so passing them in swapped order still compiles but puts
    * each line's text in the other's view.
    */
   public CardItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView, @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
      this.rootLayout = rootLayout;
      this.iconView = iconView;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   @Override
   @NonNull

   public final View getRoot() {
      return rootLayout;
   }


}
