/*
 * Holds a header made of an outer constraint layout, an inner content layout, two
 * AppCompatImageView icons and two AppCompatTextView texts. The constructor only stores the six
 * references and checks none of them, and getRoot returns the outer layout rather than the inner
 * one.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
   @NonNull

   public final ConstraintLayout rootLayout;
   @NonNull

   public final ConstraintLayout contentLayout;
   @NonNull

   public final AppCompatImageView firstIcon;
   @NonNull

   public final AppCompatImageView secondIcon;
   @NonNull

   public final AppCompatTextView firstText;
   @NonNull

   public final AppCompatTextView secondText;

   /**
    * Each of the three argument pairs shares a type, so every pair must be passed in the layout's
    * order or the views are crossed with no compile error.
    */
   public ProfileHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   @Override
   @NonNull

   public final View getRoot() {
      return rootLayout;
   }


}
