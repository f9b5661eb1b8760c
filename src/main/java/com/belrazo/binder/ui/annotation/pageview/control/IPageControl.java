/*
 * What a page (its container, layers and file pages) asks of the screen that shows it: the
 * annotation tool and menus, the laser pointer, position comments, progress and errors, signing,
 * bubbles and text styles, the action panel, downloads and passwords, branding. Declared nowhere
 * in the tree; written from its implementations BasePageViewFragment and MeetFloatViewImpl (the
 * methods they override besides their other contracts) and its callers PageContainer,
 * MovableLayer and UnknownFilePage.
 */
package com.belrazo.binder.ui.annotation.pageview.control;

import android.graphics.RectF;
import android.graphics.Typeface;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;

import java.util.Date;

public interface IPageControl {

    void setShapeDrawTool(ShapeDrawStyle style);

    void showSelectContextMenu(RectF pos, ShapeDrawStyle style, boolean hasShare);

    void hideSelectContextMenu();

    void onLaserPointerMoved(String pageId, long x, long y);

    void onLaserPointerCleared(String pageId);

    void showPositionComment(BinderPositionComment positionComment);

    void addPositionComment(float x, float y);

    void showProgress();

    void hideProgress();

    void onEnterPassword(BinderFile attachment);

    void onDownloadRequested(String binderObjectId, String downloadToken, String fileName, long size, String ot, String timestamp);

    String getInitialsPath();

    String getSignaturePath();

    void showActionBarRightButton(boolean flag);

    boolean isAttachmentViewMode();

    void setRedoEnabled(boolean enabled);

    void setUndoEnabled(boolean enabled);

    void showStrokeSettingButton(Integer colorId, float width);

    void showBubblePlayIndicator(boolean bShow, RectF rectF);

    void notifyPageSetInvalid();

    void showActionPanel();

    void hideActionPanel();

    void showGenericError();

    void showNetworkError();

    void showError(String message);

    void createAudioBubble(BubbleTagData tagData);

    void editAudioBubble(BubbleTagData tagData);

    int getBrandingColor();

    boolean isAllElementSigned(String elementID);

    void showBubbleText(String id, float x, float y, Integer colorId, float fontSize, Integer borderColorId, float borderWidth, Typeface typeface);

    void hideTextStyleSelectView();

    void showTextStyleSelectView(TextTagData tagData, float fScale, float rotate);

    RectF adjustRectF(RectF rectF);

    void pickImage();

    void editInitials();

    void editSignature();

    void updateSigner();

    String formatDate(Date date);
}
