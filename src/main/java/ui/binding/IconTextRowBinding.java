/*
 * Bundles a linear-layout row with its icon ImageView and AppCompatTextView label, all set once
 * through the constructor and never reassigned, so a holder can update the row's image and text
 * directly.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class IconTextRowBinding implements ViewBinding {
   @NonNull

   public final LinearLayout rootLayout;
   @NonNull

   public final ImageView iconView;
   @NonNull

   public final AppCompatTextView labelView;

   /**
    * The constructor stores each argument as given without checking it, so a null would only show
    * up later, when that view is used.
    */
   public IconTextRowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconView, @NonNull AppCompatTextView labelView) {
      this.rootLayout = rootLayout;
      this.iconView = iconView;
      this.labelView = labelView;
   }

   @Override
   @NonNull

   public final View getRoot() {
      return rootLayout;
   }
}
