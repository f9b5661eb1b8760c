/*
 * Records Android touch input per pointer and turns each finished gesture into JSON batches.
 * onTouchEvent dispatches on the masked action: a down starts a TouchSample.PointerBatch keyed by
 * pointer id, moves append samples, and an up or cancel hands the batch to an EventBatchTask on
 * the single-thread executor. That task fills the BatchQueue (only in bsdk mode) and one of two
 * capped queues chosen by the batch's own bsdk flag. Reads and clears also run on that executor,
 * so they take effect only after earlier submitted tasks.
 */
package com.landalio;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.landalio.android.BehavioButtonTouchListener;
import com.landalio.android.LogBridge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class TouchBatcher {
    /**
     * One worker thread, so batch building, reads and clears run strictly in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ViewGroup keyboardView;
    public ViewGroup rootView;
    private BehavioButtonTouchListener touchListener = null;

    private Queue<JSONArray> nonBsdkBatches;
    private Queue<JSONArray> bsdkBatches;

    /**
     * Gestures in progress, keyed by pointer id; used only by the touch-handling methods, never by
     * executor tasks.
     */
    private final Map<Integer, TouchSample.PointerBatch> pointerEvents;
    private final BatchQueue batcher;

    /**
     * When true, EventBatchTask also feeds the BatchQueue in addition to the two capped queues.
     */
    private boolean bsdkMode;

    private static final String decodedLabel = StringDecoder.decodeInternedLong("", (char) (SeedSourceOne.getSeed() ^ 0x5877255e), (char) (SeedGenerator.nextSeed() ^ 0x23b5f55d), (char) (SeedSourceTwo.getSeed() ^ 0x40fbcd5f));

    public TouchBatcher(boolean bsdkMode, ViewGroup rootView, ViewGroup keyboardView) {
        nonBsdkBatches = new ConcurrentLinkedQueue<>();
        bsdkBatches = new ConcurrentLinkedQueue<>();
        pointerEvents = new LinkedHashMap<>();
        batcher = new BatchQueue();

        this.bsdkMode = bsdkMode;
        this.rootView = rootView;
        this.keyboardView = keyboardView;
    }

    /**
     * Capacity handed to the BoundedQueue behind BatchQueue.
     */
    private static final int QUEUE_LIMIT = 100;
    /**
     * Caps how many arrays each of the two queues accepts, and is also passed to toJsonLimited for
     * each batch.
     */
    private static final int BATCH_LIMIT = 100;

    public static ExecutorService getExecutor(TouchBatcher touchBatcher) {
        return touchBatcher.executor;
    }

    public static boolean isBsdkMode(TouchBatcher touchBatcher) {
        return touchBatcher.bsdkMode;
    }

    public static Queue getNonBsdkBatches(TouchBatcher touchBatcher) {
        return touchBatcher.nonBsdkBatches;
    }

    public static Queue getBsdkBatches(TouchBatcher touchBatcher) {
        return touchBatcher.bsdkBatches;
    }

    public static BatchQueue getBatcher(TouchBatcher touchBatcher) {
        return touchBatcher.batcher;
    }

    /**
     * Filled by EventBatchTask through addBatch or addSampledBatch, and emptied by the clear task
     * that flushAndClear submits.
     */
    public class BatchQueue {
        private Queue<JSONArray> pendingBatches = new BoundedQueue<>(QUEUE_LIMIT);

        /**
         * Serialises every sample in list order into one array and queues it as a single batch.
         */
        public void addBatch(List<TouchSample> events) {
            JSONArray batchArray = new JSONArray();
            for (TouchSample event : events) {
                batchArray.put(event.toJson());
            }
            pendingBatches.add(batchArray);
        }

        public void clearQueue() {
            pendingBatches.clear();
        }

        /**
         * Blocks the caller until the executor copies each queued batch into one outer array; the
         * queue keeps its contents.
         */
        public JSONArray drainToJson() {
            try {
                return executor.submit(new Callable<JSONArray>() {
                    @Override
                    public JSONArray call() {
                        JSONArray batchList = new JSONArray();
                        for (JSONArray batch : pendingBatches) {
                            batchList.put(batch);
                        }
                        return batchList;
                    }
                }).get();
            } catch (ExecutionException | InterruptedException e) {
                // On interruption or task failure the error is logged and an empty array is
                // returned below.
                LogBridge.e(StringDecoder.decodeInternedLong("", (char) (RandomSource.nextInt() ^ 0xfff24a32), (char) (SeedSourceOne.getSeed() ^ 0x5877256e), (char) (RandomSource.nextInt() ^ 0xfff24a30)), e.getMessage(), e);
            }
            return new JSONArray();
        }

        // resample the events at evenly spaced times, interpolating between neighbouring samples
        public void addSampledBatch(List<TouchSample> events, int maxEventsPer100ms) {
            int eventCount = events.size();
            long eventsDurationMS = events.get(eventCount - 1).eventTime - events.get(0).eventTime;
            // Example: first sample at 1000 ms and last at 1400 ms with a target of 10 gives a
            // duration of 400 and an offset of 40, so interpolated points fall at 1000, 1040, 1080
            // and so on.
            long timeOffset = eventsDurationMS / maxEventsPer100ms;

            JSONArray batchArray = new JSONArray();
            batchArray.put(events.get(0).toJson());

            long eventTime = events.get(0).eventTime;
            // A duration shorter than the target count gives an offset of 0, and the method
            // returns without queuing anything.
            if (timeOffset < 1) {
                return;
            }
            int i = 0;
            // Walks neighbouring pairs: while eventTime lies inside the pair it emits an
            // interpolated point and steps the time forward, and once eventTime passes the pair's
            // end it moves to the next pair.
            while (i < eventCount - 2) {
                TouchSample first = events.get(i);
                TouchSample second = events.get(i+1);

                if (first.eventTime <= eventTime && eventTime < second.eventTime) {
                    batchArray.put(TouchSample.interpolate(first, second, eventTime).toJson());
                    eventTime += timeOffset;
                } else if (eventTime >= second.eventTime) {
                    i++;
                }
            }
            // The last real sample is always appended so the batch ends exactly where the gesture
            // ended.
            batchArray.put(events.get(eventCount - 1).toJson());
            pendingBatches.add(batchArray);
        }
    }

    /**
     * Hit-tests the integer pointer coordinates against the keyboard view, or the root view when
     * none is set, and returns the view only if the listener has registered it; returns null when
     * no listener is set.
     */
    public View checkIfThisIsACustomKeybEvent(MotionEvent event, int pointerIndex) {
        int x = (int) event.getX(pointerIndex);
        int y = (int) event.getY(pointerIndex);

        View viewAtPoint = ViewFinder.findViewAt(keyboardView != null ? keyboardView : rootView, x, y);

        if (viewAtPoint != null && touchListener != null && touchListener.isRegistered(viewAtPoint)) {
            return viewAtPoint;
        }
        return null;
    }

    public void flushAndClear() {
        LogBridge.d(StringDecoder.decodeInterned("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f507), (char) (SeedSourceOne.getSeed() ^ 0x58772598)), StringDecoder.decodeInterned("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f5d9), (char) (SeedSourceOne.getSeed() ^ 0x5877259c)));
        // Clearing is queued, so tasks submitted earlier still run first and their output is then
        // discarded.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                batcher.clearQueue();
                nonBsdkBatches.clear();
                bsdkBatches.clear();
            }
        });
    }

    public void onPointerUp(MotionEvent event, int pointerId, int index) {
        // Removing the entry means a second up for the same id finds nothing and is ignored.
        TouchSample.PointerBatch pointerBatch = pointerEvents.remove(pointerId);

        if (pointerBatch == null) {
            return;
        }

        List<TouchSample> events = pointerBatch.getEvents();
        // The up event's sample is appended before handoff; the map no longer holds the batch, so
        // the task alone uses its list.
        events.addAll(TouchSample.fromMotionEvent(event, index));
        executor.submit(new EventBatchTask(pointerBatch));
    }

    /**
     * The bsdk argument picks which queue to copy; each element of the result is itself a batch
     * array, and the queue is not emptied.
     */
    public JSONArray takeBatches(boolean bsdk) {
        try {
            return executor.submit(new Callable<JSONArray>() {
                @Override
                public JSONArray call() {
                    JSONArray sessionList = collect();
                    return sessionList;
                }

                private JSONArray collect() {
                    if (bsdk) {
                        return new JSONArray(getBsdkBatches(TouchBatcher.this));
                    }
                    return new JSONArray(getNonBsdkBatches(TouchBatcher.this));
                }
            }).get();
        } catch (ExecutionException | InterruptedException e) {
            LogBridge.e(StringDecoder.decodeInterned("", (char) (SeedSourceOne.getSeed() ^ 0x5877256f), (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ec)), e.getMessage(), e);
        }
        return new JSONArray();
    }

    public void onTouchEvent(MotionEvent event) {
        // This holds the action index, not the action code, and is used to look up the acting
        // pointer's id.
        int action = event.getActionIndex();
        int motionEventAction = event.getActionMasked();
        int id = event.getPointerId(action);

        switch (motionEventAction) {
            case MotionEvent.ACTION_UP:
                onPointerUp(event, id, action);
                return;
            case MotionEvent.ACTION_MOVE:
                updateActivePointers(motionEventAction, event);
                break;
            case MotionEvent.ACTION_CANCEL:
                updateActivePointers(motionEventAction, event);
                // Every active batch was submitted by the cancel pass above, so the map is emptied
                // and no gesture carries into the next sequence.
                pointerEvents.clear();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event, id, action);
                return;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // A primary down starts a new sequence, dropping pointers left from an earlier one
                // that never saw an up.
                if (motionEventAction == MotionEvent.ACTION_DOWN) {
                    pointerEvents.clear();
                }
                // Whether the touch landed on a registered keyboard button is stored in the new
                // batch when it is created.
                boolean isCustomKeybButton = checkIfThisIsACustomKeybEvent(event, action) != null;
                TouchSample.PointerBatch pointerBatch = TouchSample.createBatch(event, action, isCustomKeybButton);
                pointerEvents.put(id, pointerBatch);
                break;
            default:
                LogBridge.w(StringDecoder.decodeInternedLong("", (char) (SeedSourceOne.getSeed() ^ 0x5877253c), (char) (SeedGenerator.nextSeed() ^ 0x23b5f500), (char) (SeedSourceTwo.getSeed() ^ 0x40fbcd5e)), StringDecoder.decodeInterned("", (char) (RandomSource.nextInt() ^ 0xfff24aa3), (char) (SeedSourceTwo.getSeed() ^ 0x40fbcd5f)) + event);
                break;
        }
    }

    /**
     * Returns only entries built in bsdk mode, since EventBatchTask fills the BatchQueue only
     * then.
     */
    public JSONArray takeAllBatches() {
        return batcher.drainToJson();
    }

    /**
     * Skips pointers missing from the event, where the index is -1. On a move it adds samples only
     * when the batch holds a single sample or the last sample hasMoved; on a cancel it adds a
     * final sample and submits the batch.
     */
    public void updateActivePointers(int action, MotionEvent event) {
        for (Map.Entry<Integer, TouchSample.PointerBatch> entry : pointerEvents.entrySet()) {
            int pointerId = entry.getKey();
            TouchSample.PointerBatch pointerBatch = entry.getValue();

            if (pointerBatch == null) {
                continue;
            }

            int pointerIndex = event.findPointerIndex(pointerId);
            if (pointerIndex == -1) {
                continue;
            }

            if (action == MotionEvent.ACTION_CANCEL) {
                List<TouchSample> events = pointerBatch.getEvents();
                events.addAll(TouchSample.fromMotionEvent(event, pointerIndex));
                // These batches stay in the map until onTouchEvent clears it after this loop
                // returns.
                executor.submit(new EventBatchTask(pointerBatch));
            } else if (action == MotionEvent.ACTION_MOVE && (pointerBatch.getEvents().size() == 1 || ((TouchSample) pointerBatch.getEvents().get(pointerBatch.getEvents().size() - 1)).hasMoved(event, pointerIndex))) {
                pointerBatch.getEvents().addAll(TouchSample.fromMotionEvent(event, pointerIndex));
            }
        }
    }

    public void setTouchListener(BehavioButtonTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Calls the listener directly, so setTouchListener must first be given a non-null listener.
     */
    public void onAmbiguousButtonTouch(View view, MotionEvent event) {
        touchListener.onAmbiguousTouch(view, event);
    }

    public class EventBatchTask implements Runnable {
        private final boolean bsdk;
        private final List<TouchSample> events;

        private EventBatchTask(TouchSample.PointerBatch pointerBatch) {
            this.bsdk = pointerBatch.isBsdkTouch();
            this.events = pointerBatch.getEvents();
        }

        public void run() {
            // Example thresholds: 8 samples are queued unchanged, 30 are resampled with a target
            // of 10, 120 with 50, 300 with 150, and 500 or more add nothing to the BatchQueue.
            int count = events.size();
            if (isBsdkMode(TouchBatcher.this)) {
                if (count <= 10) {
                    getBatcher(TouchBatcher.this).addBatch(events);
                } else if (count < 50) {
                    getBatcher(TouchBatcher.this).addSampledBatch(events, 10);
                } else if (count < 150) {
                    getBatcher(TouchBatcher.this).addSampledBatch(events, 50);
                } else if (count < 500) {
                    getBatcher(TouchBatcher.this).addSampledBatch(events, 150);
                }
            }
            // This routing ignores the mode and uses the batch's own flag; once a queue holds
            // BATCH_LIMIT arrays, later batches are dropped.
            if (!bsdk) {
                if (getNonBsdkBatches(TouchBatcher.this).size() < BATCH_LIMIT) {
                    getNonBsdkBatches(TouchBatcher.this).add(TouchSample.toJsonLimited(this.events, BATCH_LIMIT));
                }
            } else if (getBsdkBatches(TouchBatcher.this).size() < BATCH_LIMIT) {
                getBsdkBatches(TouchBatcher.this).add(TouchSample.toJsonLimited(this.events, BATCH_LIMIT));
            }
            // The list belongs to the PointerBatch, so it is emptied only after both
            // serialisations have used it.
            events.clear();
        }
    }
}
