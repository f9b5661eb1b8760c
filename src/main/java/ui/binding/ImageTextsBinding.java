/*
 * Keeps a constraint-layout root with an ImageView and two AppCompatTextView lines as final fields
 * set once, so an adapter or screen can fill in the image and both lines without any view lookups.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextsBinding implements ViewBinding {
   @NonNull

   public final ConstraintLayout rootLayout;
   @NonNull

   public final ImageView iconView;
   @NonNull

   public final AppCompatTextView primaryText;
   @NonNull

   public final AppCompatTextView secondaryText;

   /**
    * The primary and secondary text views share a type, so the compiler cannot catch them being
    * passed in swapped order.
    */
   public ImageTextsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView, @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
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
