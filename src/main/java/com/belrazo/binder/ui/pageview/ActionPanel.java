/*
 * Drives the page-view toolbar of an annotation screen. It binds the inflated panels and buttons
 * in onFinishInflate, switches between the main toolbar, the annotation tool chooser and the
 * selected-tool panel, and forwards user actions to the OnActionPanelListener. Tool availability
 * flows from the presenter's ToolItem list through filterTools and setViewIdForTools into
 * activeTools, which decides which radio buttons show. Stroke sizes picked in a popup slider are
 * kept per tool family and pushed to the color buttons through a shared ToolObservable. Visibility
 * depends jointly on annotationActive, thumbnailsEnabled, recIndicatorEnabled and keepTitle, so
 * read the show and hide methods together before changing any one of them.
 */
package com.belrazo.binder.ui.pageview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrazo.annotation.ToolItem;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AnimationHelper;
import com.belrazo.binder.ui.widget.ColorButton;
import com.belrazo.pager.AnnotationToolsPresenter;

import it.sephiroth.android.library.widget.HListView;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;

/**
 * Abstract base whose public hooks isToolsLocked, shouldAutoHide, resetMainToolbar and
 * setOverlayVisible have default bodies that subclasses can override. It listens to its own
 * children for clicks, radio group changes and laser pointer checkbox changes.
 */
public abstract class ActionPanel extends RelativeLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, ActionPanelView {
    /**
     * Seven fill colors, one per palette button: index i goes to the button whose id ends in i +
     * 1, and index 6 is also the first color of the selected-color swatch.
     */
    public static final int[] PALETTE_COLORS = new int[]{
            0xFF202020, 0xFF333366, 0xFFFF0000, 0xFF0066DE,
            0xFFFF9900, 0xFF00CC00, 0xFFFFFF00
    };

    /**
     * Message code for the delayed panel toggle that onFinishInflate schedules; record clicks,
     * hidePanels and showToolsToolbar remove it again.
     */
    private static final int MSG_AUTOHIDE = 1;
    public ActionPanelCallback callback;
    public OnActionPanelListener eventListener;

    /**
     * Last tool list accepted by applyTools after filtering; it may be null, and setToolFilter
     * refilters from it rather than from the presenter.
     */
    private List activeTools;
    /**
     * Tool type filter read by filterTools; it starts at -1.
     */
    private int toolMask = -1;
    /**
     * Broadcasts stroke size changes to every ColorButton registered in onFinishInflate.
     */
    private ToolObservable toolObservable = new ToolObservable();
    private ActionPanelPresenter presenter;
    /**
     * Set by markBusy and cleared by clearBusy, enableRecIndicator and resetRecordAlert; while it
     * is set, setAnnotationEnabled keeps the laser pointer hidden.
     */
    private boolean busy;
    /**
     * True while recording; decides whether panel changes call callback.showRecIndicator, and
     * keeps finishAnnotation from bringing the title panel back.
     */
    private boolean recIndicatorEnabled;
    /**
     * Reset on every manual tool click and set only when updateToolVisibility picks the picture
     * tool by itself.
     */
    private boolean pictureToolActive;
    /**
     * Cleared when the user closes the record alert, so showRecordAlert does nothing until
     * resetRecordAlert runs.
     */
    private boolean alertEnabled = true;
    /**
     * When true, showPanels and hidePanels also show and hide the thumbnail strip, showPanels
     * leaves the main toolbar hidden, and onFinishInflate schedules no auto-hide.
     */
    private boolean thumbnailsEnabled;
    /**
     * True from the first showSelectedToolPanel of a session until finishAnnotation; while true,
     * updatePanels(false) changes nothing.
     */
    private boolean annotationActive;
    /**
     * Only stored by setAnnotationMoreButtonVisibility, which applies the visibility to the more
     * button directly.
     */
    private boolean annotationMoreVisible = true;
    private boolean keepTitle = false; // Show/Hide title bar when non annotation mode

    private View primaryPanel;
    private View secondaryPanel2;
    private View secondaryPanel3;
    private View thumbnailsPanel;
    private View alertPanel;
    private View titlePanel;
    private TextView recordAlertText;

    private RadioGroup annotationButtonGroup;
    private ScrollView annotationButtonsScroll;
    private RadioGroup colorButtonGroup;

    private ImageButton closeThumbnailsButton;
    private HListView thumbnailListView;

    private RadioButton indicatorRadio;
    private RadioButton drawRadio;
    private RadioButton highlightRadio;
    private RadioButton bubbleRadio;
    private RadioButton pictureRadio;
    private RadioButton arrowRadio;
    private RadioButton selectRadio;
    private RadioButton eraserRadio;
    private RadioButton textRadio;
    private RadioButton lineRadio;
    private RadioButton ovalRadio;
    private RadioButton rectRadio;
    /**
     * Maps a view id to the ShapeDrawStyle it draws; filled in onFinishInflate and searched by
     * value in setShapeDrawTool.
     */
    public SparseArray shapeStyles = new SparseArray();

    private TextView titleText;
    private ImageView moreImage;
    private ImageView selectedToolIcon;
    private ColorButton selectedColorButton;
    private Button doneButton;
    private View closeView;
    private ColorButton color1Button;
    private ColorButton color2Button;
    private ColorButton color3Button;
    private ColorButton color4Button;
    private ColorButton color5Button;
    private ColorButton color6Button;
    private ColorButton color7Button;
    private ImageButton undoButton;
    private ImageButton redoButton;
    private View undoRedoPanel;
    private View closeAlertButton;

    private LinearLayout fontMenu;
    private ImageButton fontStyleButton1;
    private ImageButton fontStyleButton2;
    private ImageButton fontStyleButton3;
    private ImageButton fontStyleButton4;
    private ImageButton fontStyleButton5;
    private Button fontDoneButton;

    public View mainToolbar;
    public View secondaryPanel1;
    public ImageView annotationButton;
    public CheckBox laserPointerCheck;

    /**
     * Built lazily by showStrokeSizePicker; null until first use and again after an outside touch
     * dismisses it.
     */
    private PopupWindow strokePopup;

    /**
     * Defaults supplied by the host through the setDefault methods. The matching current value is
     * used instead whenever it is nonzero, so 0 means nothing has been chosen yet.
     */
    private int defaultPenSize;
    private int defaultPenColor;
    private int defaultHighlightSize;
    private int defaultHighlightColor;
    private int defaultArrowSize;
    private int defaultArrowColor;
    private int penSize;
    private int penColor;
    private int highlightSize;
    private int highlightColor;
    private int arrowSize;
    private int arrowColor;

    /**
     * Created with no looper argument, so it binds to the constructing thread's looper and runs
     * the auto-hide message and the posted popup work on that thread. An MSG_AUTOHIDE message
     * toggles the panels through cancelAutoHide.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTOHIDE) {
                cancelAutoHide();
            }
        }
    };

    public ActionPanel(Context context) {
        super(context);
        initPresenter();
    }

    public ActionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public ActionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPresenter();
    }

    /**
     * The presenter is built with the view's context before inflation ends, and learns about this
     * view only in onViewCreate at the end of onFinishInflate.
     */
    private void initPresenter() {
        presenter = new AnnotationToolsPresenter();
        presenter.initialize(getContext());
    }

    public void resetMainToolbar() {
    }

    /**
     * Passing 0 checks no specific button, so selectTool falls back to the last enabled tool when
     * annotation is not yet active.
     */
    public void startAnnotation() {
        selectToolById(0);
    }

    public void selectToolById(int resId) {
        selectTool(resId, true);
    }

