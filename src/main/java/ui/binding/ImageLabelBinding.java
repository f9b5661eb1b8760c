/*
 * Stores a constraint-layout root with one ImageView and one TextView label as final non-null
 * fields, set once, so callers can set the image and the label text directly.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageLabelBinding implements ViewBinding {
   @NonNull

   public final ConstraintLayout rootLayout;
   @NonNull

   public final ImageView iconView;
   @NonNull

   public final TextView labelText;

   public ImageLabelBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView, @NonNull TextView labelText) {
      this.rootLayout = rootLayout;
      this.iconView = iconView;
      this.labelText = labelText;
   }

   @Override
   @NonNull

   public final View getRoot() {
      return rootLayout;
   }


}
