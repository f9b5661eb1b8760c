/*
 * An image button that keeps a checked state, exposes it to drawables through the is_checked state
 * attribute and reports changes to one listener. A click changes the state according to the
 * personality attribute before normal click handling runs. The state survives view recreation
 * through SavedState.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import com.belrazo.binder.R;

public class CheckableImageButton extends AppCompatImageButton implements Checkable {
    /**
     * Merged into the drawable state while checked, so selectors can style the checked look.
     */
    private static final int[] CHECKED_STATE_SET = { R.attr.is_checked };

    public interface OnCheckedChangeListener {
        public void onCheckedChanged(CheckableImageButton widget, boolean checked);
    }

    /**
     * Read from XML, default 1. With 0 a click only checks the button, with 1 it toggles, and any
     * other value leaves the state unchanged on click.
     */
    private int personality;
    private boolean checked;
    private OnCheckedChangeListener listener;
    /**
     * Guards against re-entry: if the listener itself calls setChecked, the state still changes
     * but the listener is not called again for that nested change.
     */
    private boolean notifying;

    public CheckableImageButton(Context context) {
        this(context, null);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableImageButton);
        personality = a.getInt(R.styleable.CheckableImageButton_personality, 1);
        // Runs before any listener can be set, so the initial XML state never triggers a callback.
        setChecked(a.getBoolean(R.styleable.CheckableImageButton_is_checked, false));
        a.recycle();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        switch (personality) {
        case 0:
            setChecked(true);
            break;
        case 1:
            toggle();
            break;
        }

        // The state changes before super.performClick, so click listeners already see the new
        // value.
        return super.performClick();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setChecked(boolean checked) {
        // Setting the current value again is a no-op, with no redraw and no callback.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (!notifying) {
                notifying = true;
                if (listener != null) {
                    listener.onCheckedChanged(this, this.checked);
                }
                notifying = false;
            }
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot for the checked attribute merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.checked = isChecked();
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the state produced by onSaveInstanceState; restoring goes through setChecked, so
        // a changed value notifies the listener.
        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        setChecked(ss.checked);
        requestLayout();
    }

    public static class SavedState extends View.BaseSavedState {
        public boolean checked;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Read back as a boxed Boolean, matching writeValue in writeToParcel.
            this.checked = (Boolean) in.readValue(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(this.checked);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
