/*
 * Groups a screen built around a MaterialToolbar with a FrameLayout for content, a
 * ShapeableImageView avatar and a title TextView. The root is typed only as View, and every
 * reference is set once in the constructor and stays fixed for the life of the binding.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ToolbarProfileBinding implements ViewBinding {
   @NonNull

   public final View rootView;
   @NonNull

   public final MaterialToolbar toolbar;
   @NonNull

   public final FrameLayout contentContainer;
   @NonNull

   public final ShapeableImageView avatarImage;
   @NonNull

   public final TextView titleText;

   public ToolbarProfileBinding(@NonNull View rootView, @NonNull MaterialToolbar toolbar, @NonNull FrameLayout contentContainer, @NonNull ShapeableImageView avatarImage, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.toolbar = toolbar;
      this.contentContainer = contentContainer;
      this.avatarImage = avatarImage;
      this.titleText = titleText;
   }

   @Override
   @NonNull

   public final View getRoot() {
      // The root is a plain View here, not a layout subtype, so callers that need layout methods
      // must cast what getRoot returns.
      return rootView;
   }


}
