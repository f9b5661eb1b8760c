/*
 * Declares the store for annotation tool lists: initialize receives a Context, save and load
 * exchange lists of ToolItem, and cleanup ends use. Integer constants 0 to 11 identify the tools.
 */
package com.belrazo.binder.ui.pageview.annotation.tools;

import android.content.Context;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.annotation.ToolItem;

import java.util.List;

public interface ToolsInteractor extends Interactor {
    String PREF_NAME = "annotation_tools";

    int TOOL_ID_PEN = 0;
    int TOOL_ID_TEXT = 1;
    int TOOL_ID_RECT = 2;
    int TOOL_ID_ARROW = 3;
    int TOOL_ID_ERASER = 4;
    int TOOL_ID_HIGHLIGHT = 5;
    int TOOL_ID_SPEECH_BUBBLES = 6;
    int TOOL_ID_IMAGE = 7;
    int TOOL_ID_OVAL = 8;
    int TOOL_ID_LINE = 9;
    int TOOL_ID_SELECT_TOOL = 10;
    int TOOL_ID_INDICATOR = 11;
    /**
     * Sentinel kept outside the 0 to 11 range of the real tool ids.
     */
    int TOOL_ID_INVALID = -1;

    void initialize(Context context);

    void save(List<ToolItem> filters);

    List<ToolItem> load();

    void cleanup();
}
