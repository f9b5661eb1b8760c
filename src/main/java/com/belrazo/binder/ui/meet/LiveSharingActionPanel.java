/*
 * Action panel for live sharing in a meet. It reuses the base ActionPanel's layout and button
 * handling but installs its own OnActionPanelListener adapter, which forwards the annotation,
 * snap, delete, done, undo/redo, color, stroke and laser-pointer events to one
 * OnMeetActionPanelEventListener and answers the base panel's queries with fixed values. The meet
 * listener is set separately through setOnActionEventListener and may arrive after inflation, so
 * every forward checks it for null and drops events until it is set. onFinishInflate wires the
 * adapter first and then the snap and delete buttons, and the visibility setters do nothing before
 * that has run.
 */
package com.belrazo.binder.ui.meet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.pageview.ActionPanel;
import com.belrazo.binder.ui.pageview.OnActionPanelListener;
import com.belrazo.meetsdk.CameraCapture;

public class LiveSharingActionPanel extends ActionPanel {

    /**
     * Found in onFinishInflate and null until then, which is why setSnapButtonVisible checks it.
     */
    private ImageView snapButton;

    /**
     * Found in onFinishInflate and null until then, which is why setDeleteButtonVisible checks it.
     */
    private ImageView deleteButton;

    /**
     * Meet-level receiver set by setOnActionEventListener. It is null until then, and every
     * forward in actionPanelListener checks it, so early events are dropped instead of throwing.
     */
    private OnMeetActionPanelEventListener eventListener2;

    private OnActionPanelListener actionPanelListener = new OnActionPanelListener() {

        @Override
        public void onAssignFieldCancel() {
        }

        @Override
        public void onAssignFieldDone() {
        }

        @Override
        public void onSignButtonPressed() {
        }

        @Override
        public void onNextSign() {
        }

        @Override
        public void onPrevSign() {
        }

        @Override
        public void onBeforeSignClose() {
        }

        @Override
        public void onBeforeSignConfirm() {
        }

        @Override
        public void onSignCancel() {
        }

        @Override
        public void onSignConfirm() {
        }

        @Override
        public void onPageCloseClick(View v) {
        }

        @Override
        public void onTitleBarClick(View v) {
        }

        @Override
        public void onPageDoneClick(View v) {
            // A page Done click reaches the meet listener as onDoneButtonClicked.
            if (eventListener2 != null) {
                eventListener2.onDoneButtonClicked(v);
            }
        }

        @Override
        public boolean onPreResumeRec() {
            // Fixed answer of false, since this panel keeps no recording state.
            return false;
        }

        @Override
        public void onPageRecordClick(View v) {
        }

        @Override
        public void onPauseRec() {
        }

        @Override
        public void onResumeRec() {
        }

        @Override
        public void onStopRec(View v) {
        }

        @Override
        public void onPageTodoClick(View v) {
        }

        @Override
        public void onPageCommentsClick(View v) {
        }

        @Override
        public void onClipClick() {
        }

        @Override
        public void onClipFileSelectorClick() {
        }

        @Override
        public void onPageMoreClick(View v) {
        }

        @Override
        public void onSwitchCamera(CameraCapture.VideoCaptureSource lastCaptureSource) {
        }

        @Override
        public void onStopCamera() {
        }

        @Override
        public void onStartCamera(CameraCapture.VideoCaptureSource captureSource) {
        }

        @Override
        public void onStartFullScreenCamera(CameraCapture.VideoCaptureSource captureSource) {
        }

        @Override
        public boolean isFloatingCameraOpened() {
            // No floating camera is tracked here, so it always reports closed, and the next method
            // always reports facing -1.
            return false;
        }

        @Override
        public int getFloatingCameraFacing() {
            return -1;
        }

        @Override
        public void onCameraMinimized(View view, int cameraWidth) {
        }

        @Override
        public boolean isWebNote() {
            // Delegates the web-note question to the meet listener and answers false while no
            // listener is set.
            if (eventListener2 != null) {
                return eventListener2.isWebNotePage();
            }
            return false;
        }

        @Override
        public void onWebPageEditStarted() {
            if (eventListener2 != null) {
                eventListener2.onWebPageEditStarted();
            }
        }

        @Override
        public void onBookmark(boolean isBookmark) {
        }

        @Override
        public void onPrevPage() {
        }

        @Override
        public void onNextPage() {
        }

        @Override
        public boolean isPaginationEnabled() {
            // Paging is not offered in live sharing, matching the empty onPrevPage and onNextPage
            // above.
            return false;
        }

        @Override
        public void onPageSelectedColorClick(View v) {
            if (eventListener2 != null) {
                eventListener2.onColorSelectButtonClicked(v);
            }
        }

        @Override
        public void redo(View v) {
            if (eventListener2 != null) {
                eventListener2.onRedoButtonClicked(v);
            }
        }

        @Override
        public void undo(View v) {
            if (eventListener2 != null) {
                eventListener2.onUndoButtonClicked(v);
            }
        }

        @Override
        public void onStrokeSizeChanged(int size, int toolType) {
            if (eventListener2 != null) {
                eventListener2.onStrokeSizeChanged(size, toolType);
            }
        }

        @Override
        public void onStrokeSizeWindowClosed() {
            if (eventListener2 != null) {
                eventListener2.onStrokeSizeWindowClosed();
            }
        }

        @Override
        public void onColorPicked(int color) {
            if(eventListener2 != null) {
                eventListener2.onColorPicked(color);
            }
        }

        @Override
        public void onAnnotationToolsShow(boolean show) {
            if(eventListener2 != null) {
                eventListener2.onAnnotationToolsShow(show);
            }
        }

        // Reached from the delete button wired in onFinishInflate whenever the base panel's
        // eventListener is this adapter.
        @Override
        public void onPageDeleteClick(View v) {
            if (eventListener2 != null) {
                eventListener2.onDeleteButtonClicked(v);
            }
        }

        @Override
        public void onPageSelectedToolClick(View selectedToolBtn) {
            if (eventListener2 != null) {
                eventListener2.onToolSelectedClicked(selectedToolBtn);
            }
        }

        @Override
        public void onAnnotationToolSelected(int toolType) {
            if (eventListener2 != null) {
                eventListener2.onAnnotationToolSelected(toolType);
            }
        }

        @Override
        public void onAnnotationStarted(int toolType) {
            if (eventListener2 != null) {
                eventListener2.onAnnotationStarted(toolType);
            }
        }

        @Override
        public void onPageAnnotationClick() {
            if (eventListener2 != null) {
                eventListener2.onAnnotationClicked();
            }
        }

        // Reached from the snap button wired in onFinishInflate whenever the base panel's
        // eventListener is this adapter.
        @Override
        public void onPageSnapClick(View v) {
            if (eventListener2 != null) {
                eventListener2.onSnapButtonClicked(v);
            }
        }

        @Override
        public void onAnnotationStopped() {
            if (eventListener2 != null) {
                eventListener2.onAnnotationStopped();
            }
        }

        @Override
        public void onMoreToolsClick(View v) {
            if (eventListener2 != null) {
                eventListener2.onMoreButtonClicked(v);
            }
        }

        @Override
        public void onPageGroupOpen() {
        }

        // The on flag is passed unchanged as the listener's used argument.
        @Override
        public void onLaserPointerClick(View v, boolean on) {
            if (eventListener2 != null) {
                eventListener2.onLaserPointerClicked(v, on);
            }
        }

    };

