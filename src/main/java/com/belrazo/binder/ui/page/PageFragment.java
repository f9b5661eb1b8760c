/*
 * One page of the page viewer: a fragment whose view is the page's container (a PageContainer)
 * and which passes its owner's annotation calls (tool, colour, text style, stroke, selected
 * element, image, signing steps, audio bubble, page control, sign fields, text editing, SVG layer
 * and zoom reset) on to that container, and knows the pager item it shows. Declared nowhere in the
 * tree; written from its callers (FilePresentingProviderImpl, BasePageViewFragment,
 * AbsMeetFragment) and PageContainer.
 */
package com.belrazo.binder.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.interactor.Interactor;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;

public class PageFragment extends Fragment {

    private PageContainer pageContainer;
    private EntityBase page;

    public void setPageContainer(PageContainer container) {
        pageContainer = container;
    }

    public PageContainer getPageContainer() {
        return pageContainer;
    }

    /** The pager item this fragment shows (a page or a file), as the page viewer's adapter gives it. */
    public void setPage(EntityBase page) {
        this.page = page;
    }

    public EntityBase getPage() {
        return page;
    }

    public ShapeDrawStyle getCurrentAnnotationTool() {
        return pageContainer != null ? pageContainer.getAnnotationTool() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (pageContainer == null) {
            return null;
        }
        // A container kept across a view re-creation is taken out of its old parent first.
        if (pageContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) pageContainer.getParent()).removeView(pageContainer);
        }
        pageContainer.onCreate(savedInstanceState);
        return pageContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageContainer != null) {
            pageContainer.onResume();
        }
    }

    @Override
    public void onPause() {
        if (pageContainer != null) {
            pageContainer.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (pageContainer != null) {
            pageContainer.onDestroy();
        }
        super.onDestroy();
    }

    public void startEdit() {
        if (pageContainer != null) {
            pageContainer.startEdit();
        }
    }

    public void doneEdit(boolean finishEditText) {
        if (pageContainer != null) {
            pageContainer.doneEdit(finishEditText);
        }
    }

    public void setAnnotationTool(ShapeDrawStyle style) {
        if (pageContainer != null) {
            pageContainer.setAnnotationTool(style);
        }
    }

    public void setColor(int color) {
        if (pageContainer != null) {
            pageContainer.setColor(color);
        }
    }

    public void setTextTagData(TextTagData textTagData) {
        if (pageContainer != null) {
            pageContainer.setTextTagData(textTagData);
        }
    }

    public void setStrokeWidth(int stroke) {
        if (pageContainer != null) {
            pageContainer.setStrokeWidth(stroke);
        }
    }

    public void onAudioBubbleSaved(BubbleTagData tagData) {
        if (pageContainer != null) {
            pageContainer.onAudioBubbleSaved(tagData);
        }
    }

    public void bringSelectedElementToFront() {
        if (pageContainer != null) {
            pageContainer.bringSelectedElementToFront();
        }
    }

    public void deleteSelectedElement() {
        if (pageContainer != null) {
            pageContainer.deleteSelectedElement();
        }
    }

    public void doneSelectedElement() {
        if (pageContainer != null) {
            pageContainer.doneSelectedElement();
        }
    }

    public void doneSelectedElement(Interactor.Callback<Void> callback) {
        if (pageContainer != null) {
            pageContainer.doneSelectedElement(callback);
        }
    }

    public void editSelectedElement() {
        if (pageContainer != null) {
            pageContainer.editSelectedElement();
        }
    }

    public void addImage(String path) {
        if (pageContainer != null) {
            pageContainer.addImage(path);
        }
    }

    public boolean isElementSelected() {
        return pageContainer != null && pageContainer.isElementSelected();
    }

    public void selectElementById(String annotationId) {
        if (pageContainer != null) {
            pageContainer.selectElementById(annotationId);
        }
    }

    public String getCurrentElementId() {
        return pageContainer == null ? null : pageContainer.getCurrentElementId();
    }

    public void notifyFileUpdated(BinderFile file) {
        if (pageContainer != null) {
            pageContainer.notifyFileUpdated(file);
        }
    }

    public void startAssignFields() {
        if (pageContainer != null) {
            pageContainer.startAssignFields();
        }
    }

    public void startSign(boolean isPrimary) {
        if (pageContainer != null) {
            pageContainer.startSign(isPrimary);
        }
    }

    /** The page's place on the screen (left, top); left unchanged while the page has no view. */
    public void getLocationOnScreen(int[] position) {
        View view = getView();
        if (view != null) {
            view.getLocationOnScreen(position);
        }
    }

    public void setPageControl(IPageControl pageControl) {
        if (pageContainer != null) {
            pageContainer.setPageControl(pageControl);
        }
    }

    public void setPositionCommentEnable(boolean enable) {
        if (pageContainer != null) {
            pageContainer.setPositionCommentEnable(enable);
        }
    }

    public void showOriginalImage() {
        if (pageContainer != null) {
            pageContainer.showOriginalImage();
        }
    }

    public void addSignField(int type) {
        if (pageContainer != null) {
            pageContainer.addSignField(type);
        }
    }

    public void doneAssignFields() {
        if (pageContainer != null) {
            pageContainer.doneAssignFields();
        }
    }

    public void doneSign() {
        if (pageContainer != null) {
            pageContainer.doneSign();
        }
    }

    /** Ends the preview shown before signing (the container's before-sign stage). */
    public void donePreviewBeforeSign() {
        if (pageContainer != null) {
            pageContainer.doneBeforeSign();
        }
    }

    public void onSignatureSaved(String path) {
        if (pageContainer != null) {
            pageContainer.onSignatureSaved(path);
        }
    }

    public void doneEditText() {
        if (pageContainer != null) {
            pageContainer.doneEditText();
        }
    }

    public void invalidateSvgLayer() {
        if (pageContainer != null) {
            pageContainer.invalidateSvgLayer();
        }
    }

    public void resetSuppMatrix() {
        if (pageContainer != null) {
            pageContainer.resetSuppMatrix();
        }
    }
}
