/*
 * Represents a header bar: a relative-layout root with a close ImageView and a title TextView.
 * Besides the plain constructor, bind looks up both children by id from a given root and fails
 * with a named error when either one is missing.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sc.ui_components.R;

public final class HeaderBarBinding implements ViewBinding {
   @NonNull

   public final RelativeLayout rootLayout;
   @NonNull

   public final ImageView closeIcon;
   @NonNull

   public final TextView titleText;

   public HeaderBarBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView closeIcon, @NonNull TextView titleText) {
      this.rootLayout = rootLayout;
      this.closeIcon = closeIcon;
      this.titleText = titleText;
   }

   @Override
   @NonNull

   public final View getRoot() {
      return rootLayout;
   }

   @NonNull
   public static HeaderBarBinding bind(@NonNull View rootView) {
      // rootView must be a RelativeLayout, or this cast throws ClassCastException before any
      // lookup runs.
      RelativeLayout layout = (RelativeLayout)rootView;
      // Holds the id being looked up, so a missing view can be reported by name.
      int id = R.id.headerCloseBtn;
      ImageView closeIcon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIcon != null) {
         // The title is looked up only if the close icon was found, so at most two lookups run,
         // always in this order.
         id = R.id.headerTitle;
         TextView titleText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            return new HeaderBarBinding(layout, closeIcon, titleText);
         }
      }

      // Reached only after a lookup returned null, and id then holds the id that failed. For
      // example, if only the title is absent, the exception carries the title's resource name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

}