    /**
     * A nonzero resId is checked first so the later getCheckedRadioButtonId reports it. Web notes
     * stop after onWebPageEditStarted and skip the tool panels. For resId 0 outside annotation,
     * updateToolVisibility checks the last enabled tool and, through onToolClick, opens its panel;
     * showAnnotationTools then reopens the chooser. With notify set the listener gets the checked
     * id, or -1 if nothing is checked.
     */
    public void selectTool(int resId, boolean notify) {
        if (resId != 0) {
            annotationButtonGroup.check(resId);
        }
        if (eventListener != null && eventListener.isWebNote()) {
            eventListener.onWebPageEditStarted();
            return;
        }
        if (secondaryPanel1 != null) {
            secondaryPanel1.setVisibility(View.GONE);
        }
        if (eventListener != null) {
            eventListener.onPageAnnotationClick();
        }
        if (!annotationActive && (resId == 0)) {
            // if tool id = 0, show the enabled tools and select the last one of them
            updateToolVisibility();
        }
        showAnnotationTools();
        if(notify) {
            if (eventListener != null && annotationButtonGroup != null) {
                eventListener.onAnnotationStarted(annotationButtonGroup.getCheckedRadioButtonId());
            }
        }
    }

    /**
     * Replaces the main toolbar with the scrollable tool chooser. The secondary panels and the
     * listener are touched only when the chooser was hidden, so repeated calls do not repeat
     * onAnnotationToolsShow(true).
     */
    private void showAnnotationTools() {
        if (mainToolbar != null) {
            mainToolbar.setVisibility(View.GONE);
            resetMainToolbar();
        }
        if (annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() != View.VISIBLE) {
            annotationButtonsScroll.setVisibility(View.VISIBLE);
            // Posted so it runs after the newly visible scroll view is laid out. Scrolling to the
            // bottom reveals the end of the group, where moveViewToEnd puts the most recently
            // chosen tool.
            annotationButtonsScroll.post(new Runnable() {
                @Override
                public void run() {
                    annotationButtonsScroll.fullScroll(FOCUS_DOWN);
                }
            });

            if (eventListener != null) {
                eventListener.onAnnotationToolsShow(true);
            }

            if (secondaryPanel1 != null) {
                secondaryPanel1.setVisibility(View.GONE);
            }

            if (secondaryPanel2 != null) {
                secondaryPanel2.setVisibility(View.GONE);
            }

            if (secondaryPanel3 != null) {
                secondaryPanel3.setVisibility(View.GONE);
            }
        }
        // The color palette is never left open together with the tool chooser.
        if (colorButtonGroup != null) {
            colorButtonGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the annotation tool chooser (telling the listener, as the other closings do) and leaves the
     * tool panels as they are; the live-sharing screen closes it after each pick so the page shows.
     */
    public void hideToolList() {
        if (annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() != View.GONE) {
            annotationButtonsScroll.setVisibility(View.GONE);
            if (eventListener != null) {
                eventListener.onAnnotationToolsShow(false);
            }
        }
    }

    /**
     * Reverse of showAnnotationTools, used when annotation ends: the main toolbar returns, the
     * chooser closes with onAnnotationToolsShow(false) only if it was open, and while recording
     * callback.showRecIndicator(false) is called.
     */
    private void hideAnnotationTools() {
        if (mainToolbar != null) {
            mainToolbar.setVisibility(View.VISIBLE);
            resetMainToolbar();
        }
        if (annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() != View.GONE) {
            annotationButtonsScroll.setVisibility(View.GONE);
            if (eventListener != null) {
                eventListener.onAnnotationToolsShow(false);
            }
        }
        if (colorButtonGroup != null) {
            colorButtonGroup.setVisibility(View.GONE);
        }
        if (callback != null) {
            if (recIndicatorEnabled) {
                callback.showRecIndicator(false);
            }
        }
    }

    /**
     * Finds the view id whose stored style is drawStyle and selects that tool without notifying
     * the listener; a style missing from shapeStyles does nothing. SparseArray.indexOfValue
     * compares by reference, which matches the enum constants stored in onFinishInflate.
     */
    public void setShapeDrawTool(ShapeDrawStyle drawStyle) {
        int index = shapeStyles.indexOfValue(drawStyle);
        if (index != -1) {
            int resId = shapeStyles.keyAt(index);
            selectTool(resId, false);
        }
    }

    /**
     * Reads the presenter's current tools; presenter is null after onDetachedFromWindow, so this
     * must run while the view is attached.
     */
    public void refreshActiveTools() {
        setActiveTools(presenter.getActiveTools());
    }

    /**
     * Leaves annotation mode: clears annotationActive, unchecks the laser pointer, and hides the
     * selected tool icon, the swatch and undo/redo. It then restores the main toolbar through
     * hideAnnotationTools before telling the listener. The title panel comes back only when not
     * recording and keepTitle is false.
     */
    public void finishAnnotation() {
        annotationActive = false;
        doneButton.setVisibility(View.GONE);
        if ((titlePanel != null) && !isRecording() && !keepTitle) {
            titlePanel.setVisibility(View.VISIBLE);
        }

        if (laserPointerCheck != null) {
            laserPointerCheck.setChecked(false);
        }
        if (selectedColorButton != null) {
            selectedColorButton.setVisibility(View.GONE);
        }
        if (selectedToolIcon != null) {
            selectedToolIcon.setVisibility(View.GONE);
        }
        if (undoRedoPanel != null) {
            undoRedoPanel.setVisibility(View.GONE);
        }
        if (secondaryPanel1 != null) {
            secondaryPanel1.setVisibility(View.VISIBLE);
        }
        if (undoRedoPanel != null) {
            undoRedoPanel.setVisibility(View.GONE);
        }
        hideAnnotationTools();
        if(eventListener != null) {
            eventListener.onAnnotationStopped();
        }
    }

    /**
     * Dispatches every registered child click by view id; ids not listed here fall through to
     * afterClick with no other action.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.page_annotation) {
            startAnnotation();
        } else if (id == R.id.page_annotation_done) {
            if (eventListener != null) {
                eventListener.onPageDoneClick(view);
            }
            finishAnnotation();
        } else if (id == R.id.page_detail_close) {
            onCloseClick(view);
        } else if (id == R.id.page_record) {
            onRecordClick(view);
        } else if (id == R.id.page_detail_selected_tool) {
            onSelectedToolClick(view);
        } else if (id == R.id.annotation_highlight
                || id == R.id.annotation_bubble
                || id == R.id.annotation_picture
                || id == R.id.annotation_arrow
                || id == R.id.annotation_line
                || id == R.id.annotation_oval
                || id == R.id.annotation_rectangle
                || id == R.id.annotation_selecttool
                || id == R.id.annotation_eraser
                || id == R.id.annotation_text
                || id == R.id.annotation_draw
                || id == R.id.annotation_indicator) {
            // A manual tool click always clears pictureToolActive, even for the picture tool
            // itself; only updateToolVisibility sets it.
            pictureToolActive = false;
            onToolClick(view);
        } else if (id == R.id.page_detail_selected_color) {
            // Tapping the selected-color swatch opens the palette and the stroke size popup
            // instead of picking a color.
            showStrokeSizePicker(view);
        } else if (id == R.id.page_detail_color_1) {
            onColorClick(view);
        } else if (id == R.id.page_detail_color_2) {
            onColorClick(view);
        } else if (id == R.id.page_detail_color_3) {
            onColorClick(view);
        } else if (id == R.id.page_detail_color_4) {
            onColorClick(view);
        } else if (id == R.id.page_detail_color_5) {
            onColorClick(view);
        } else if (id == R.id.page_detail_color_6) {
            onColorClick(view);
        } else if (id == R.id.page_detail_color_7) {
            onColorClick(view);
        } else if (id == R.id.txt_page_title) {
            onTitleClick(view);
        } else if (id == R.id.page_detail_undo) {
            onUndoClick(view);
        } else if (id == R.id.page_detail_redo) {
            onRedoClick(view);
        } else if (id == R.id.annotation_more) {
            onMoreClick(view);
        } else if (id == R.id.btn_close_record_alert) {
            hideRecordAlert();
        }

        afterClick(view);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    }

    /**
     * The laser pointer event is posted to a new Handler, so the listener runs after the checkbox
     * finishes its own change dispatch. button and isChecked are captured as finals for that later
     * call.
     */
    @Override
    public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        int id = button.getId();
        if (id == R.id.page_detail_laser_point) {
            if (eventListener != null) {
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onLaserPointerClick(button, isChecked);
                    }
                });
            }
        }
    }

    private void afterClick(View view) {
        int id = view.getId();
    }

    /**
     * Observers are dropped, and the presenter is torn down and nulled. After detach,
     * presenter-dependent calls such as refreshActiveTools cannot be used, and a second detach
     * skips the teardown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        toolObservable.deleteObservers();

        if (presenter != null) {
            presenter.onViewDestroy();
            presenter.cleanup();
            presenter = null;
        }
    }

    /**
     * Binds every child by id once inflation ends. Most lookups are null checked, so a layout can
     * leave those views out. Each extra panel starts hidden, so at first only the main toolbar and
     * its annotation button show.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        primaryPanel = findViewById(R.id.MX_PageDetail_Primary);
        secondaryPanel1 = findViewById(R.id.MX_PageDetail_Secondary1);
        secondaryPanel2 = findViewById(R.id.MX_PageDetail_Secondary2);
        if (secondaryPanel2 != null) {
            secondaryPanel2.setVisibility(View.GONE);
        }

        secondaryPanel3 = findViewById(R.id.MX_PageDetail_Secondary3);
        if (secondaryPanel3 != null) {
            secondaryPanel3.setVisibility(View.GONE);
        }

        alertPanel = findViewById(R.id.MX_PageDetail_Secondary4);
        if (alertPanel != null) {
            alertPanel.setVisibility(View.GONE);
        }

        fontMenu = (LinearLayout) findViewById(R.id.ll_text_font_menu);
        initFontMenu();

        closeThumbnailsButton = (ImageButton) findViewById(R.id.btn_close_thumbnails);
        if (closeThumbnailsButton != null) {
            closeThumbnailsButton.setOnClickListener(this);
        }

        thumbnailsPanel = findViewById(R.id.page_detail_thumbnails);
        if (thumbnailsPanel != null) {
            thumbnailsPanel.setVisibility(View.GONE);
        }

        thumbnailListView = (HListView) findViewById(R.id.list_page_thumbnails);
        if (thumbnailListView != null) {
            thumbnailListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        }

        mainToolbar = findViewById(R.id.page_detail_main_toolbar);
        if (mainToolbar != null) {
            mainToolbar.setVisibility(View.VISIBLE);
        }

        annotationButton = (ImageView) findViewById(R.id.page_annotation);
        annotationButton.setVisibility(View.VISIBLE);
        if (annotationButton != null) {
            annotationButton.setOnClickListener(this);
        }

        laserPointerCheck = (CheckBox) findViewById(R.id.page_detail_laser_point);
        if (laserPointerCheck != null) {
            // The laser pointer is keyed in shapeStyles only when its checkbox exists, unlike the
            // radio tools below.
            shapeStyles.put(R.id.page_detail_laser_point, ShapeDrawStyle.LaserPointer);
            laserPointerCheck.setOnCheckedChangeListener(this);
        }

        doneButton = (Button) findViewById(R.id.page_annotation_done);
        if (doneButton != null) {
            doneButton.setOnClickListener(this);
        }

        closeView = findViewById(R.id.page_detail_close);
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }

        annotationButtonGroup = (RadioGroup) findViewById(R.id.annotation_button_group);
        if (annotationButtonGroup != null) {
            annotationButtonGroup.setOnCheckedChangeListener(this);
        }

        annotationButtonsScroll = (ScrollView) findViewById(R.id.annotation_buttons);
        if (annotationButtonsScroll != null) {
            annotationButtonsScroll.setVisibility(View.GONE);
        }

        colorButtonGroup = (RadioGroup) findViewById(R.id.color_button_group);
        if (colorButtonGroup != null) {
            colorButtonGroup.setVisibility(View.GONE);
        }

        indicatorRadio = (RadioButton) findViewById(R.id.annotation_indicator);
        // Each radio tool's style is stored before its null check, so shapeStyles always holds all
        // twelve tool ids whatever the layout contains.
        shapeStyles.put(R.id.annotation_indicator, ShapeDrawStyle.UserPointer);
        if (indicatorRadio != null) {
            indicatorRadio.setOnClickListener(this);
        }

        drawRadio = (RadioButton) findViewById(R.id.annotation_draw);
        shapeStyles.put(R.id.annotation_draw, ShapeDrawStyle.Points);
        if (drawRadio != null) {
            drawRadio.setOnClickListener(this);
        }

        highlightRadio = (RadioButton) findViewById(R.id.annotation_highlight);
        shapeStyles.put(R.id.annotation_highlight, ShapeDrawStyle.Highlight);
        if (highlightRadio != null) {
            highlightRadio.setOnClickListener(this);
        }

        bubbleRadio = (RadioButton) findViewById(R.id.annotation_bubble);
        shapeStyles.put(R.id.annotation_bubble, ShapeDrawStyle.AudioBubble);
        if (bubbleRadio != null) {
            bubbleRadio.setOnClickListener(this);
        }

        pictureRadio = (RadioButton) findViewById(R.id.annotation_picture);
        shapeStyles.put(R.id.annotation_picture, ShapeDrawStyle.Image);
        if (pictureRadio != null) {
            pictureRadio.setOnClickListener(this);
        }

        arrowRadio = (RadioButton) findViewById(R.id.annotation_arrow);
        shapeStyles.put(R.id.annotation_arrow, ShapeDrawStyle.ArrowLine);
        if (arrowRadio != null) {
            arrowRadio.setOnClickListener(this);
        }

        selectRadio = (RadioButton) findViewById(R.id.annotation_selecttool);
        shapeStyles.put(R.id.annotation_selecttool, ShapeDrawStyle.Select);
        if (selectRadio != null) {
            selectRadio.setOnClickListener(this);
        }

        eraserRadio = (RadioButton) findViewById(R.id.annotation_eraser);
        shapeStyles.put(R.id.annotation_eraser, ShapeDrawStyle.Eraser);
        if (eraserRadio != null) {
            eraserRadio.setOnClickListener(this);
        }

        textRadio = (RadioButton) findViewById(R.id.annotation_text);
        shapeStyles.put(R.id.annotation_text, ShapeDrawStyle.Text);
        if (textRadio != null) {
            textRadio.setOnClickListener(this);
        }

        lineRadio = (RadioButton) findViewById(R.id.annotation_line);
        shapeStyles.put(R.id.annotation_line, ShapeDrawStyle.Line);
        if (lineRadio != null) {
            lineRadio.setOnClickListener(this);
        }

        ovalRadio = (RadioButton) findViewById(R.id.annotation_oval);
        shapeStyles.put(R.id.annotation_oval, ShapeDrawStyle.Ellipse);
        if (ovalRadio != null) {
            ovalRadio.setOnClickListener(this);
        }

        rectRadio = (RadioButton) findViewById(R.id.annotation_rectangle);
        shapeStyles.put(R.id.annotation_rectangle, ShapeDrawStyle.Rect);
        if (rectRadio != null) {
            rectRadio.setOnClickListener(this);
        }

        moreImage = (ImageView) findViewById(R.id.annotation_more);
        if (moreImage != null) {
            moreImage.setOnClickListener(this);
        }

        titleText = (TextView) findViewById(R.id.txt_page_title);
        if (titleText != null) {
            titleText.setOnClickListener(this);
        }

        selectedToolIcon = (ImageView) findViewById(R.id.page_detail_selected_tool);
        if (selectedToolIcon != null) {
            selectedToolIcon.setVisibility(View.GONE);
            selectedToolIcon.setOnClickListener(this);
        }

        selectedColorButton = (ColorButton) findViewById(R.id.page_detail_selected_color);
        if (selectedColorButton != null) {
            // Starts with the last palette color and joins the observable, so stroke size changes
            // reach it too.
            selectedColorButton.setFilledColor(PALETTE_COLORS[6]);
            selectedColorButton.setVisibility(View.GONE);
            selectedColorButton.setOnClickListener(this);
            toolObservable.addObserver(selectedColorButton);
        }

        titlePanel = findViewById(R.id.page_title_panel);
        if (titlePanel != null) {
            // The title bar background comes from the OrgBranding singleton's navigation color.
            titlePanel.setBackgroundColor(OrgBranding.getInstance().getNavBgColor());
        }

        undoRedoPanel = findViewById(R.id.undo_redo_panel);
        if (undoRedoPanel != null) {
            undoRedoPanel.setVisibility(View.GONE);
        }

        undoButton = (ImageButton) findViewById(R.id.page_detail_undo);
        if (undoButton != null) {
            undoButton.setOnClickListener(this);
            // Undo and redo start disabled until setUndoEnabled and setRedoEnabled report history;
            // the redo button is looked up only when the undo button exists.
            undoButton.setEnabled(false);

            redoButton = (ImageButton) findViewById(R.id.page_detail_redo);
            redoButton.setOnClickListener(this);
            redoButton.setEnabled(false);
        }

        // Each palette button takes its color from PALETTE_COLORS at one less than its id suffix
        // and observes stroke size changes.
        color1Button = (ColorButton) findViewById(R.id.page_detail_color_1);
        if (color1Button != null) {
            color1Button.setOnClickListener(this);
            color1Button.setFilledColor(PALETTE_COLORS[0]);
            toolObservable.addObserver(color1Button);
        }

        color2Button = (ColorButton) findViewById(R.id.page_detail_color_2);
        if (color2Button != null) {
            color2Button.setOnClickListener(this);
            color2Button.setFilledColor(PALETTE_COLORS[1]);
            toolObservable.addObserver(color2Button);
        }

        color3Button = (ColorButton) findViewById(R.id.page_detail_color_3);
        if (color3Button != null) {
            color3Button.setOnClickListener(this);
            color3Button.setFilledColor(PALETTE_COLORS[2]);
            toolObservable.addObserver(color3Button);
        }

        color4Button = (ColorButton) findViewById(R.id.page_detail_color_4);
        if (color4Button != null) {
            color4Button.setOnClickListener(this);
            color4Button.setFilledColor(PALETTE_COLORS[3]);
            toolObservable.addObserver(color4Button);
        }

        color5Button = (ColorButton) findViewById(R.id.page_detail_color_5);
        if (color5Button != null) {
            color5Button.setOnClickListener(this);
            color5Button.setFilledColor(PALETTE_COLORS[4]);
            toolObservable.addObserver(color5Button);
        }

        color6Button = (ColorButton) findViewById(R.id.page_detail_color_6);
        if (color6Button != null) {
            color6Button.setOnClickListener(this);
            color6Button.setFilledColor(PALETTE_COLORS[5]);
            toolObservable.addObserver(color6Button);
        }

        color7Button = (ColorButton) findViewById(R.id.page_detail_color_7);
        if (color7Button != null) {
            color7Button.setOnClickListener(this);
            color7Button.setFilledColor(PALETTE_COLORS[6]);
            toolObservable.addObserver(color7Button);
        }

        recordAlertText = (TextView) findViewById(R.id.txt_record_alert);
        closeAlertButton = findViewById(R.id.btn_close_record_alert);
        if (closeAlertButton != null) {
            closeAlertButton.setOnClickListener(this);
        }

        // Schedules the first toggle after 2000 ms unless a subclass turns auto-hide off or
        // thumbnails are on. When it fires, cancelAutoHide runs updatePanels(false), which hides
        // the panels if the primary panel is visible and neither annotation mode nor the chooser
        // is open.
        if (shouldAutoHide() && !thumbnailsEnabled) {
            handler.sendEmptyMessageDelayed(MSG_AUTOHIDE, 2000L);
        }

        // Runs last, so the presenter sees a view with all its children already bound.
        if (presenter != null) {
            presenter.onViewCreate(ActionPanel.this);
        }
    }

    public void markBusy() {
        busy = true;
    }

    public void clearBusy() {
        busy = false;
    }

    /**
     * Entering recording also clears busy, which lets setAnnotationEnabled show the laser pointer
     * again.
     */
    public void enableRecIndicator() {
        recIndicatorEnabled = true;
        busy = false;
    }

    /**
     * Returns the alert to its starting state: not recording, not busy, hidden, and enabled again
     * for the next showRecordAlert.
     */
    public void resetRecordAlert() {
        recIndicatorEnabled = false;
        busy = false;
        if (alertPanel != null) {
            alertPanel.setVisibility(View.GONE);
        }
        alertEnabled = true;
    }

    /**
     * Hides the font menu and registers its buttons with this listener; when the layout has no
     * font menu, none of its buttons are bound.
     */
    private void initFontMenu() {
        if (fontMenu == null) {
            return;
        }
        fontMenu.setVisibility(View.GONE);

        fontStyleButton1 = (ImageButton) findViewById(R.id.btn_font_bold);
        if (fontStyleButton1 != null) {
            fontStyleButton1.setOnClickListener(this);
        }
        fontStyleButton2 = (ImageButton) findViewById(R.id.btn_font_bold);
        if (fontStyleButton2 != null) {
            fontStyleButton2.setOnClickListener(this);
        }
        fontStyleButton3 = (ImageButton) findViewById(R.id.btn_font_bold);
        if (fontStyleButton3 != null) {
            fontStyleButton3.setOnClickListener(this);
        }
        fontStyleButton4 = (ImageButton) findViewById(R.id.btn_font_bold);
        if (fontStyleButton4 != null) {
            fontStyleButton4.setOnClickListener(this);
        }
        fontStyleButton5 = (ImageButton) findViewById(R.id.btn_font_bold);
        if (fontStyleButton5 != null) {
            fontStyleButton5.setOnClickListener(this);
        }

        fontDoneButton = (Button) findViewById(R.id.btn_font_done);
        if (fontDoneButton != null) {
            fontDoneButton.setOnClickListener(this);
        }

    }

    /**
     * Translates the checked tool radio into its icon drawable. Other methods then use that
     * drawable id to decide which size and color fields apply. Returns 0 when the group is
     * missing, every tool is hidden, or nothing is checked (getCheckedRadioButtonId gives -1 and
     * matches no branch).
     */
    private int getSelectedToolResId() {
        if (annotationButtonGroup == null || !hasVisibleTool()) {
            return 0;
        }

        int id = annotationButtonGroup.getCheckedRadioButtonId();
        if (id == R.id.annotation_draw) {
            return R.drawable.annotation_pen;
        } else if (id == R.id.annotation_highlight) {
            return R.drawable.annotation_highlight;
        } else if (id == R.id.annotation_bubble) {
            return R.drawable.annotation_text_speech_bubble;
        } else if (id == R.id.annotation_picture) {
            return R.drawable.annotation_image;
        } else if (id == R.id.annotation_arrow) {
            return R.drawable.annotation_arrow;
        } else if (id == R.id.annotation_line) {
            return R.drawable.annotation_line;
        } else if (id == R.id.annotation_oval) {
            return R.drawable.annotation_oval;
        } else if (id == R.id.annotation_rectangle) {
            return R.drawable.annotation_rect;
        } else if (id == R.id.annotation_selecttool) {
            return R.drawable.annotation_selecttool;
        } else if (id == R.id.annotation_eraser) {
            return R.drawable.annotation_eraser;
        } else if (id == R.id.annotation_text) {
            return R.drawable.annotation_text;
        } else if (id == R.id.annotation_indicator) {
            return R.drawable.annotation_ds_indicator;
        }

        return 0;
    }

    private void onRedoClick(View view) {
        if (eventListener != null) {
            eventListener.redo(view);
        }
    }

    private void onUndoClick(View view) {
        if (eventListener != null) {
            eventListener.undo(view);
        }
    }

    private void onTitleClick(View view) {
        if (eventListener != null) {
            eventListener.onTitleBarClick(view);
        }
    }

    /**
     * True for the arrow, line, oval and rectangle icons. Callers test the pen family first, so
     * among these only the arrow reaches the branches that use this check.
     */
    private boolean isShapeToolId(int toolId) {
        return toolId == R.drawable.annotation_arrow
                || toolId == R.drawable.annotation_line
                || toolId == R.drawable.annotation_oval
                || toolId == R.drawable.annotation_rect;
    }

    /**
     * Opens the palette and the stroke size popup next to the tapped button; setToolbarMode(true)
     * shows the color group and closes the chooser. The popup is built only when strokePopup is
     * null, so its slider keeps the tool that was checked when it was built. It is rebuilt after
     * an outside touch clears the field.
     */
    private void showStrokeSizePicker(final View view) {
        if (eventListener != null) {
            eventListener.onPageSelectedColorClick(view);
        }

        setToolbarMode(true);

        // Moves the palette entry whose color matches the tapped button to the end of the group.
        // The index test covers the no-match case, where colorButton still holds the last child
        // examined.
        if (view instanceof ColorButton) {
            int selectedColor = ((ColorButton) view).getFilledColor();
            int index = -1;
            ColorButton colorButton = null;
            for (int i = 0, size = colorButtonGroup.getChildCount(); i < size; i++) {
                colorButton = (ColorButton) colorButtonGroup.getChildAt(i);
                if (selectedColor == colorButton.getFilledColor()) {
                    index = i;
                    break;
                }
            }

            if (index >= 0 && index < colorButtonGroup.getChildCount() && colorButton != null) {
                moveViewToEnd(colorButtonGroup, colorButton);
            }
        }

        if (strokePopup == null) {
            View popupView = View.inflate(getContext(), R.layout.page_detail_set_stroke_size, null);
            final TextView strokeValue = (TextView) popupView.findViewById(R.id.stroke_value);
            // Computed once for this popup; the slider listener below keeps using this value for
            // as long as the popup lives.
            final int toolResId = getSelectedToolResId();

            Integer selectedToolSize = null;
            SeekBar seekBar = (SeekBar) popupView.findViewById(R.id.seek_stroke_size);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Slider progress is 0-based and sizes start at 1, so progress 4 stores size
                    // 5. Pen, line, oval and rectangle share penSize, highlight has its own field,
                    // and only the arrow reaches the isShapeToolId branch. The label and the
                    // listener are updated for every tool, including tools with no stored size.
                    if (toolResId == R.drawable.annotation_pen
                            || toolResId == R.drawable.annotation_line
                            || toolResId == R.drawable.annotation_oval
                            || toolResId == R.drawable.annotation_rect) {
                        setPenSize(progress + 1);
                    } else if (toolResId == R.drawable.annotation_highlight) {
                        setHighlightSize(progress + 1);
                    } else if (isShapeToolId(toolResId)) {
                        setArrowSize(progress + 1);
                    }

                    strokeValue.setText(String.valueOf(progress + 1));
                    if (eventListener != null) {
                        eventListener.onStrokeSizeChanged(toolResId, progress + 1);
                    }
                }
            });

            // Seeds the slider with the current size, using the default while the current one is
            // 0. For example, penSize 0 and defaultPenSize 6 give progress 5 and label 6. Tools
            // outside these families leave the slider at its layout value.
            if (toolResId == R.drawable.annotation_pen
                    || toolResId == R.drawable.annotation_line
                    || toolResId == R.drawable.annotation_oval
                    || toolResId == R.drawable.annotation_rect) {
                selectedToolSize = penSize == 0 ? defaultPenSize : penSize;
            } else if (toolResId == R.drawable.annotation_highlight) {
                selectedToolSize = highlightSize == 0 ? defaultHighlightSize : highlightSize;
            } else if (isShapeToolId(toolResId)) {
                selectedToolSize = arrowSize == 0 ? defaultArrowSize : arrowSize;
            }

            if (selectedToolSize != null) {
                seekBar.setProgress(selectedToolSize - 1);
                strokeValue.setText(String.valueOf(selectedToolSize));
            }

            // A touch outside the popup dismisses it and clears strokePopup, so the next open
            // rebuilds it for the tool checked then. Returning false lets the popup process the
            // event as well.
            strokePopup = createStrokePopup(popupView, new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if ((event.getAction() == MotionEvent.ACTION_OUTSIDE) && (strokePopup != null)) {
                        strokePopup.dismiss();
                        strokePopup = null;
                    }
                    return false;
                }
            });

            // After dismissal the handler restores secondaryPanel3 and runs setToolbarMode(false),
            // which hides the palette and shows secondaryPanel1 again, then tells the listener the
            // window closed.
            strokePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (secondaryPanel3 != null) {
                                secondaryPanel3.setVisibility(View.VISIBLE);
                            }
                            setToolbarMode(false);
                            if (eventListener != null) {
                                eventListener.onStrokeSizeWindowClosed();
                            }
                        }
                    });
                }
            });
        }

        // Positioning runs in a later message, after setToolbarMode has made the color group
        // visible, so both screen positions are read at that point. The popup sits one button
        // width plus margin right of the group's left edge and is centered on the tapped view: a
        // view at y 300 that is 80 high, with a 120 high popup, gives y = 300 + 40 - 60 = 280.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                int[] location2 = new int[2];
                colorButtonGroup.getLocationOnScreen(location2);

                int popupWidth = getResources().getDimensionPixelSize(R.dimen.page_detail_stroke_slider_width);
                int popupHeight = getResources().getDimensionPixelSize(R.dimen.page_detail_stroke_slider_height);
                int margin = getResources().getDimensionPixelSize(R.dimen.page_detail_button_margin);

                int x = location2[0] + view.getWidth() + margin;
                int y = location[1] + view.getHeight() / 2 - popupHeight / 2;

                strokePopup.showAtLocation(view, Gravity.NO_GRAVITY, x, y);

                if (secondaryPanel3 != null) {
                    secondaryPanel3.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Toggles between chooser and selected-tool panel. With the chooser open it returns to the
     * selected tool. Otherwise it clears the tool icon and swatch, hides the first two secondary
     * panels and opens the chooser.
     */
    private void onSelectedToolClick(View view) {
        if (annotationButtonsScroll.getVisibility() == View.VISIBLE) {
            showSelectedToolPanel();
            return;
        }

        if(secondaryPanel1 != null) {
            secondaryPanel1.setVisibility(View.GONE);
        }
        if(secondaryPanel2 != null) {
            secondaryPanel2.setVisibility(View.GONE);
        }

        if (eventListener != null) {
            eventListener.onPageSelectedToolClick(view);
        }

        if (selectedToolIcon != null) {
            selectedToolIcon.setVisibility(View.GONE);
            selectedToolIcon.setImageResource(0);
        }

        if (selectedColorButton != null) {
            selectedColorButton.setVisibility(View.GONE);
        }
        showAnnotationTools();
    }

    /**
     * Shows the panel for the checked tool and does nothing when no tool resolves to an icon. The
     * first call after finishAnnotation enters annotation mode: done button on, title hidden
     * unless keepTitle, laser pointer off. It then closes the main toolbar, chooser and palette
     * and shows undo/redo plus the primary and all secondary panels.
     */
    public void showSelectedToolPanel() {
        int toolResId = getSelectedToolResId();
        if (toolResId == 0) {
            return;
        }

        if (!annotationActive) {
            annotationActive = true;
            doneButton.setVisibility(View.VISIBLE);
            if (titlePanel != null && !keepTitle) {
                titlePanel.setVisibility(View.GONE);
            }
            if (laserPointerCheck != null) {
                laserPointerCheck.setChecked(false);
            }
        }
        if (mainToolbar != null) {
            mainToolbar.setVisibility(View.GONE);
            resetMainToolbar();
        }
        if (annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() != View.GONE) {
            annotationButtonsScroll.setVisibility(View.GONE);
            if (eventListener != null) {
                eventListener.onAnnotationToolsShow(false);
            }
        }
        if (colorButtonGroup != null) {
            colorButtonGroup.setVisibility(View.GONE);
        }
        if (undoRedoPanel != null) {
            undoRedoPanel.setVisibility(View.VISIBLE);
        }

        if (callback != null) {
            if (recIndicatorEnabled) {
                callback.showRecIndicator(true);
            }
        }
        if (primaryPanel != null) {
            primaryPanel.setVisibility(View.VISIBLE);
        }
        if (secondaryPanel1 != null) {
            secondaryPanel1.setVisibility(View.VISIBLE);
        }
        if (secondaryPanel2 != null) {
            secondaryPanel2.setVisibility(View.VISIBLE);
        }
        if (secondaryPanel3 != null) {
            secondaryPanel3.setVisibility(View.VISIBLE);
        }
        if (selectedToolIcon != null) {
            selectedToolIcon.setVisibility(View.VISIBLE);
            selectedToolIcon.setImageResource(toolResId);
        }
        // Loads color and size from the tool's family, each falling back to its default when 0.
        // Tools with no branch here keep whatever the swatch showed last. The listener is always
        // told the resulting color and size, even when the swatch ends up hidden.
        if (selectedColorButton != null) {
            if (toolResId == R.drawable.annotation_pen
                    || toolResId == R.drawable.annotation_line
                    || toolResId == R.drawable.annotation_oval
                    || toolResId == R.drawable.annotation_rect) {
                selectedColorButton.setFilledColor(penColor == 0 ? defaultPenColor : penColor);
                selectedColorButton.setStrokeSize(penSize == 0 ? defaultPenSize : penSize);
            } else if (toolResId == R.drawable.annotation_highlight) {
                selectedColorButton.setFilledColor(highlightColor == 0 ? defaultHighlightColor : highlightColor);
                selectedColorButton.setStrokeSize(highlightSize == 0 ? defaultHighlightSize : highlightSize);
            } else if (toolResId == R.drawable.annotation_arrow) {
                selectedColorButton.setFilledColor(arrowColor == 0 ? defaultArrowColor : arrowColor);
                selectedColorButton.setStrokeSize(arrowSize == 0 ? defaultArrowSize : arrowSize);
            }

            // The swatch stays visible only for the tools listed in isSizedToolChecked.
            selectedColorButton.setVisibility(isSizedToolChecked() ? View.VISIBLE : View.GONE);

            if (eventListener != null) {
                eventListener.onColorPicked(selectedColorButton.getFilledColor());
                eventListener.onStrokeSizeChanged(toolResId, selectedColorButton.getStrokeSize());
            }
        }

        if (callback != null) {
            if (recIndicatorEnabled) {
                callback.showRecIndicator(true);
            }
        }
    }

    /**
     * True when the checked radio is draw, highlight, arrow, line, oval, rectangle or indicator;
     * false when the group is missing or nothing is checked.
     */
    private boolean isSizedToolChecked() {
        if (annotationButtonGroup == null) {
            return false;
        }

        int id = annotationButtonGroup.getCheckedRadioButtonId();
        return id == R.id.annotation_draw
                || id == R.id.annotation_highlight
                || id == R.id.annotation_arrow
                || id == R.id.annotation_line
                || id == R.id.annotation_oval
                || id == R.id.annotation_rectangle
                || id == R.id.annotation_indicator;
    }

    private void onMoreClick(View view) {
        if (eventListener != null) {
            eventListener.onMoreToolsClick(view);
        }
    }

    /**
     * A record click cancels the pending auto-hide so the panels stay as they are.
     */
    private void onRecordClick(View view) {
        handler.removeMessages(MSG_AUTOHIDE);
        if (eventListener != null) {
            eventListener.onPageRecordClick(view);
        }
    }

    /**
     * Runs when MSG_AUTOHIDE fires: it toggles the panels through updatePanels(false) and drops
     * any auto-hide messages still queued.
     */
    private void cancelAutoHide() {
        updatePanels(false);
        handler.removeMessages(MSG_AUTOHIDE);
    }

    /**
     * Closing the alert also disables it until resetRecordAlert.
     */
    private void hideRecordAlert() {
        alertEnabled = false;
        if (alertPanel != null) {
            alertPanel.setVisibility(View.GONE);
        }
    }

    private void onCloseClick(View v) {
        if (eventListener != null) {
            eventListener.onPageCloseClick(v);
        }
    }

    /**
     * Picks a palette color: hides the palette, restores secondaryPanel1, moves the chosen button
     * last, and copies its color and stroke size into the swatch before reporting the color.
     * onClick routes only the page_detail_color ids here, and onFinishInflate binds those views as
     * ColorButton.
     */
    private void onColorClick(View v) {
        if (colorButtonGroup != null) {
            colorButtonGroup.setVisibility(View.GONE);
        }
        if (secondaryPanel1 != null) {
            secondaryPanel1.setVisibility(View.VISIBLE);
        }

        moveViewToEnd(colorButtonGroup, v);
        int filledColor = ((ColorButton) v).getFilledColor();
        if (selectedColorButton != null) {
            selectedColorButton.setVisibility(View.VISIBLE);
            selectedColorButton.setFilledColor(filledColor);
            if (v instanceof ColorButton) {
                selectedColorButton.setStrokeSize(((ColorButton) v).getStrokeSize());
            }
            selectedColorButton.invalidate();
        }
        if (eventListener != null) {
            eventListener.onColorPicked(filledColor);
        }
    }

    /**
     * Puts the clicked tool last in the group, reports its view id, then shows that tool's panel.
     */
    private void onToolClick(View v) {
        moveViewToEnd(annotationButtonGroup, v);
        if (eventListener != null) {
            eventListener.onAnnotationToolSelected(v.getId());
        }
        showSelectedToolPanel();
    }

    /**
     * Does nothing when target is already the last child; otherwise removing it and adding it back
     * appends it as the last child.
     */
    private void moveViewToEnd(RadioGroup root, View target) {
        int lastOne = root.getChildCount() - 1;
        int index = root.indexOfChild(target);
        if (target == null || index == lastOne) {
            return;
        }

        root.removeView(target);
        root.addView(target);
    }

    /**
     * With true, the color palette replaces secondaryPanel1; false does the reverse. In both modes
     * the main toolbar and the chooser are closed, and while recording the indicator is shown only
     * outside palette mode.
     */
    private void setToolbarMode(boolean enabled) {
        if (secondaryPanel1 != null) {
            secondaryPanel1.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
        if (mainToolbar != null) {
            mainToolbar.setVisibility(View.GONE);
            resetMainToolbar();
        }
        if (annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() != View.GONE) {
            annotationButtonsScroll.setVisibility(GONE);
            if (eventListener != null) {
                eventListener.onAnnotationToolsShow(false);
            }
        }

        if (colorButtonGroup != null) {
            colorButtonGroup.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }

        if (callback != null) {
            if (recIndicatorEnabled) {
                callback.showRecIndicator(enabled ? false : true);
            }
        }
    }

    /**
     * The chooser counts as shown only when its scroll view is exactly VISIBLE.
     */
    public boolean isAnnotationToolsShown() {
        if (annotationButtonsScroll == null) {
            return false;
        }
        return annotationButtonsScroll.getVisibility() == View.VISIBLE;
    }

    public boolean isAnnotationActive() {
        return annotationActive;
    }

    public HListView getPageThumbListView() {
        return thumbnailListView;
    }

    /**
     * Builds a popup that never takes focus but still receives touches. Because outside touches
     * are enabled, taps outside arrive at visibilityChangedListener as ACTION_OUTSIDE.
     */
    public PopupWindow createStrokePopup(View innerView, OnTouchListener visibilityChangedListener) {
        PopupWindow popup = new PopupWindow(innerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ColorDrawable backgroundColor = new ColorDrawable(0xEEEEEE);
        popup.setBackgroundDrawable(backgroundColor);
        popup.setFocusable(false);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setTouchInterceptor(visibilityChangedListener);
        return popup;
    }

    /**
     * Clears the flag before animating, so later showPanels and hidePanels leave the strip alone
     * and showPanels may bring back the main toolbar.
     */
    public void hideThumbnails() {
        thumbnailsEnabled = false;
        animateThumbnails(false);
    }

    /**
     * Hides every panel and cancels any queued auto-hide; the thumbnail strip is hidden only when
     * thumbnails are enabled. While recording, callback.showRecIndicator(true) is called.
     */
    public void hidePanels() {
        handler.removeMessages(MSG_AUTOHIDE);
        if (mainToolbar != null) {
            mainToolbar.setVisibility(GONE);
            resetMainToolbar();
        }
        if (thumbnailsPanel != null) {
            if (thumbnailsEnabled) {
                thumbnailsPanel.setVisibility(GONE);
            }
        }
        if (primaryPanel != null) {
            primaryPanel.setVisibility(GONE);
        }
        if (secondaryPanel1 != null) {
            secondaryPanel1.setVisibility(GONE);
        }
        if (secondaryPanel2 != null) {
            secondaryPanel2.setVisibility(GONE);
        }
        if (secondaryPanel3 != null) {
            secondaryPanel3.setVisibility(GONE);
        }
        if (callback != null) {
            if (recIndicatorEnabled) {
                callback.showRecIndicator(true);
            }
        }
    }

    /**
     * Expects primaryPanel to exist; updatePanels reads this as its shown-or-hidden state.
     */
    public boolean isPrimaryPanelVisible() {
        return primaryPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Restores the panels. The main toolbar stays hidden while thumbnails are enabled or during
     * anonymous signing, secondaryPanel1 stays hidden when tools are locked, and secondaryPanel2
     * shows only in annotation mode.
     */
    public void showPanels() {
        if (mainToolbar != null && !thumbnailsEnabled) {
            // Not show main toolbar in annotation sign flow
            if(!AnnotationDataMgr.getInstance().isAnonymousSign()){
                mainToolbar.setVisibility(View.VISIBLE);
                resetMainToolbar();
            }
        }

        if (primaryPanel != null) {
            primaryPanel.setVisibility(View.VISIBLE);
        }

        if (secondaryPanel1 != null) {
            secondaryPanel1.setVisibility(isToolsLocked() ? GONE : View.VISIBLE);
        }

        if (secondaryPanel2 != null) {
            secondaryPanel2.setVisibility(annotationActive ? VISIBLE : GONE);
        }

        if (secondaryPanel3 != null) {
            secondaryPanel3.setVisibility(View.VISIBLE);
        }

        if (thumbnailsPanel != null) {
            if (thumbnailsEnabled) {
                thumbnailsPanel.setVisibility(View.VISIBLE);
            }
        }

        if (callback != null) {
            if (recIndicatorEnabled) {
                callback.showRecIndicator(false);
            }
        }
    }

    public void setOverlayVisible(boolean onoff) {
    }

    /**
     * Hook for subclasses; the base never locks tools, so showPanels always shows secondaryPanel1
     * here.
     */
    public boolean isToolsLocked() {
        return false;
    }

    /**
     * Hook for subclasses; returning false stops onFinishInflate from scheduling the first
     * auto-hide.
     */
    public boolean shouldAutoHide() {
        return true;
    }

    /**
     * Slides the strip to offset 0 with VISIBLE, or by its own current height with GONE, through
     * AnimationHelper; a panel not yet laid out has height 0.
     */
    public void animateThumbnails(boolean show) {
        if (thumbnailsPanel != null) {
            int height = thumbnailsPanel.getHeight();
            if (show) {
                AnimationHelper.translateY(thumbnailsPanel, 0, View.VISIBLE);
            } else {
                AnimationHelper.translateY(thumbnailsPanel, height, View.GONE);
            }
        }
    }

    /**
     * Central toggle used by auto-hide and back handling. Cases are tried in order: showAlways
     * forces showPanels, annotation mode changes nothing, an open chooser returns to the
     * selected-tool panel, and otherwise the panels flip between shown and hidden.
     */
    public void updatePanels(boolean showAlways) {
        if (showAlways) {
            showPanels();
            return;
        }

        if (annotationActive) {
            return;
        }

        // Read before showToolsIfNeeded, because showSelectedToolPanel makes the primary panel
        // visible.
        boolean mainToolbarVisible = isPrimaryPanelVisible();
        if (showToolsIfNeeded(false)) {
            return;
        }

        if (mainToolbarVisible) {
            hidePanels();
            return;
        }

        showPanels();
    }

    /**
     * With force false it acts only when the chooser is open; whenever it acts it opens the
     * selected-tool panel and returns true.
     */
    private boolean showToolsIfNeeded(boolean force) {
        if (!force && !isAnnotationToolsShown()) {
            return false;
        }
        showSelectedToolPanel();
        return true;
    }

    public void setAnnotationMoreButtonVisibility(boolean visible) {
        annotationMoreVisible = visible;
        if (moreImage != null) {
            moreImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A view counts as enabled only if some item's assigned view id equals its id. The first
     * matching item decides, and no match means hidden.
     */
    private boolean isToolVisible(View view, List list) {
        for (Object obj : list) {
            ToolItem item = (ToolItem) obj;
            if (view.getId() == item.getViewId()) {
                return item.isEnabled();
            }
        }

        return false;
    }

    /** Whether the panel's popup (the stroke size slider) is showing. */
    public boolean isPopupVisible() {
        return strokePopup != null && strokePopup.isShowing();
    }

    /**
     * Hides the stroke size popup when false, as an outside touch does; it is shown only next to
     * the tapped tool button, so true leaves it as it is.
     */
    public void setPopupVisible(boolean visible) {
        if (!visible && strokePopup != null) {
            strokePopup.dismiss();
            strokePopup = null;
        }
    }

    /**
     * Cancels the pending auto-hide so the toolbar just shown is not toggled away.
     */
    public void showToolsToolbar() {
        handler.removeMessages(MSG_AUTOHIDE);
        showPanels();
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isRecording() {
        return recIndicatorEnabled;
    }

    public boolean isPictureToolActive() {
        return pictureToolActive;
    }

    /**
     * Whether the panel takes an image pick over itself; no panel picks images, so the page's
     * picker opens.
     */
    public boolean interceptPickImage() {
        return false;
    }

    /**
     * True while a layout asked of the panel (views just added or shown, as the fullscreen
     * camera's) has not been done yet.
     */
    public boolean hasPendingLayout() {
        return isLayoutRequested();
    }

    /**
     * Lays the panel out now, in its current bounds, instead of on the next layout pass.
     */
    public void applyPendingLayout() {
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    /**
     * Ignored while the sign manager reports stage 2. Otherwise the panels are toggled first. If
     * the chooser is still open, as in annotation mode where updatePanels changes nothing, it
     * clicks the more button when no tool is visible, or else returns to the selected-tool panel.
     */
    public void handleBack() {
        if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
            return;
        }

        updatePanels(false);
        boolean panelVisible = annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() == View.VISIBLE;
        if (panelVisible) {
            if (!hasVisibleTool()) {
                if (moreImage != null) {
                    moreImage.performClick();
                }
                return;
            }
            showToolsIfNeeded(true);
        }
    }

    /**
     * True when at least one radio child is VISIBLE; an empty or missing group counts as none.
     */
    private boolean hasVisibleTool() {
        if (annotationButtonGroup == null) {
            return false;
        }

        for (int i = 0, size = annotationButtonGroup.getChildCount(); i < size; i++) {
            if (annotationButtonGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each new list is filtered with the current toolMask before it replaces activeTools.
     */
    @Override
    public void setActiveTools(List<ToolItem> list) {
        applyTools(filterTools(list));
    }

    /**
     * Refilters activeTools rather than the presenter's full list, so a mask can only narrow what
     * earlier filters left. After mask 0, activeTools is null and later masks have nothing to
     * restore.
     */
    public void setToolFilter(int annotMask) {
        toolMask = annotMask;
        applyTools(filterTools(activeTools));
    }

    /**
     * Edits the given list in place and returns it, or returns null for mask 0. With mask 6,
     * binary 110, types 0 and 1 are kept and type 5, which needs 64, is removed. Removal goes
     * through the iterator, so the loop carries on over the remaining items.
     */
    private List filterTools(List list) {
        if (list != null && !list.isEmpty()) {
            // -1 keeps every tool, 0 keeps none; otherwise bit (type + 1) of the mask enables a tool
            if (toolMask != -1) {
                if (toolMask == 0) {
                    return null;
                }
                for (Iterator ltr = list.iterator(); ltr.hasNext(); ) {
                    ToolItem item = (ToolItem) ltr.next();
                    for (int i = 1; i < 12; i++) {
                        if (((1 << (item.getType() + 1)) & toolMask) == 0) {
                            ltr.remove();
                            break;
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Types outside 0 to 11 get view id -1. A null list, as produced by mask 0, is skipped.
     */
    private void setViewIdForTools(List<ToolItem> list) {
        if (list == null) {
            return;
        }
        // Map each tool type to the radio button that represents it
        for (ToolItem item : list) {
            switch (item.getType()) {
                case 0:
                    item.setViewId(R.id.annotation_draw);
                    break;
                case 1:
                    item.setViewId(R.id.annotation_text);
                    break;
                case 2:
                    item.setViewId(R.id.annotation_rectangle);
                    break;
                case 3:
                    item.setViewId(R.id.annotation_arrow);
                    break;
                case 4:
                    item.setViewId(R.id.annotation_eraser);
                    break;
                case 5:
                    item.setViewId(R.id.annotation_highlight);
                    break;
                case 6:
                    item.setViewId(R.id.annotation_bubble);
                    break;
                case 7:
                    item.setViewId(R.id.annotation_picture);
                    break;
                case 8:
                    item.setViewId(R.id.annotation_oval);
                    break;
                case 9:
                    item.setViewId(R.id.annotation_line);
                    break;
                case 10:
                    item.setViewId(R.id.annotation_selecttool);
                    break;
                case 11:
                    item.setViewId(R.id.annotation_indicator);
                    break;
                default:
                    item.setViewId(-1);
                    break;
            }
        }
    }

    /**
     * Ids are assigned before the list becomes activeTools, and the panel is then refreshed from
     * it.
     */
    private void applyTools(List list) {
        setViewIdForTools(list);
        activeTools = list;
        updateToolsPanel(list);
    }

    /**
     * With tools available, button visibility is recomputed only while the chooser is open;
     * otherwise the next startAnnotation does it. With no tools, every button is hidden and the
     * done button is clicked, which leaves annotation mode through onClick.
     */
    private void updateToolsPanel(List list) {
        if (annotationButtonGroup == null) {
            return;
        }

        boolean visible = annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() == View.VISIBLE;
        if (list != null && !list.isEmpty()) {
            if (visible) {
                updateToolVisibility();
                showAnnotationTools();
            }
        } else {
            for (int i = 0, size = annotationButtonGroup.getChildCount(); i < size; i++) {
                annotationButtonGroup.getChildAt(i).setVisibility(View.GONE);
            }

            if (doneButton != null) {
                doneButton.performClick();
            }
        }
    }

    /**
     * Shows only enabled tools, checks the last visible one, and runs onToolClick on it, which
     * moves it last, reports it and opens its panel. With draw, text and eraser enabled and the
     * group ordered draw, eraser, text, the text tool is checked. Does nothing when activeTools is
     * null or empty.
     */
    public void updateToolVisibility() {
        if (activeTools == null || activeTools.isEmpty()) {
            return;
        }

        if (annotationButtonGroup == null) {
            return;
        }

        View target = null;
        for (int i = 0, size = annotationButtonGroup.getChildCount(); i < size; i++) {
            View view = annotationButtonGroup.getChildAt(i);
            boolean isVisible = isToolVisible(view, activeTools);
            view.setVisibility(isVisible ? VISIBLE : GONE);

            if (isVisible) {
                target = view;
            }
        }

        if (target instanceof Checkable) {
            ((Checkable) target).setChecked(true);
            if (target.getId() == R.id.annotation_picture) {
                pictureToolActive = true;
            }
            onToolClick(target);
        }
    }

    /**
     * keep is stored for finishAnnotation and showSelectedToolPanel, which leave the title alone
     * when it is true; visible takes effect immediately.
     */
    public void setTitlePanelVisible(boolean keep, boolean visible) {
        if (titlePanel != null) {
            titlePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        keepTitle = keep;
    }

    /**
     * The annotation icon switches to the note-edit drawable for web notes, but only when a
     * listener is set. The laser pointer shows only when requested and not busy, and is unchecked
     * when the request hides it.
     */
    public void setAnnotationEnabled(boolean enabled, boolean laserPointerVisible) {
        if (annotationButton != null) {
            if (eventListener != null) {
                if (eventListener.isWebNote()) {
                    annotationButton.setImageResource(R.drawable.note_edit);
                } else {
                    annotationButton.setImageResource(R.drawable.page_annotation);
                }
            }
            annotationButton.setEnabled(enabled);
        }
        if (laserPointerCheck != null) {
            laserPointerCheck.setVisibility(laserPointerVisible && !isBusy() ? View.VISIBLE : View.GONE);
            if (!laserPointerVisible) {
                laserPointerCheck.setChecked(false);
            }
        }
    }

    public void setPageTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setCallback(ActionPanelCallback callback) {
        this.callback = callback;
    }

    public void setDefaultArrowColor(int color) {
        defaultArrowColor = color;
    }

    public void setDefaultArrowSize(int size) {
        defaultArrowSize = size;
    }

    public void setDefaultHighlightColor(int color) {
        defaultHighlightColor = color;
    }

    public void setDefaultHighlightSize(int size) {
        defaultHighlightSize = size;
    }

    public void setDefaultPenColor(int color) {
        defaultPenColor = color;
    }

    public void setDefaultPenSize(int size) {
        defaultPenSize = size;
    }

    public void setOnActionPanelEventListener(OnActionPanelListener listener) {
        eventListener = listener;
    }

    /**
     * Size setters store the value and broadcast it to every palette button and the swatch; the
     * color setters below only store.
     */
    private void setPenSize(int size) {
        penSize = size;
        toolObservable.notifyChanged(size);
    }

    private void setPenColor(int color) {
        penColor = color;
    }

    private void setHighlightSize(int size) {
        highlightSize = size;
        toolObservable.notifyChanged(size);
    }

    private void setHighlightColor(int color) {
        highlightColor = color;
    }

    private void setArrowSize(int size) {
        arrowSize = size;
        toolObservable.notifyChanged(size);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String message) {
    }

    public void setUndoEnabled(boolean enabled) {
        if (undoButton != null) {
            undoButton.setEnabled(enabled);
        }
    }

    public void setRedoEnabled(boolean enabled) {
        if (redoButton != null) {
            redoButton.setEnabled(enabled);
        }
    }

    /**
     * Shows the alert unless the user closed it earlier or the layout has no alert panel; repeated
     * calls only replace the text.
     */
    public void showRecordAlert(CharSequence text) {
        if (!alertEnabled) {
            return;
        }

        if (alertPanel == null) {
            return;
        }

        if (alertPanel.getVisibility() == View.GONE) {
            alertPanel.setVisibility(View.VISIBLE);
        }

        if (recordAlertText != null) {
            recordAlertText.setText(text);
        }
    }

    /**
     * Observable that marks itself changed before each notify, because Observable.notifyObservers
     * does nothing while the changed flag is clear. The int reaches observers boxed as an Integer.
     */
    public class ToolObservable extends Observable {
        private ToolObservable() {
        }

        public void notifyChanged(int value) {
            this.setChanged();
            this.notifyObservers(value);
        }
    }
}
