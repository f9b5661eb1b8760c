/*
 * Hosts the live-meeting sharing view, with its annotation toolbar (the action panel) and a
 * floating video frame in the bottom-right corner. Each toolbar action goes to the file-presenting
 * tool provider when a file is being presented, and otherwise to the screen-share annotator; both
 * are looked up from LiveMeetManager on every call. The annotating and toolsShown flags are shared
 * by the panel callbacks, the pager tap handler and the video-frame layout methods. onViewCreated
 * must run before the layout and update methods do anything useful. A host may call
 * setVideoLayoutPending before then so that updateVideoFrame is replayed once the views exist. The
 * host supplies an OnLiveSharingEventListener that provides the current page and receives
 * annotation notifications.
 */
package com.belrazo.binder.ui.meet;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.meet.LiveMeetObjects;

import com.belrazo.annotation.ToolItem;
import com.belrazo.annotation.ToolsFragment;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.LogUtils;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoRedoManager;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.video.main.MeetVideoLayout;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.webnote.WEditorFragment;
import android.widget.ProgressBar;
import com.belrazo.meetsdk.AnnotationToolProvider;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.FilePresentingProvider;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.fileshare.MxAnnotationToolProvider;
import com.belrazo.meetsdk.screenshare.IMxScreenShareAnnotator;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;
import com.belrazo.video.VideoWindowMode;

import util.StringUtils2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The fragment used for live view
 */
public abstract class AbsLiveSharingFragment extends MXFragment {
    private static final String TAG = "AbsLiveSharingFragment";
    /**
     * Hidden as soon as the view is created.
     */
    private ProgressBar loadingProgressBar; // 加载进度条
    /**
     * Pager holder whose click-up events toggle the action panel, but only while no annotation is
     * running.
     */
    private LiveMeetFragmentContainer pagerContainer;

    /*
     * The view for annotation settings and tools
     */
    private LiveSharingActionPanel actionPanel;
    /**
     * Holds the meeting's video screen view. It is anchored bottom-right, and its margins depend
     * on whether annotation tools are shown.
     */
    private MXVideoFrame videoFrame;

    /**
     * Supplied by the host. It is optional: every use is null-checked, and without it page-based
     * checks answer false.
     */
    private OnLiveSharingEventListener eventListener;

    /*
     * Margin definition for bottom buttons
     */
    private int buttonMargin;
    /**
     * Static, so it is measured once from the annotation_rect bitmap and shared by all instances.
     * Zero means it has not been measured yet.
     */
    private static int annotationRectWidth;

    /**
     * Set by the panel's start and stop callbacks and cleared by updateAnnotationControls. While
     * true, pager taps do not toggle the panel, and showing or hiding tools re-lays out the video
     * frame.
     */
    private boolean annotating; // whether if annotating is running
    /**
     * Recorded on every show or hide of the tool list, whether or not annotation is running. It
     * decides between the wide and compact video layouts.
     */
    private boolean toolsShown; // whether if tools are on screen
    /**
     * Lets a caller ask for updateVideoFrame before the views exist. onViewCreated reads it but
     * does not clear it.
     */
    private boolean videoLayoutPending = false;

    /**
     * Receives click-up events forwarded from the pager container before the panel visibility is
     * toggled.
     */
    private LiveMeetFragmentContainer.onMotionEventListener motionEventListener;