    /**
     * All three constructors only defer to ActionPanel, and the buttons are bound later in
     * onFinishInflate.
     */
    public LiveSharingActionPanel(Context context) {
        super(context);
    }

    public LiveSharingActionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LiveSharingActionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These static accessors read the listener fields of the given panel. The three
     * OnActionPanelListener getters all return the base panel's eventListener, so snap and delete
     * clicks go to whatever listener the base panel holds.
     */
    public static OnActionPanelListener getActionListener(LiveSharingActionPanel panel) {
        return panel.eventListener;
    }

    public static OnActionPanelListener getSnapActionListener(LiveSharingActionPanel panel) {
        return panel.eventListener;
    }

    public static OnActionPanelListener getDeleteActionListener(LiveSharingActionPanel panel) {
        return panel.eventListener;
    }

    /**
     * Returns the meet listener, which is null until setOnActionEventListener has been called.
     */
    public static OnMeetActionPanelEventListener getEventListener(LiveSharingActionPanel panel) {
        return panel.eventListener2;
    }

    /**
     * Has no effect before inflation. Hiding uses GONE, so the button also gives up its layout
     * space.
     */
    public void setDeleteButtonVisible(boolean visible) {
        if (deleteButton != null) {
            int visibility = visible ? VISIBLE : GONE;
            deleteButton.setVisibility(visibility);
        }
    }

    public void setSnapButtonVisible(boolean visible) {
        if (snapButton != null) {
            int visibility = visible ? VISIBLE : GONE;
            snapButton.setVisibility(visibility);
        }
    }

    /**
     * Adds nothing to the base behavior and only delegates.
     */
    @Override
    public void showPanels() {
        super.showPanels();
    }

