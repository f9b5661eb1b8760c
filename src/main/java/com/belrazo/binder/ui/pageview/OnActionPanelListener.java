/*
 * What a page's action panel tells the screen that shows it: the title bar, page, recording,
 * camera, clip, annotation-tool and signing buttons, written from the listeners that the page
 * viewer (PagerFragmentImpl) and the meeting's shared-page panel (LiveSharingActionPanel)
 * implement and the calls ActionPanel makes.
 */
package com.belrazo.binder.ui.pageview;

import android.view.View;

import com.belrazo.meetsdk.CameraCapture;

public interface OnActionPanelListener {

    void onAssignFieldCancel();

    void onAssignFieldDone();

    void onSignButtonPressed();

    void onNextSign();

    void onPrevSign();

    void onBeforeSignClose();

    void onBeforeSignConfirm();

    void onSignCancel();

    void onSignConfirm();

    void onPageCloseClick(View v);

    void onTitleBarClick(View v);

    void onPageDoneClick(View v);

    boolean onPreResumeRec();

    void onPageRecordClick(View v);

    void onPauseRec();

    void onResumeRec();

    void onStopRec(View v);

    void onPageTodoClick(View v);

    void onPageCommentsClick(View v);

    void onClipClick();

    void onClipFileSelectorClick();

    void onPageMoreClick(View v);

    void onSwitchCamera(CameraCapture.VideoCaptureSource lastCaptureSource);

    void onStopCamera();

    void onStartCamera(CameraCapture.VideoCaptureSource captureSource);

    void onStartFullScreenCamera(CameraCapture.VideoCaptureSource captureSource);

    boolean isFloatingCameraOpened();

    int getFloatingCameraFacing();

    void onCameraMinimized(View view, int cameraWidth);

    boolean isWebNote();

    void onWebPageEditStarted();

    void onBookmark(boolean isBookmark);

    void onPrevPage();

    void onNextPage();

    boolean isPaginationEnabled();

    void onPageSelectedColorClick(View v);

    void redo(View v);

    void undo(View v);

    void onStrokeSizeChanged(int size, int toolType);

    void onStrokeSizeWindowClosed();

    void onColorPicked(int color);

    void onAnnotationToolsShow(boolean show);

    void onPageDeleteClick(View v);

    void onPageSelectedToolClick(View selectedToolBtn);

    void onAnnotationToolSelected(int toolType);

    void onAnnotationStarted(int toolType);

    void onPageAnnotationClick();

    void onPageSnapClick(View v);

    void onAnnotationStopped();

    void onMoreToolsClick(View v);

    void onPageGroupOpen();

    void onLaserPointerClick(View v, boolean on);
}
