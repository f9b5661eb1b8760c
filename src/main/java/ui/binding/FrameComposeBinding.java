/*
 * Holds a FrameLayout root and the ComposeView it hosts, both fixed at construction. getRoot hands
 * back the frame, while the Compose content is set through composeView.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FrameComposeBinding implements ViewBinding {
   @NonNull

   public final FrameLayout rootLayout;
   @NonNull

   public final ComposeView composeView;

   public FrameComposeBinding(@NonNull FrameLayout rootLayout, @NonNull ComposeView composeView) {
      this.rootLayout = rootLayout;
      this.composeView = composeView;
   }

   @Override
   @NonNull

   public final View getRoot() {
      return rootLayout;
   }
}
