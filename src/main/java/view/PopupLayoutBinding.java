/*
 * Holds direct references to the views of a popup layout, so callers reach them without lookups: a
 * FrameLayout root, an image, a card, a container, a vector text view and a footer.
 */
package view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.skydoves.balloon.vectortext.VectorTextView;

import viewbinding.ViewBinding;

public final class PopupLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final VectorTextView textView;

    @NonNull
    public final RelativeLayout footer;

    /**
     * All six views are required and stored as given. The binding adds no behaviour beyond holding
     * them.
     */
    public PopupLayoutBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView, @NonNull CardView cardView, @NonNull RelativeLayout container, @NonNull VectorTextView textView, @NonNull RelativeLayout footer) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.cardView = cardView;
        this.container = container;
        this.textView = textView;
        this.footer = footer;
    }

    /**
     * Satisfies ViewBinding by returning the stored FrameLayout, which never changes because every
     * field is final.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }


}
