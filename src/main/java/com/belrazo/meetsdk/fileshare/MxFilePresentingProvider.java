/*
 * The file presenting provider as the meeting SDK drives it (FilePresentingProviderImpl
 * implements it): set up, joined, told of presenter changes, sharing an agent's file, passing the
 * laser pointer on, and the listeners for presenting stopped and for the sharing screen's
 * annotation UI. Declared nowhere in the tree; written from FilePresentingProviderImpl and
 * MxSessionCoreImpl.
 */
package com.belrazo.meetsdk.fileshare;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.FilePresentingProvider;

public interface MxFilePresentingProvider extends FilePresentingProvider {

    void init();

    void joinShare(FilePresentingProvider.OnFilePresentingEventListener listener, ApiCallback<Void> callback);

    ViewGroup getPresentingView();

    void setOnIFilePresentingEventListener(OnInternalFilePresentingEventListener listener);

    void setLifecycleListener(OnLifecycleEventListener listener);

    void shareAgentFiles(XeAgent agent, Entry file, ApiCallback<Void> callback);

    void notifyLaserPointerMoved(String pageId, long xPercent, long yPercent);

    void notifyLaserPointerCleared(String pageId);

    void onPresenterChanged();

    interface OnLifecycleEventListener {

        void onFilePresentingStopped();
    }

    interface OnInternalFilePresentingEventListener {

        void onSharingPageSwitched();

        void onShowTextStyleSelectView(MxFilePresentingProvider provider);

        void onHideTextStyleSelectView(MxFilePresentingProvider provider);

        void onShowSelectContextMenu(MxFilePresentingProvider provider, RectF gripRect, ShapeDrawStyle shapeStyle, boolean isMe);

        void onHideSelectContextMenu(MxFilePresentingProvider provider);

        void onEditAudioBubble(MxFilePresentingProvider provider, Object data);

        void onCreateAudioBubble(MxFilePresentingProvider provider, Object data);

        void onShowBubblePlayIndicator(MxFilePresentingProvider provider, boolean visibility, RectF gridRect);

        void onShowBubbleText(MxFilePresentingProvider provider, String name, float pageX, float pageY, Integer backgroundColor, float width, Integer type, float fontSize, Typeface fontFace);

        void onPickImage(MxFilePresentingProvider provider);

        void onEditSignature(MxFilePresentingProvider provider);
    }
}
