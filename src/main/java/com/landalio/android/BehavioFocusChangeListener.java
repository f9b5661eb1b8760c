/*
 * Wraps a view's focus listener: each focus change goes first to an optional wrapped listener,
 * then to an EditTextMonitor, and is then recorded as an event through a BKEventRecorder. Two weak
 * maps, one per focus direction, mark views whose callback is in progress. A nested callback for
 * the same view and direction is logged and dropped.
 */
package com.landalio.android;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalio.BKEventRecorder;
import com.landalio.EditTextMonitor;
import com.landalio.IntSequence;
import com.landalio.SeedHolder;
import com.landalio.SeedSequence;
import com.landalio.SeedStore;
import com.landalio.StringCipher;

import java.util.WeakHashMap;

public class BehavioFocusChangeListener implements View.OnFocusChangeListener {
    private static final String logTag = StringCipher.decode("",
                (char) (SeedSequence.nextSeed() ^ 0x23b5f564), (char) (IntSequence.nextInt() ^ 0xfff24a34));
    /**
     * These maps act as weak sets, with each key mapped to itself, so marked views can still be
     * garbage collected. Gain and loss are tracked apart, so a loss that arrives during a gain
     * callback is still handled.
     */
    private WeakHashMap<View, View> gainedFocusViews = new WeakHashMap<>();
    private WeakHashMap<View, View> lostFocusViews = new WeakHashMap<>();
    private BKEventRecorder bkEventRecorder;
    private EditTextMonitor fieldInfo;
    /**
     * May be null, in which case only the monitoring and recording steps run.
     */
    private View.OnFocusChangeListener wrappedListener;

    public BehavioFocusChangeListener(@NonNull BKEventRecorder aBKEventRecorder,
                                      @NonNull EditTextMonitor aFieldInfo,
                                      @Nullable View.OnFocusChangeListener aWrappedListener) {
        bkEventRecorder = aBKEventRecorder;
        fieldInfo = aFieldInfo;
        wrappedListener = aWrappedListener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LogBridge.i(StringCipher.decode("", (char) (IntSequence.nextInt() ^ 0xfff24aea), (char) (SeedSequence.nextSeed() ^ 0x23b5f5ed)
        ), StringCipher.decodeWithThirdKey("", (char) (SeedHolder.getSeed() ^ 0x587725b7), (char) (SeedSequence.nextSeed() ^ 0x23b5f536), (char) (SeedStore.getSeed() ^ 0x40fbcd5b)
        ) + view.toString() + StringCipher.decodeWithThirdKey("", (char) (SeedStore.getSeed() ^ 0x40fbcd89), (char) (SeedStore.getSeed() ^ 0x40fbcda7), (char) (IntSequence.nextInt() ^ 0xfff24a31)
        ) + hasFocus);

        WeakHashMap<View, View> relevantList = hasFocus ? gainedFocusViews : lostFocusViews;

        // Guards against re-entrant focus callbacks for the same view
        if (relevantList.containsKey(view)) {
            LogBridge.w(StringCipher.decodeWithThirdKey("", (char) (SeedSequence.nextSeed() ^ 0x23b5f51a), (char) (SeedHolder.getSeed() ^ 0x58772519), (char) (SeedHolder.getSeed() ^ 0x5877259d)
            ), StringCipher.decodeWithThirdKey("", (char) (SeedSequence.nextSeed() ^ 0x23b5f555), (char) (SeedStore.getSeed() ^ 0x40fbcd57), (char) (SeedSequence.nextSeed() ^ 0x23b5f5ea)
            ));
            return;
        }

        // The mark is set before the wrapped call because that call may change focus again and
        // re-enter this method for the same view.
        relevantList.put(view, view);
        // call true callback
        if (wrappedListener != null) {
            wrappedListener.onFocusChange(view, hasFocus);
        }
        // Cleared right after the wrapped call. If the wrapped listener throws, the mark stays,
        // and later callbacks in that direction for this view are skipped.
        relevantList.remove(view);

        // Always passes 0 and an empty Rect, so the monitor gets no focus direction or area.
        fieldInfo.onFocusChanged(hasFocus, 0, new Rect());

        // Gains and losses record different event types, and both carry the monitored field's
        // name.
        if (hasFocus) {
            bkEventRecorder.addBKEvent(StringCipher.decodeWithThirdKey("", (char) (SeedStore.getSeed() ^ 0x40fbcd9c), (char) (0x58772598 ^ SeedHolder.getSeed()), (char) (SeedStore.getSeed() ^ 0x40fbcd5c)
            ), fieldInfo.getFieldName());
        } else {
            bkEventRecorder.addBKEvent(StringCipher.decode("", (char) (IntSequence.nextInt() ^ 0xfff24a7c), (char) (0x58772598 ^ SeedHolder.getSeed())
            ), fieldInfo.getFieldName());
        }
    }

    /**
     * Returns the listener given at construction, which may be null.
     */
    public View.OnFocusChangeListener getWrappedListener() {
        return this.wrappedListener;
    }
}
