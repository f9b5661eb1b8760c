/*
 * Mixes classic views and Compose in one item: a constraint-layout root holds title and subtitle
 * text views plus a ComposeView whose content is set elsewhere. All references are final, and
 * getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComposeItemBinding implements ViewBinding {
   @NonNull

   public final ConstraintLayout rootLayout;
   @NonNull

   public final AppCompatTextView titleText;
   @NonNull

   public final AppCompatTextView subtitleText;
   @NonNull

   public final ComposeView composeView;

   /**
    * Title comes before subtitle, and both are AppCompatTextView, so the compiler would not catch
    * a swap.
    */
   public ComposeItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull ComposeView composeView) {
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.composeView = composeView;
   }

   @Override
   @NonNull

   public final View getRoot() {
      return rootLayout;
   }


}
