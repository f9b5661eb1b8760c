/*
 * Screen where the user draws a signature, or initials when KEY_IS_INITIAL_EDIT is set, then
 * stores the image and returns its path to the host activity. onCreate picks the mode and creates
 * a SignaturePresenter; onViewCreated hands the view to it and initializes it. showSignature, the
 * view callback, takes either a stored file to preview or null to open a blank canvas. Touches on
 * the drawing view are forwarded as begin, move and end strokes, and the pen panel sets the stroke
 * width. submitSignature saves the drawing, or keeps or deletes the stored one, locally for
 * anonymous signing and through the presenter otherwise.
 */
package com.belrazo.binder.ui.pageview.annotation.signature;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.pageview.layer.drawer.signature.SignatureView;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.signature.SignaturePresenter;

import java.io.File;

public class SignatureEditFragment extends MvpFragment<SignatureEditPresenter>
      implements SignatureEditView, View.OnTouchListener, View.OnClickListener, ColorPenPanel.OnPanelListener, SimpleBarConfigurationFactory {

    /**
     * Child 0 is the preview image and child 1 the drawing canvas, as showPreview and resetCanvas
     * use them.
     */
    private ViewFlipper flipper;
    private TextView hintView;
    private ImageView previewImage;
    private SignatureView signatureView;
    private ColorPenPanel penPanel;
    private View rootView;
    private int penColor = ColorPenPanel.PEN_COLORS[0];
    /**
     * Seeded into the pen panel at start and reapplied whenever resetCanvas runs. onPenSizeChanged
     * keeps it in step with the panel.
     */
    private int strokeWidth = 12;
    private boolean isInitialEdit = false;
    /**
     * Set only by the clear button. It makes an empty submit delete the stored image instead of
     * returning the old path.
     */
    private boolean isCleared = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_signature, container, false);

        rootView.findViewById(R.id.btn_reset).setOnClickListener(this);
        flipper = (ViewFlipper) rootView.findViewById(R.id.signature_flipper);
        previewImage = (ImageView) rootView.findViewById(R.id.iv_signature);
        hintView = (TextView) rootView.findViewById(R.id.tv_sign_here);
        signatureView = (SignatureView) rootView.findViewById(R.id.mxv_draw);
        signatureView.setOnTouchListener(this);
        penPanel = (ColorPenPanel) rootView.findViewById(R.id.mx_colorpanel);
        penPanel.setOnPanelListener(this);
        penPanel.setStrokeWidth(strokeWidth);

        // The hint is hidden when the drawing view already holds points.
        if (!signatureView.getAllPoints().isEmpty()) {
            hintView.setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.btn_reset).setOnClickListener(this);
        rootView.findViewById(R.id.btn_clear).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter gets this view first and is then initialized for the current mode.
        mPresenter.onViewCreate(this);
        mPresenter.initialize(isInitialEdit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Signature mode is the default when the argument is missing or false.
        if (getArguments() != null && getArguments().getBoolean("KEY_IS_INITIAL_EDIT", false)) {
            isInitialEdit = true;
        }
        mPresenter = new SignaturePresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void resetCanvas() {
        // Switches the flipper to the canvas, reapplies the width, draws in black, and re-inits
        // the view with the temp folder, the user id and the mode.
        flipper.setDisplayedChild(1);
        signatureView.setStrokeWidth(strokeWidth);
        signatureView.setStrokeColor(Color.BLACK);
        signatureView.init(ApplicationDelegate.getTempFolder(), SdkFactory.getBinderSdk().getUserId(), isInitialEdit);
    }

    public void dismiss() {
        getActivity().finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = false;
        int action = event.getAction();
        // Actions other than down, move and up are not forwarded and report false.
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The hint disappears at the first touch and stays hidden until reset is pressed.
                hintView.setVisibility(View.GONE);
                ret = signatureView.onTouchBegin(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                ret = signatureView.onTouchMove(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                ret = signatureView.onTouchEnd(event);
                break;
            }
        }
        return ret;
    }

    @Override
    public void onColorChanged(int color) {
    }

    @Override
    public void onPenSizeChanged(int size) {
        // Stored so that a later resetCanvas keeps the chosen width.
        strokeWidth = size;
        if (signatureView != null) {
            signatureView.setStrokeWidth(size);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // btn_left_text finishes without setting a new result.
        if (id == R.id.btn_left_text) {
            dismiss();
        } else if (id == R.id.btn_right_text) {
            submitSignature();
        } else if (id == R.id.btn_reset) {
            // Reset clears the strokes and shows the hint, but leaves isCleared and the flipper as
            // they are.
            if (signatureView != null) {
                signatureView.clear();
            }
            hintView.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_clear) {
            // Clear also switches from a preview back to a fresh canvas, and marks the stored
            // image for deletion on submit.
            isCleared = true;// mark the clear action
            signatureView.clear();
            resetCanvas();
        }
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean portrait) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                configureActionBar(actionBar);
            }
        };
    }

    @Override
    public void showSignature(String filePath) {
        // A null path means nothing is stored, so a blank canvas opens; otherwise the file is
        // previewed.
        if (filePath == null) {
            resetCanvas();
        } else {
            showPreview(filePath);
        }
    }

    public void submitSignature() {
        // save() returning true leads to storing the new image; false falls through to the
        // keep-or-delete branch.
        if (signatureView.save()) {
            String saveFilePath = signatureView.getSignatureImageFile();
            if (!TextUtils.isEmpty(saveFilePath)) {
                File file = new File(saveFilePath);
                // Anonymous signing keeps the path only in AnnotationDataMgr, while signed-in
                // users save through the presenter. The result is set only when the file exists,
                // but the screen closes either way.
                if (file.isFile() && file.exists()) {
                    if (isInitialEdit) {
                        if (AnnotationDataMgr.getInstance().isAnonymousSign()) {
                            AnnotationDataMgr.getInstance().setMyInitialPath(saveFilePath);
                        } else {
                            mPresenter.saveInitials(saveFilePath);
                        }
                    } else {
                        if (AnnotationDataMgr.getInstance().isAnonymousSign()) {
                            AnnotationDataMgr.getInstance().setMySignaturePath(saveFilePath);
                        } else {
                            mPresenter.saveSignature(saveFilePath);
                        }
                    }
                    Intent result = new Intent();
                    result.putExtra("KEY_SIGN_FILE_PATH", saveFilePath);
                    getActivity().setResult(Activity.RESULT_OK, result);
                }

            }
            dismiss();
        } else {
            Intent result = new Intent();
            if (!isCleared) {
                // nothing drawn and not cleared: return the stored path
                result.putExtra("KEY_SIGN_FILE_PATH", isInitialEdit ? AnnotationDataMgr.getInstance().getMyInitialPath() : AnnotationDataMgr.getInstance().getMySignaturePath());
                getActivity().setResult(Activity.RESULT_OK, result);
                dismiss();

                return;
            }
            // Reached only after clear with nothing new saved. The callback clears the stored path
            // and returns an empty path. onError shows the error message, and the screen stays
            // open with no result.
            if (!AnnotationDataMgr.getInstance().isAnonymousSign()) {
                Interactor.Callback<Void> callback = new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void aVoid) {
                        onSuccess(aVoid);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onSuccess(Void data) {
                        if (isInitialsMode(SignatureEditFragment.this)) {
                            AnnotationDataMgr.getInstance().setMyInitialPath(null);
                        } else {
                            AnnotationDataMgr.getInstance().setMySignaturePath(null);
                        }
                        result.putExtra("KEY_SIGN_FILE_PATH", "");
                        getActivity().setResult(Activity.RESULT_OK, result);
                        dismiss();
                    }
                };
                if (isInitialEdit) {
                    mPresenter.deleteInitials(callback);
                } else {
                    mPresenter.deleteSignature(callback);
                }
            } else {
                // Anonymous signing forgets the path locally and returns an empty path at once.
                if (isInitialEdit) {
                    AnnotationDataMgr.getInstance().setMyInitialPath(null);
                } else {
                    AnnotationDataMgr.getInstance().setMySignaturePath(null);
                }
                result.putExtra("KEY_SIGN_FILE_PATH", "");
                getActivity().setResult(Activity.RESULT_OK, result);
                dismiss();
            }

        }
    }

    public void configureActionBar(ActionBarView actionBar) {
        // The title follows the mode.
        if (isInitialEdit) {
            actionBar.setTitle(R.string.Initials);
        } else {
            actionBar.setTitle(R.string.Signature);
        }
        actionBar.showLeftText(R.string.Cancel);
        actionBar.showRightTextOnly(R.string.Done);
    }

    private void showPreview(String filePath) {
        // Shows the stored image in place of the canvas.
        flipper.setDisplayedChild(0);
        previewImage.setImageURI(Uri.parse(filePath));
    }

    /**
     * Read by the deletion callback to pick which stored path to clear.
     */
    public static boolean isInitialsMode(SignatureEditFragment f) {
        return f.isInitialEdit;
    }


}
