/*
 * Wraps a linear-layout root and one linear-layout panel inside it, both fixed at construction.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualPanelBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final LinearLayout leftPanel;

   public DualPanelBinding(@NonNull LinearLayout rootView,
                           @NonNull LinearLayout leftPanel) {
      this.rootView = rootView;
      this.leftPanel = leftPanel;
   }

   @NonNull
   @Override
   public final View getRoot() {
      // getRoot returns the outer layout, not leftPanel, even though both have the LinearLayout
      // type.
      return rootView;
   }

   
}
