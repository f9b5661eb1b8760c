/*
 * Links an error view's root to its message text view, so callers can set the message directly.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sc.ui_components.error.ErrorComponent;

public final class ErrorBinding implements ViewBinding {
   @NonNull

   public final View rootView;
   @NonNull

   public final AppCompatTextView messageText;

   /**
    * The root must be an ErrorComponent, yet it is kept as a plain View, so getRoot does not
    * expose that type.
    */
   public ErrorBinding(@NonNull ErrorComponent rootView, @NonNull AppCompatTextView messageText) {
      this.rootView = rootView;
      this.messageText = messageText;
   }

   @Override
   @NonNull

   public final View getRoot() {
      return rootView;
   }


}
