/*
 * Holds a row with an outer constraint layout, an inner content constraint layout and one
 * AppCompatTextView for the value, each stored once and exposed as a final field.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SplitRowBinding implements ViewBinding {
   @NonNull

   public final ConstraintLayout rootLayout;
   @NonNull

   public final ConstraintLayout contentLayout;
   @NonNull

   public final AppCompatTextView valueText;

   public SplitRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView valueText) {
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.valueText = valueText;
   }

   @Override
   @NonNull

   public final View getRoot() {
      // Returns the outer layout, not contentLayout, though both are ConstraintLayout.
      return rootLayout;
   }


}
