/*
 * The search fields' text box: it reports each change of its text to its listener (an empty text
 * too), and while it holds text it shows a clear button at its end that empties it and reports
 * onTextCleared. Written from the search screens that use it (SelectBinderFragment,
 * BaseSearchFragment, ChooseSignerFragment, SelectCountryFragment, SharedBindersFragment,
 * ExistChecklistFragment).
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearableEditText extends AppCompatEditText {

    public interface OnEventListener {
        void onTextCleared();

        void onTextChanged(String text);
    }

    private OnEventListener listener;
    private Drawable clearButton;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearButton = getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        if (clearButton != null) {
            clearButton.setBounds(0, 0, clearButton.getIntrinsicWidth(), clearButton.getIntrinsicHeight());
        }
        showClearButton(length() > 0);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClearButton(s.length() > 0);
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                }
            }
        });
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    private void showClearButton(boolean show) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearButton : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP && isOnClearButton(event, end)) {
            setText(null);
            if (listener != null) {
                listener.onTextCleared();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnClearButton(MotionEvent event, Drawable button) {
        int width = button.getBounds().width() + getPaddingEnd();
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            return event.getX() <= width;
        }
        return event.getX() >= getWidth() - width;
    }
}
