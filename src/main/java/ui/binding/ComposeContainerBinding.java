/*
 * Pairs a ComposeView with a nested HeaderBarBinding inside a linear-layout root, so the header's
 * close icon and title are reached through headerBinding rather than through fields of their own
 * here.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeContainerBinding implements ViewBinding {
   @NonNull

   public final LinearLayout rootLayout;
   @NonNull

   public final ComposeView composeView;
   @NonNull

   public final HeaderBarBinding headerBinding;

   public ComposeContainerBinding(@NonNull LinearLayout rootLayout, @NonNull ComposeView composeView, @NonNull HeaderBarBinding headerBinding) {
      this.rootLayout = rootLayout;
      this.composeView = composeView;
      this.headerBinding = headerBinding;
   }

   @Override
   @NonNull

   public final View getRoot() {
      // Only the outer layout is returned here. The header keeps its own root, reachable through
      // headerBinding.getRoot.
      return rootLayout;
   }


}
