/*
 * Holds the views of an image crop screen: a constraint-layout root, cancel, save and title text
 * views, the crop layout and a second constraint layout, cropContainer. Each field is final and
 * set once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.takusemba.cropme.CropLayout;

public final class CropEditBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView cancelText;
    @NonNull
    public final CropLayout cropLayout;
    @NonNull
    public final AppCompatTextView saveText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout cropContainer;

    /**
     * root and cropContainer are both ConstraintLayout, and the three text views share one type,
     * so these arguments can be swapped silently; keep the order cancel, crop, save, title,
     * container.
     */
    public CropEditBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView cancelText, @NonNull CropLayout cropLayout, @NonNull AppCompatTextView saveText, @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout cropContainer) {
        this.root = root;
        this.cancelText = cancelText;
        this.cropLayout = cropLayout;
        this.saveText = saveText;
        this.titleText = titleText;
        this.cropContainer = cropContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns root only, never cropContainer, even though both have the same type.
        return this.root;
    }
}
