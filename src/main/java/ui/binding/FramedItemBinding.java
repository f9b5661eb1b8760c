/*
 * Keeps a frame-layout item holding an AppCompatImageView icon, a LinearLayout body and a TextView
 * label. All are final and assigned once, so a holder can reuse this object for each item it
 * shows.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FramedItemBinding implements ViewBinding {
   @NonNull

   public final FrameLayout rootLayout;
   @NonNull

   public final AppCompatImageView iconView;
   @NonNull

   public final LinearLayout bodyLayout;
   @NonNull

   public final TextView labelText;

   /**
    * Every argument has a different type, so passing them in the wrong order fails to compile
    * rather than binding the wrong view.
    */
   public FramedItemBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageView iconView, @NonNull LinearLayout bodyLayout, @NonNull TextView labelText) {
      this.rootLayout = rootLayout;
      this.iconView = iconView;
      this.bodyLayout = bodyLayout;
      this.labelText = labelText;
   }

   @Override
   @NonNull

   public final View getRoot() {
      return rootLayout;
   }


}