    /*
     * Callback used to communicate with main Annotation panel
     */
    private LiveSharingActionPanel.OnMeetActionPanelEventListener actionPanelListener = new LiveSharingActionPanel.OnMeetActionPanelEventListener() {
        @Override
        public boolean isWebNotePage() {
            Log.d(TAG, "isWebNotePage");
            if (eventListener != null) {
                BinderPage page = eventListener.getCurrentPage();
                // Only a non-null current page whose type equals 20 counts. With no listener or no
                // page the answer is false.
                if (page != null && page.getType() == 20) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onAnnotationClicked() {
            Log.d(TAG, "onAnnotationClicked");
        }

        @Override
        public void onAnnotationStarted(int mode) {
            Log.d(TAG, "onAnnotationStarted");
            // The flag is set before the layout calls, so pager taps and onAnnotationToolsShow see
            // annotation mode from here on.
            annotating = true;
            if (eventListener != null) {
                eventListener.onAnnotationStarted();
            }

            /*
             * Update views
             */
            if (!toolsShown) {
                layoutVideoFrameCompact();
            } else {
                layoutVideoFrameWide();
            }
            // The screen-share annotator is started whenever one exists, even if a file tool
            // provider is also present.
            IMxScreenShareAnnotator annotator = getScreenShareAnnotator();
            if (annotator != null) {
                annotator.start();
            }
        }

        /**
         * Called when annotation is completed clicked
         */
        @Override
        public void onAnnotationStopped() {
            Log.d(TAG, "onAnnotationStopped");

            /*
             * Update views
             */
            annotating = false;
            if (eventListener != null) {
                eventListener.onAnnotationEnded();
            }

            /*
             * Reset the tool type, or stop the screen share annotator
             */
            IMxScreenShareAnnotator screenShareAnnotator = null;
            // A presented file takes precedence. Its tool type is reset to None, and the
            // screen-share annotator is stopped only when no file tool provider exists.
            AnnotationToolProvider toolProvider = getToolProvider2();
            if (toolProvider != null) {
                toolProvider.setToolType(AnnotationToolProvider.AnnotationToolType.None);
            } else {
                screenShareAnnotator = getScreenShareAnnotator();
                if (screenShareAnnotator != null) {
                    screenShareAnnotator.stop();
                }
            }

            /*
             * Reset layout of video frame
             */
            layoutVideoFrame();
        }

        /**
         * Handle other operations on tool selection
         *
         * @param id, Identifier of the tool item
         */
        @Override
        public void onAnnotationToolSelected(int id) {
            LogUtils.debugLog("onAnnotationToolSelected id=", id, TAG);

            /*
             * Set annotation type to media controller
             */
            ShapeDrawStyle drawStyle = (ShapeDrawStyle) actionPanel.shapeStyles.get(id);

            //Map to MxAnnotationType
            MxAnnotationToolProvider.MxAnnotationType annotationType = MxAnnotationToolProvider.MxAnnotationType.None;
            if (drawStyle == ShapeDrawStyle.Points) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.Handwriting;
            } else if (drawStyle == ShapeDrawStyle.Highlight) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.Highlight;
            } else if (drawStyle == ShapeDrawStyle.Line) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.Line;
            } else if (drawStyle == ShapeDrawStyle.Rect) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.RoundRect;
            } else if (drawStyle == ShapeDrawStyle.ArrowLine) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.Arrow;
            } else if (drawStyle == ShapeDrawStyle.Eraser) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.Eraser;
            } else if (drawStyle == ShapeDrawStyle.LaserPointer) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.LaserPointer;
            } else if (drawStyle == ShapeDrawStyle.Ellipse) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.Ellipse;
            } else if (drawStyle == ShapeDrawStyle.Select) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.Select;
            } else if (drawStyle == ShapeDrawStyle.Text) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.Text;
            } else if (drawStyle == ShapeDrawStyle.Image) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.Image;
            } else if (drawStyle == ShapeDrawStyle.Signature) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.Signature;
            } else if (drawStyle == ShapeDrawStyle.AudioBubble) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.AudioBubble;
            } else if (drawStyle == ShapeDrawStyle.VoiceTag) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.VoiceTag;
            } else if (drawStyle == ShapeDrawStyle.UserPointer) {
                annotationType = MxAnnotationToolProvider.MxAnnotationType.UserPointer;
            }
            AnnotationToolProvider toolProvider = getToolProvider2();
            // The cast assumes the file tool provider is an MxAnnotationToolProvider. Any other
            // implementation would throw ClassCastException here.
            if (toolProvider != null) {
                ((MxAnnotationToolProvider) toolProvider)
                        .setAnnotationType(annotationType);
            } else {
                IMxScreenShareAnnotator screenShareAnnotator = getScreenShareAnnotator();
                if (screenShareAnnotator != null) {
                    screenShareAnnotator.setType(annotationType);
                }
            }
            if (eventListener != null) {
                eventListener.onAnnotationToolSelected();
            }

            // The tool list is closed after every selection so the page is visible for drawing.
            if (actionPanel != null) {
                actionPanel.hideToolList();
            }
        }

        /**
         * Show/Dismiss annotations
         *
         * @param toShow, Whether to show/hide tools
         */
        @Override
        public void onAnnotationToolsShow(boolean toShow) {
            toolsShown = toShow;
            // Only re-lays out while annotating. Otherwise the new value waits for the next start
            // or updateVideoFrame.
            if (annotating) {
                if (!toolsShown) {
                    layoutVideoFrameCompact();
                } else {
                    layoutVideoFrameWide();
                }
            }
        }

        /**
         * Called when color of tool is changed
         *
         * @param colorValue, New value for color selected
         */
        @Override
        public void onColorPicked(int colorValue) {
            Log.d(TAG, "onColorPicked");
            AnnotationToolProvider toolProvider = getToolProvider2();
            IMxScreenShareAnnotator screenShareAnnotator = null;
            // In file mode only the provider's pen colour changes. In screen-share mode the panel
            // defaults for arrow, highlight and pen also take the picked colour, so every tool
            // draws in it.
            if (toolProvider != null) {
                toolProvider.setPenColor(colorValue);
            } else {
                screenShareAnnotator = getScreenShareAnnotator();
                if (screenShareAnnotator != null) {
                    screenShareAnnotator.setColor(colorValue);
                    actionPanel.setDefaultArrowColor(colorValue);
                    actionPanel.setDefaultHighlightColor(colorValue);
                    actionPanel.setDefaultPenColor(colorValue);
                }
            }
        }

        @Override
        public void onColorSelectButtonClicked(View view) {
            Log.d(TAG, "onColorSelectButtonClicked");
        }

        /**
         * Delete current page
         *
         * @param view, Instance of the delete button
         */
        @Override
        public void onDeleteButtonClicked(View view) {
            Log.d(TAG, "onDeleteButtonClicked");
            // Deletion is requested only after the user confirms, and only while a file-presenting
            // provider exists at that moment. Cancelling does nothing.
            MXAlertDialog.showConfirmDialog(getContext(),
                    null,
                    getString(R.string.Do_you_want_to_delete_the_current_page),
                    R.string.Delete,
                    new MXAlertDialog.OnConfirmDialogListener() {
                        @Override
                        public void onConfirmed() {
                            if (LiveMeetManager.getInst().getFilePresentingProvider() != null) {
                                LiveMeetManager.getInst().getFilePresentingProvider().deleteCurrentPage(new ApiCallback<Boolean>() {
                                    @Override
                                    public void onCompleted(Boolean aBoolean) {
                                        handleDeleteResult(aBoolean);
                                    }

                                    @Override
                                    public void onFailed(SessionError sessionError) {
                                    }

                                    private void handleDeleteResult(Boolean result) {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancelled() {

                        }
                    });
        }

        /**
         * Called when done button is clicked
         *
         * @param view, Instance of the done button
         */
        @Override
        public void onDoneButtonClicked(View view) {
            Log.d(TAG, "onDoneButtonClicked");
        }

        /**
         * Called when Laser Pointer button is clicked
         *
         * @param selected, Identifier of selection
         */
        @Override
        public void onLaserPointerClicked(View view, boolean selected) {
            Log.d(TAG, "onLaserPointerClicked");
            // Acts only on the file provider's tool type, never on the screen-share annotator.
            // Selecting notifies the host that a tool was selected; deselecting resets the type to
            // None and reports annotation ended.
            if (selected) {
                AnnotationToolProvider.AnnotationToolType annotationToolType = AnnotationToolProvider.AnnotationToolType.LaserPointer;
                if (LiveMeetManager.getInst().getFilePresentingProvider() != null) {
                    LiveMeetManager.getInst().getFilePresentingProvider()
                            .getToolProvider().setToolType(annotationToolType);
                }
                if (eventListener != null) {
                    eventListener.onAnnotationToolSelected();
                }
            } else {
                AnnotationToolProvider.AnnotationToolType annotationToolType = AnnotationToolProvider.AnnotationToolType.None;
                if (LiveMeetManager.getInst().getFilePresentingProvider() != null) {
                    LiveMeetManager.getInst().getFilePresentingProvider()
                            .getToolProvider().setToolType(annotationToolType);
                }
                if (eventListener != null) {
                    eventListener.onAnnotationEnded();
                }
            }
        }

        /**
         * Called when more button is clicked
         *
         * @param view, Instance of the more button
         */
        @Override
        public void onMoreButtonClicked(View view) {
            Log.d(TAG, "onMoreButtonClicked");
            // The tools screen receives the session's annotation tools config under
            // extra_annotation_config when a session config is available; otherwise the bundle is
            // empty.
            Bundle bundle = new Bundle();
            MeetSessionControllerImpl sessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(
                    ActionListenerManager.getInstance(), "MeetSessionController");
            if (sessionController != null && sessionController.getMeetSessionConfig() != null) {
                bundle.putInt("extra_annotation_config", sessionController.getMeetSessionConfig()
                        .getAnnotationToolsConfig());
            }

            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), ToolsFragment.class.getName(), bundle);
        }

        /**
         * Called when Redo button is clicked
         *
         * @param view, Instance of the redo button
         */
        @Override
        public void onRedoButtonClicked(View view) {
            Log.d(TAG, "onRedoButtonClicked");
            // Screen-share undo history takes precedence. When no annotator exists, the shared
            // UndoRedoManager handles the page annotations.
            IMxScreenShareAnnotator screenShareAnnotator = getScreenShareAnnotator();
            if (screenShareAnnotator != null) {
                screenShareAnnotator.redo();
            } else {
                UndoRedoManager.getInstance().redo();
            }
        }

        /**
         * Called when capture screen shot button is clicked
         *
         * @param view, Instance of the capture button
         */
        @Override
        public void onSnapButtonClicked(View view) {
            Log.d(TAG, "onSnapButtonClicked");
            if (eventListener != null) {
                eventListener.onSnapClick();
            }
        }

        /**
         * Called when size of the stroke is changed
         *
         * @param dimension, New stroke size
         */
        @Override
        public void onStrokeSizeChanged(int state, int dimension) {
            Log.d(TAG, "onStrokeSizeChanged");
            // The stroke size goes to both targets when both exist, unlike colour, which goes to
            // only one.
            if (LiveMeetManager.getInst().getFilePresentingProvider() != null) {
                LiveMeetManager.getInst().getFilePresentingProvider()
                        .getToolProvider().setPenSize(dimension);
            }
            IMxScreenShareAnnotator screenShareAnnotator = getScreenShareAnnotator();
            if (screenShareAnnotator != null) {
                screenShareAnnotator.setStrokeWidth(dimension);
            }
        }

        /**
         * Called when sub tools window is closed
         */
        @Override
        public void onStrokeSizeWindowClosed() {
            Log.d(TAG, "onStrokeSizeWindowClosed");
        }

        /**
         * Called when the selected tool is clicked
         *
         * @param view, Instance of the Tool that selected
         */
        @Override
        public void onToolSelectedClicked(View view) {
            Log.d(TAG, "onToolSelectedClicked");
        }

        /**
         * Called when undo button is clicked
         *
         * @param view, Instance of the Undo button
         */
        @Override
        public void onUndoButtonClicked(View view) {
            Log.d(TAG, "onUndoButtonClicked");
            IMxScreenShareAnnotator screenShareAnnotator = getScreenShareAnnotator();
            if (screenShareAnnotator != null) {
                screenShareAnnotator.undo();
            } else {
                UndoRedoManager.getInstance().undo();
            }
        }

        @Override
        public void onWebPageEditStarted() {
            Log.d(TAG, "onWebPageEditStarted");
            if (eventListener != null) {
                // Starts an asynchronous download of the current page's content, which opens the
                // web editor when it completes. A null page is ignored in loadVectorPath.
                BinderPage page = eventListener.getCurrentPage();
                loadVectorPath(page);
            }
        }
    };

    /**
     * Check whether if annotation is available/ Convenient methods for checking availability of Annotation menu
     *
     * @return true if current page supports annotation, otherwise false
     */
    private boolean isAnnotationAvailable() {
        if (eventListener != null) {
            BinderPage page = eventListener.getCurrentPage();
            if (page != null) {
                return BinderPageUtil.isAnnotationAvailable(page);
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Check whether if Laser pointer is available
     *
     * @return true if laser pointer is available, otherwise false
     */
    private boolean isLaserAvailable() {
        if (eventListener != null) {
            BinderPage page = eventListener.getCurrentPage();
            if (page != null) {
                return BinderPageUtil.isLaserAvailable(page);
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Uses the same margins as layoutVideoFrameCompact: right buttonMargin, bottom twice
     * buttonMargin plus annotationRectWidth. The bottom gap clears the buttons below the frame.
     */
    private void layoutVideoFrame() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoFrame.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.setMargins(0, 0, buttonMargin, buttonMargin * 2
                + annotationRectWidth);
        videoFrame.setLayoutParams(params);
    }

    private void layoutVideoFrameCompact() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoFrame.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.setMargins(0, 0, buttonMargin, buttonMargin * 2 + annotationRectWidth);
        videoFrame.setLayoutParams(params);
    }

    /**
     * Adds annotationRectWidth plus one buttonMargin to the right margin and one buttonMargin to
     * the bottom, to make room for the tool list. Example: 16 and 48 give right 80 and bottom 96.
     */
    private void layoutVideoFrameWide() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoFrame.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.setMargins(0, 0, buttonMargin * 2
                + annotationRectWidth, buttonMargin * 3 + annotationRectWidth);
        videoFrame.setLayoutParams(params);
    }

    /**
     * Open Web editor to show web content
     *
     * @param page, Page to edit
     * @param webSource, Web content of the page
     */
    private void openWebEditor(BinderPage page, String webSource) {
        // The page is locked in LiveMeetManager before the editor opens. The editor is launched
        // with request code 302.
        LiveMeetManager.getInst().lockWebEditor(page, true);
        BinderPageVO pageVO = new BinderPageVO();
        pageVO.setItemId(page.getId());
        pageVO.setObjectId(page.getObjectId());
        // When this fragment is nested, its parent is passed as the origin, so the editor's result
        // goes to the parent rather than to this fragment.
        Fragment from = (getParentFragment() == null ? this : getParentFragment());
        String name = BinderPageUtil.getPageName(page);
        WEditorFragment.openUpdateWebNote(getActivity(), from, 302, name, webSource, pageVO);
    }

    /**
     * For initializing the annotation menu for screen sharing
     */
    private void configureDsAnnotation() {
        // Screen-share annotation uses fixed defaults rather than AnnotationDataMgr colours. Undo
        // and redo are enabled unconditionally, and the more button is hidden.
        actionPanel.setDefaultPenSize(4);
        actionPanel.setDefaultPenColor(-256);
        actionPanel.setDefaultHighlightSize(9);
        actionPanel.setDefaultHighlightColor(-256);
        actionPanel.setDefaultArrowSize(1);
        actionPanel.setDefaultArrowColor(-256);
        setUndoEnabled(true);
        setRedoEnabled(true);
        actionPanel.setAnnotationMoreButtonVisibility(false);
        // Fixed set of tool items for screen sharing annotation
        ArrayList<ToolItem> activeToolItems = new ArrayList<>(8);

        activeToolItems.add(new ToolItem(11, true));

        activeToolItems.add(new ToolItem(9, true));
        activeToolItems.add(new ToolItem(8, true));
        activeToolItems.add(new ToolItem(4, true));
        activeToolItems.add(new ToolItem(5, true));
        activeToolItems.add(new ToolItem(3, true));
        activeToolItems.add(new ToolItem(2, true));
        activeToolItems.add(new ToolItem(0, true));

        actionPanel.setActiveTools(activeToolItems);
    }

    /**
     * For initializing the annotation menu
     */
    private void configureAnnotationPanel() {
        // Also registers actionPanelListener. That makes it the only place the panel gets its
        // callbacks, so it must run before any toolbar action can reach this fragment.
        actionPanel.setDefaultPenSize(4);
        actionPanel.setDefaultPenColor(AnnotationDataMgr.COLORS[3]);
        actionPanel.setDefaultHighlightSize(9);
        actionPanel.setDefaultHighlightColor(AnnotationDataMgr.COLORS[6]);
        actionPanel.setDefaultArrowSize(9);
        actionPanel.setDefaultArrowColor(AnnotationDataMgr.COLORS[6]);
        actionPanel.setOnActionEventListener(actionPanelListener);


        actionPanel.setAnnotationMoreButtonVisibility(true);
        /*
         * Hide the panel for attendees when participants may not annotate.
         */
        if (!MXUIFeatureConfig.hasAnnotateOfParticipants()) {
            if (LiveMeetManager.getInst().isAttendee()) {
                actionPanel.setVisibility(View.INVISIBLE);
            }
        }
        // Refreshed after the defaults are set and the more button is re-enabled, undoing the
        // fixed list that configureDsAnnotation may have set.
        actionPanel.refreshActiveTools();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "PageViewFragment onCreateView");
        // Kept in the inherited mRootView field, besides being returned.
        mRootView = inflater.inflate(R.layout.fragment_liveshare_view, container, false);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the shared video screen view from this frame only when the frame holds a child,
        // so the view does not keep pointing at a destroyed frame.
        if (null != videoFrame && videoFrame.getChildCount() != 0) {
            if (LiveMeetManager.getInst().getVideoScreenView() != null) {
                LiveMeetManager.getInst().getVideoScreenView().setOwnerView(null);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /*
         * Initialization for the views
         */
        initViews(view);
        loadingProgressBar = (ProgressBar) view.findViewById(R.id.pb_binder_loading);
        loadingProgressBar.setVisibility(View.GONE);
        pagerContainer = (LiveMeetFragmentContainer) view
                .findViewById(R.id.fl_pager_holder);
        videoFrame = (MXVideoFrame) view.findViewById(R.id.video_container_presenting);

        /*
         * Set motion event listener to show/hide annotation menu
         */
        pagerContainer.setMotionEventListener(new LiveMeetFragmentContainer.onMotionEventListener() {
            @Override
            public void onClickUp() {
                // The external listener is always told about the tap, even while annotating.
                if (motionEventListener != null) {
                    motionEventListener.onClickUp();
                }
                // Toggles only between VISIBLE and GONE. An INVISIBLE panel becomes VISIBLE on the
                // first tap.
                if (!annotating) {
                    actionPanel.setVisibility(actionPanel.getVisibility() == View.VISIBLE
                            ? View.GONE : View.VISIBLE);
                }
            }
        });
        videoFrame.clearClickListener();

        buttonMargin = ApplicationDelegate.getDimen(R.dimen.page_detail_button_margin);
        // The cast assumes annotation_rect resolves to a BitmapDrawable.
        if (0 == annotationRectWidth) {
            annotationRectWidth = ((BitmapDrawable) ApplicationDelegate.getDrawable(R.drawable.annotation_rect))
                    .getBitmap().getWidth();
        }

        // Replays a video layout requested before the views existed; updateVideoFrame returns
        // early while videoFrame is null.
        if (videoLayoutPending) {
            updateVideoFrame();
        }

        // Runs last, once the panel, pager and video frame are all in place.
        updateAnnotationControls();
    }

    /**
     * Update current state for annotation menu
     */
    public void updateAnnotationControls() {
        // Any running annotation is ended and the host notified. Every refresh of the controls
        // therefore leaves annotation mode, and the panel's finishAnnotation is called when screen
        // sharing is on.
        if (annotating) {
            annotating = false;
            if (eventListener != null) {
                eventListener.onAnnotationEnded();
            }
        }

        if (actionPanel != null) {
            if (LiveMeetManager.getInst().isScreenSharingStarted()) {
                actionPanel.finishAnnotation();
            }

            boolean isPresenter = LiveMeetManager.getInst().isPresenter();
            // Snap is offered only to non-presenters when clip-screen is enabled. Delete is
            // offered only to the presenter.
            boolean isClipScreenAvailable = !isPresenter && MXUIFeatureConfig.hasClipMeetScreen();
            actionPanel.setDeleteButtonVisible(LiveMeetManager.getInst().isPresenter());
            actionPanel.setSnapButtonVisible(isClipScreenAvailable);

            boolean enabled = false;
            boolean laserEnabled = false; // laser pointer is disabled by default

            MeetSessionControllerImpl sessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(
                    ActionListenerManager.getInstance(), "MeetSessionController");
            if (sessionController != null && sessionController.getMeetSessionConfig() != null) {
                // Narrows the panel's tools to the session's annotation tools config before either
                // configure path runs.
                actionPanel.setToolFilter(sessionController.getMeetSessionConfig().getAnnotationToolsConfig());
            }

            // Screen-share annotation needs the feature flag and isDsAnnotationAllowed. Otherwise
            // the file panel is configured and availability follows the current page.
            if (Flaggr.getInstance().isEnabled(R.bool.enable_ds_annotation) && isDsAnnotationAllowed()) {
                configureDsAnnotation();
                enabled = true;
                laserEnabled = false;
                actionPanel.setAnnotationEnabled(enabled, laserEnabled);
            } else {
                configureAnnotationPanel();
                enabled = isAnnotationAvailable();
                laserEnabled = isLaserAvailable();
            }

            // The session config overrides enabled from either branch, but not laserEnabled.
            // Example: the page allows annotation but the config says false, so annotation ends up
            // disabled.
            if (sessionController != null && sessionController.getMeetSessionConfig() != null) {
                enabled = sessionController.getMeetSessionConfig().isAnnotationEnabled();
            }
            actionPanel.setAnnotationEnabled(enabled, laserEnabled);
        }
    }

    /**
     * These helpers, unlike the panel callbacks, do not check for a missing file-presenting
     * provider. They also cast its tool provider to MxAnnotationToolProvider, so they are meant
     * only for while a file is presented.
     */
    public void saveAudioBubble2(BubbleTagData bubbleData) {
        ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider()).saveAudioBubble(bubbleData);
    }

    /**
     * Save and apply signature to current page
     */
    public void saveSignature2() {
        ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider()).saveSignature();
    }

    /**
     * Does nothing until the action panel has been inflated in onViewCreated.
     */
    public void setRedoEnabled(boolean b) {
        if (actionPanel != null) {
            actionPanel.setRedoEnabled(b);
        }
    }

    public void setUndoEnabled(boolean b) {
        if (actionPanel != null) {
            actionPanel.setUndoEnabled(b);
        }
    }

    /**
     * Check whether if ScreenSharing annotation is permitted
     *
     * @return true if ready for screen sharing annotation, otherwise false
     */
    private static boolean isDsAnnotationAllowed() {
        // Allowed only when screen sharing is running, this user is not the presenter, a presenter
        // is known, and that presenter's participant id is a web client. The first failing check
        // returns false.
        if (!LiveMeetManager.getInst().isScreenSharingStarted()) {
            return false;
        }
        if (LiveMeetManager.getInst().isPresenter()) {
            return false;
        }
        SessionRoster presenter = LiveMeetManager.getInst().getPresenter();
        if (presenter == null) {
            return false;
        }
        if (SessionRoster.isWebClient(presenter.getParticipantId())) {
            return true;
        }
        Log.d(TAG, "Disable DS annotation: presenter(" + presenter + ") NOT using Web client.");

        return false;
    }

    /**
     * Attach the video screen view to the video frame when the video session is joined
     */
    public void updateVideoFrame() {
        // Returns early before onViewCreated; setVideoLayoutPending lets such a call be replayed
        // later.
        if (null == videoFrame) {
            return;
        }
        MeetVideoLayout screenView = LiveMeetManager.getInst().getVideoScreenView();
        if (screenView == null) {
            return;
        }
        // When joined, the shared screen view is attached to this frame in presenting mode. When
        // not joined, the frame is hidden and no margins are applied.
        if (LiveMeetManager.getInst().isVideoSessionJoined()) {
            videoFrame.setVisibility(View.VISIBLE);
            screenView.setOwnerView(videoFrame);
            screenView
                    .setVideoWindowMode(VideoWindowMode.kAVVideoWindowModePresenting);
        } else {
            videoFrame.setVisibility(View.GONE);
            return;
        }
        // Margins follow toolsShown even when not annotating, which differs from
        // onAnnotationToolsShow.
        if (toolsShown) {
            layoutVideoFrameWide();
        } else {
            layoutVideoFrameCompact();
        }
    }

    public void deleteSelectedElement2() {
        ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider()).deleteSelectedElement();
    }

    public void finishSelectedElement() {
        ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider()).doneSelectedElement();
    }

    public void editSelectedElement2() {
        ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider()).editSelectedElement();
    }

    /**
     * Same precondition as the other tool-provider helpers: a file must be presented.
     */
    public void bringSelectedToFront() {
        ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider()).bringSelectedElementToFront();

    }

    /**
     * Get instance for annotation menu
     *
     * @return LiveSharingActionPanel instance
     */
    public LiveSharingActionPanel getActionPanelView() {
        // Null until onViewCreated has inflated the panel.
        return actionPanel;
    }


    /**
     * Retrieve web content for current element, and jump to Web Editor
     *
     * @param elm, Page to open in the Web Editor
     */
    private void loadVectorPath(BinderPage elm) {
        // A null page is ignored. A page whose original document name is null or ends in .eml or
        // .html is not downloaded, so no editor opens.
        if (elm == null) {
            return;
        }
        String localPath = elm.getOriginalDocumentName();
        if (localPath != null &&
                !localPath.endsWith(".eml") && !localPath.endsWith(".html")) {
            final BinderPage element = elm;
            // The download is asynchronous. On completion the file is read and the editor opened;
            // errors are only logged and nothing opens.
            elm.downloadVectorPath(new EntityBase.OnDownloadListener() {
                @Override
                public void onProgressUpdate(String filePath, long currentBytes, long totalBytes) {
                }

                @Override
                public void onComplete(String filePath, String vectorPath) {
                    Log.i(TAG, "downloadVectorPath(), result={}", vectorPath);
                    String webSource = readWebContent(vectorPath);
                    openWebEditor(element, webSource);
                }

                @Override
                public void onError(String filePath, int errCode, String message) {
                    Log.e(TAG, "downloadVectorPath(), errorCode={}, errorMessage={}", errCode, message);
                }
            });
        }
    }

    /**
     * Read web content from file whose path is set in specified argument
     *
     * @param vectorPath, Path of the file to read
     * @return content of the file, or null if the path is empty
     */
    private String readWebContent(String vectorPath) {
        // An empty path yields null, which openWebEditor then receives as the web source.
        if (StringUtils2.isEmpty(vectorPath)) {
            Log.w(TAG, "readWebContent(), <vectorPath> is empty!");
            return null;
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(vectorPath), "UTF-8"));
            String line = in.readLine();
            while (line != null) {
                builder.append(line);
                line = in.readLine();
            }
            in.close();
        } catch (IOException e) {
            Log.e(TAG, "readWebContent()", e);
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Fills the caller's array with the annotation view's on-screen location. It needs a presented
     * file, like the other helpers.
     */
    public void getAnnotationLocation(int[] location) {
        ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider()).getLocationOnScreen(location);
    }

    public void addImage2(String uri) {
        ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider()).addImage(uri);
    }

    /**
     * Sets the bottom margin of the video frame
     *
     * @param margin, Bottom margin in pixels
     */
    public void setVideoFrameBottomMargin(int margin) {
        // Only the bottom margin changes. The next layoutVideoFrame, compact or wide call
        // overwrites it.
        if (null != videoFrame) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoFrame.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin,
                    margin);
            videoFrame.setLayoutParams(params);
        }
    }

    /**
     * May be called before or after the views exist, since every use checks it for null at call
     * time.
     */
    public void setEventListener(OnLiveSharingEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Update pending state for video pending
     *
     * @param pending, Indicating if video is in pending mode
     */
    public void setVideoLayoutPending(boolean pending) {
        // Read only in onViewCreated, so setting it after the views exist has no effect until the
        // view is recreated.
        videoLayoutPending = pending;
    }

    /**
     * Callback for annotation related operations
     */
    public interface OnLiveSharingEventListener {
        /**
         * May return null; every caller here treats null as meaning no page.
         */
        BinderPage getCurrentPage();

        void onAnnotationStarted();

        void onAnnotationEnded();

        void onAnnotationToolSelected();

        void onSnapClick();
    }

    /**
     * Callback for touch events
     *
     * @param listener, Listener notified on click up
     */
    public void setMotionEventListener(LiveMeetFragmentContainer.onMotionEventListener listener) {
        // Called on each pager click-up, before the panel visibility toggle.
        this.motionEventListener = listener;
    }

    /**
     * Initialization for main views and listeners
     *
     * @param rootView, Main root view
     */
    private void initViews(View rootView) {
        initActionPanel(rootView);
    }

    /**
     * Initialization for action panel view
     *
     * @param rootView, Main root view
     */
    private void initActionPanel(View rootView) {
        // A ViewStub can be inflated only once. Each onCreateView supplies a fresh stub, so this
        // runs once per view.
        ViewStub actionPanelStub = (ViewStub) rootView
                .findViewById(R.id.MX_ActionPanel_Stub);
        actionPanelStub.setLayoutResource(R.layout.live_sharing_action_panel);
        View inflated = actionPanelStub.inflate();
        actionPanel = (LiveSharingActionPanel) inflated
                .findViewById(R.id.MX_PageDetail_ActionPanel);
        // Registers the panel listener and applies the file-annotation defaults before
        // updateAnnotationControls refines them.
        configureAnnotationPanel();
    }

    /**
     * Returns null when no file is presented. The callbacks treat that null as the signal to use
     * the screen-share annotator instead.
     */
    private AnnotationToolProvider getToolProvider2() {
        AnnotationToolProvider toolProvider = null;
        FilePresentingProvider provider = LiveMeetManager.getInst().getFilePresentingProvider();
        if (provider != null) {
            toolProvider = provider.getToolProvider();
        }
        return toolProvider;
    }

    /**
     * Returns null when there is no screen-share provider or it has no annotator. Callers skip
     * screen-share handling in that case.
     */
    private IMxScreenShareAnnotator getScreenShareAnnotator() {
        IMxScreenShareAnnotator annotator = null;
        MxScreenShareProvider provider = LiveMeetManager.getInst().getScreenShareProvider();
        if (provider != null) {
            annotator = provider.getAnnotator();
        }
        return annotator;
    }
}