    @Override
    public void onFinishInflate() {
        // Registered before super.onFinishInflate() so that the base panel already holds the
        // adapter when its own inflation code runs.
        setOnActionPanelEventListener(actionPanelListener);

        findViewById(R.id.MX_PageDetail_Secondary1);

        super.onFinishInflate();

        // These lookups run after the base class has finished its inflation handling, so the whole
        // layout is available.
        snapButton = (ImageView) findViewById(R.id.page_snap);
        snapButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is ignored when the base panel has no listener. When that listener is
                // actionPanelListener, onPageSnapClick goes on to the meet listener's
                // onSnapButtonClicked.
                if (getActionListener(LiveSharingActionPanel.this) != null) {
                    getSnapActionListener(LiveSharingActionPanel.this).onPageSnapClick(v);
                }
            }
        });

        deleteButton = (ImageView) findViewById(R.id.detail_page_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delete goes through the same base listener and ends in onDeleteButtonClicked
                // when that listener is the adapter.
                getDeleteActionListener(LiveSharingActionPanel.this).onPageDeleteClick(v);
            }
        });
    }

    /**
     * Can be called before or after inflation, because the adapter reads eventListener2 on every
     * event. Passing null stops all forwarding.
     */
    public void setOnActionEventListener(OnMeetActionPanelEventListener eventListener) {
        this.eventListener2 = eventListener;
    }

    @Override
    public void setAnnotationEnabled(boolean enabled, boolean laserPoint) {
        // annotationButton, laserPointerCheck and the annotation state come from ActionPanel.
        // Either view may be absent, so each part is guarded.
        if (annotationButton != null) {
            // The meet annotation icon is applied only once the base panel has a listener.
            if (eventListener != null) {
                annotationButton.setImageResource(R.drawable.meet_annotation);
            }
            if (enabled) {
                // Any annotation in progress is finished before the button is shown again, so an
                // enabled panel starts outside annotation mode.
                if (isAnnotationActive()) {
                    finishAnnotation();
                }
                annotationButton.setVisibility(View.VISIBLE);
            } else {
                annotationButton.setVisibility(View.GONE);
            }
        }
        if (laserPointerCheck != null) {
            // Shown only when laser pointing is allowed and the panel is not busy. For example,
            // laserPoint true while isBusy() is true hides the check but keeps its checked state,
            // while laserPoint false both hides and unchecks it.
            laserPointerCheck.setVisibility(laserPoint && !isBusy() ? View.VISIBLE : View.GONE);
            if (!laserPoint) {
                laserPointerCheck.setChecked(false);
            }
        }
    }


    @Override
    public boolean shouldAutoHide() {
        // Always false, so this panel opts out of the base class's auto-hiding.
        return false;
    }

    /**
     * The interface definition of events callback methods for action panel.
     *
     */
    public interface OnMeetActionPanelEventListener {
        /**
         * a callback called when switch to / from a WebNote page case
         *
         * @return true for a webNote page
         */
        boolean isWebNotePage();

        /**
         * a callback called when switch to edit mode on a web note page
         */
        void onWebPageEditStarted();

        /**
         * a callback method for annotation button clicked
         */
        void onAnnotationClicked();

        /**
         * a callback method for snap button clicked
         */
        void onSnapButtonClicked(View v);

        /**
         * a callback method for delete button clicked
         */
        void onDeleteButtonClicked(View v);

        /**
         * a callback method for selected tool button clicked
         */
        void onToolSelectedClicked(View v);

        /**
         * a callback method for done button clicked
         */
        void onDoneButtonClicked(View v);

        /**
         * a callback method for color select button clicked
         */
        void onColorSelectButtonClicked(View v);

        /**
         * a callback method for Annotation Tool Selected Menu
         */
        void onAnnotationToolSelected(int annoToolId);

        /**
         * a callback method for undo the page annotation
         */
        void onUndoButtonClicked(View v);

        /**
         * a callback method for redo the page annotation
         */
        void onRedoButtonClicked(View v);

        /**
         * a callback method for stroke size setting
         */
        void onStrokeSizeChanged(int annoToolId, int strokeSize);

        /**
         * a callback method for changing color
         */
        void onColorPicked(int color);

        /**
         * a callback method for closing stroke size setting window
         */
        void onStrokeSizeWindowClosed();

        /**
         * a callback method when annotation has been started
         */
        void onAnnotationStarted(int annoToolId);

        /**
         * a callback method when annotation has been stopped
         */
        void onAnnotationStopped();

        /**
         * a callback method for More button press
         */
        void onMoreButtonClicked(View v);

        /**
         * a callback method when laser pointer clicked
         */
        void onLaserPointerClicked(View v, boolean used);

        /**
         * a callback method when annotation tools shown/hidden
         */
        void onAnnotationToolsShow(boolean shown);
    }

}
