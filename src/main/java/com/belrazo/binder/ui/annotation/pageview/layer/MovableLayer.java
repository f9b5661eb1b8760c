/*
 * Runs one in-place text editor over a page for a text area element. startEditText builds a
 * MovableEditText from the element and the draw callback, positions it at the element's
 * coordinates, and focuses it and shows the soft keyboard after a delay. The keyboard's done
 * action writes the text back into the element, reports the draw as finished, and selects the
 * element when it is a sign element at sign stage 2. doneEdit hides the keyboard, removes the
 * editor and the style picker, and hides the layer. Set the draw, select and page control
 * callbacks before editing starts, because the editor and its listener use them without null
 * checks.
 */
package com.belrazo.binder.ui.annotation.pageview.layer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.am.svg.SVGTextareaElement;
import com.am.svg.SvgElement;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.DrawCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.SelectCallback;
import com.belrazo.binder.ui.annotation.pageview.undo.Undoable;
import com.belrazo.binder.ui.annotation.pageview.widget.MovableEditText;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.core.R;

import java.util.List;

public class MovableLayer extends FrameLayout implements ILayer, Undoable,
        ILayer.MatrixListener, IMovableLayer {

    /**
     * The editor on screen. It is null until the first startEditText, and each later start
     * replaces it.
     */
    private MovableEditText editText;
    /**
     * refreshEditText reads its position and size from this element, and the done action writes
     * the typed text into it.
     */
    private SVGTextareaElement element;
    private DrawCallback drawCallback;
    private SelectCallback selectCallback;
    private IPageControl pageControl;
    private Matrix displayMatrix;

    @TargetApi(21)
    public MovableLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MovableLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MovableLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovableLayer(Context context) {
        super(context);
    }

    /**
     * Tap, scale, scroll, rotate, page size and undo/redo calls are accepted, but they change
     * nothing and report false, so this layer never claims those gestures.
     */
    @Override
    public boolean doubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(float x, float y) {
        return false;
    }

    @Override
    public void onScaleBegin() {

    }

    @Override
    public boolean scaleTo(float scale, float x, float y, float duration) {
        return false;
    }

    @Override
    public void onScaleEnd() {

    }

    @Override
    public boolean scrollBy(float dx, float dy) {
        return false;
    }

    @Override
    public boolean rotate(int rotation) {
        return false;
    }

    @Override
    public void setPageSize(float width, float height) {

    }

    @Override
    public void undo(int delta, SvgElement element) {

    }

    @Override
    public void undo(int delta, List<SvgElement> elements) {

    }

    @Override
    public void redo(int delta, SvgElement element) {

    }

    @Override
    public void redo(int delta, List<SvgElement> elements) {

    }

    @Override
    public void doneEdit() {
        // A null editor means editing never started, but the layer is still hidden below.
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

            removeView(editText);
            pageControl.hideTextStyleSelectView();
        }
        setVisibility(GONE);
    }

    @Override
    public void onDisplayMatrixChanged(Matrix displayMatrix) {
        this.displayMatrix = displayMatrix;
    }

    @Override
    public void refreshEditText() {
        if (editText != null) {
            // The editor's layout params are the FrameLayout params it was added with, so the
            // margins place its top-left corner at the element's position, truncated to whole
            // pixels. For example, x 120.7 gives a left margin of 120.
            LayoutParams layoutParams = (LayoutParams) editText.getLayoutParams();
            layoutParams.leftMargin = (int) element.getX();
            layoutParams.topMargin = (int) element.getY();

            // Only sign elements take the element's height and top-left gravity. Other elements
            // keep the wrap-content height set at creation.
            if (SignUtils.isSignElement(element.getElementType())) {
                editText.setGravity(Gravity.LEFT | Gravity.TOP);
                layoutParams.height = (int) element.getHeight();
            }

            editText.refresh();
        }
    }

    @Override
    public void setDrawCallback(DrawCallback drawCallback) {
        this.drawCallback = drawCallback;
    }

    @Override
    public void setPageControl(IPageControl pageControl) {
        this.pageControl = pageControl;
    }

    @Override
    public void setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public void startEditText(SVGTextareaElement e) {
        // The layer becomes focusable and takes focus ahead of its children before any editor is
        // swapped in.
        setFocusableInTouchMode(true);
        setFocusable(true);
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        requestFocus();
        // The old editor is dropped without saving its text, so only one editor exists at a time.
        if (editText != null) {
            removeView(editText);
            editText = null;
        }

        this.element = e;
        editText = new MovableEditText(getContext(), e, drawCallback);
        editText.setBackgroundResource(android.R.color.transparent);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);//Done
        editText.setMinWidth(10);

        // A sign field not yet signed locally gets a solid colour background. A locally signed one
        // gets the focus drawable instead.
        if (SignUtils.isSignElement(element.getElementType())) {
            if (!element.isLocalSigned()) {
                editText.setBackgroundColor(Color.parseColor("#FFC107"));
            } else {
                editText.setBackgroundResource(R.drawable.sign_localsigned_focus);
            }

            editText.setSingleLine(true);
            // The minimum width follows the annotation scale. For example, scale 1.5 gives 150
            // pixels.
            float scale = AnnotationDataMgr.getInstance().getScale();
            editText.setMinimumWidth((int) (100 * scale));
        }

        LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the done action is consumed. Returning false for any other action leaves it
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    element.setContents(editText.getText().toString());
                    drawCallback.onDrawFinished();
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                    if (element != null && SignUtils.isSignElement(element.getElementType())
                            && AnnotationDataMgr.getInstance().getSignStage() == 2) {
                        selectCallback.selectElementById(element.getUniqueId());
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The editor must be attached before refreshEditText runs, because that method reads and
        // changes the params added here.
        addView(editText, p);

        refreshEditText();

        // Focus is dropped now and requested again 300 ms later in the posted runnable, which also
        // shows the cursor and asks for the keyboard implicitly.
        editText.clearFocus();
        clearFocus();

        postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                editText.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);

        // The style picker opens at the element's x with y 0, except when the sign stage is 2 or
        // 4.
        if (AnnotationDataMgr.getInstance().getSignStage() != 2 && AnnotationDataMgr.getInstance().getSignStage() != 4) {
            pageControl.showTextStyleSelectView(element.getTextTagData(), element.getX(), 0);
        }
    }
}
