/*
 * Callback pair for walking elements by key path: one reports a change with accumulated results,
 * the other a value.
 */
package app.lottie;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface ElementVisitor {
    void onElementChanged(KeyPath keyPath, int position, ArrayList results, KeyPath partialKeyPath);

    void onResult(@Nullable b7.c_2 item, Object value);
}
