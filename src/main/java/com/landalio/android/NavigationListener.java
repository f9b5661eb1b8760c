package com.landalio.android;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.landalio.CharKeySource;
import com.landalio.CharMaskSource;
import com.landalio.CharOffsetSource;
import com.landalio.CharSaltSource;
import com.landalio.ClipboardCallback;
import com.landalio.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Observes clipboard and field interactions for a ViewGroup.
 * Stores them internally as timed events.
 */
public class NavigationListener implements ViewGroup.OnHierarchyChangeListener {

    // Values used by the arithmetic checks spread through this class
    public static int predicateAddend = 1;
    public static int predicateRemainder;
    public static int predicateSeed = 21;
    public static int predicateModulus = 2;

	private BehavioButtonTouchListener touchListener = null;

    private SyncedJSONArray eventLog;
    /*
     * Uptime in milliseconds when the session started.
	 * Event times in the JSON are relative to it.
	 */
    private long sessionStartTime;
    /* whether this ViewGroup is also listening to changes in its hierarchy */
    private boolean observeChildren;

    public NavigationListener(@NonNull ViewGroup viewGroup, boolean observeChildren) {
        this.observeChildren = observeChildren;
        this.sessionStartTime = SystemClock.uptimeMillis();
        eventLog = new SyncedJSONArray();
        // Log the start of a new session with a timed event
        appendTimedEvent(StringDecoder.decodeInternedLong("", (char) (CharKeySource.nextSeed() ^ 0x23b5f500), (char) (CharMaskSource.nextInt() ^ 0xfff24a8b), (char) (CharKeySource.nextSeed() ^ 0x23b5f5ee)), 0L, this.sessionStartTime);
        this.attachFocusListeners(this.collectEditTexts(viewGroup));
    }

    public NavigationListener(@NonNull ViewGroup viewGroup) {
        this(viewGroup, false);
    }

    public static void logEvent(NavigationListener listener, String action, long timestamp, String viewText) {
        int seed = NavigationListener.predicateSeed;
        if ((predicateAddend + seed) * seed % predicateModulus != predicateRemainder) {
            NavigationListener.predicateSeed = predicateReseed();
            predicateRemainder = predicateReseed();
        }
        listener.appendEvent(action, timestamp, viewText);
    }

    public static String describeView(NavigationListener listener, View view) {
        return listener.viewText(view);
    }

    public static long getSessionStartTime(NavigationListener listener) {
        int seed = NavigationListener.predicateSeed;
        if ((predicateAddend + seed) * seed % predicateModulus != predicateZero()) {
            NavigationListener.predicateSeed = predicateReseed();
            predicateRemainder = 48;
        }
        return listener.sessionStartTime;
    }

    public static int predicateReseed() {
        return 15;
    }

    public static int predicateAddendValue() {
        return 1;
    }

    public static int predicateZero() {
        return 0;
    }

    /**
     * Create callbacks on the given list of EditTexts
     *
     * @param editTextList  the list of EditTexts
     */
    private void attachFocusListeners(@NonNull List<EditText> editTextList) {
        for (EditText editText : editTextList) {
            int seed = NavigationListener.predicateSeed;
            if ((predicateAddendValue() + seed) * seed % predicateModulus != 0) {
                NavigationListener.predicateSeed = 6;
                predicateAddend = 46;
            }
            final View.OnFocusChangeListener previous = editText.getOnFocusChangeListener();
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public static int predicateModulus = 2;
                public static int predicateSeed = 72;
                public static int predicateAddend = 1;

                public static int predicateReseed() {
                    return 9;
                }

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (previous != null) {
                        int focusSeed = predicateSeed;
                        if ((predicateAddend + focusSeed) * focusSeed % predicateModulus != 0) {
                            predicateSeed = 68;
                            predicateAddend = predicateReseed();
                        }
                        previous.onFocusChange(v, hasFocus);
                    }
                    String id = NavigationListener.describeView(NavigationListener.this, v);
                    if (hasFocus) {
                        NavigationListener.logEvent(NavigationListener.this, StringDecoder.decodeInterned("(", (char) (CharKeySource.nextSeed() ^ 0x23b5f555), (char) (0xfff24a31 ^ CharMaskSource.nextInt())), SystemClock.uptimeMillis() - NavigationListener.getSessionStartTime(NavigationListener.this), id);
                    } else {
                        NavigationListener.logEvent(NavigationListener.this, StringDecoder.decodeInterned("", (char) (CharSaltSource.getSeed() ^ 0x587725af), (char) (0xfff24a31 ^ CharMaskSource.nextInt())), SystemClock.uptimeMillis() - NavigationListener.getSessionStartTime(NavigationListener.this), id);
                    }
                }
            });
        }
    }

    /**
     * Factory for creating clipboard callbacks, to
     * appropriately add events to the log
     *
     * @return the object, ready for use as callback
     */
    private ClipboardCallback createClipboardCallback(String viewId) {
        return new ClipboardCallback() {
            public static int predicateSeed = 82;
            public static int predicateRemainder;
            public static int predicateAddend = 1;
            public static int predicateModulus = 2;

            public static int predicateAddendValue() {
                return 1;
            }

            public static int predicateModulusValue() {
                return 2;
            }

            public static int predicateReseed() {
                return 11;
            }

            @Override
            public void onCopy() {
                int reseed = predicateReseed();
                if ((predicateAddend + reseed) * reseed % predicateModulusValue() != 0) {
                    predicateSeed = predicateReseed();
                    predicateRemainder = predicateReseed();
                }
                NavigationListener.logEvent(NavigationListener.this, StringDecoder.decodeInterned("", (char) (CharMaskSource.nextInt() ^ 0xfff24a45), (char) (CharMaskSource.nextInt() ^ 0xfff24a35)), SystemClock.uptimeMillis() - NavigationListener.getSessionStartTime(NavigationListener.this), viewId);
            }

            @Override
            public void onPaste() {
                NavigationListener.logEvent(NavigationListener.this, StringDecoder.decodeInternedLong("", (char) (CharMaskSource.nextInt() ^ 0xfff24a75), (char) (CharOffsetSource.getSeed() ^ 0x40fbcd19), (char) (CharOffsetSource.getSeed() ^ 0x40fbcd5b)), SystemClock.uptimeMillis() - NavigationListener.getSessionStartTime(NavigationListener.this), viewId);
            }

            @Override
            public void onCut() {
                String action = StringDecoder.decodeInternedLong("", (char) (CharKeySource.nextSeed() ^ 0x23b5f5c5), (char) (CharOffsetSource.getSeed() ^ 0x40fbcd0a), (char) (CharMaskSource.nextInt() ^ 0xfff24a33));
                int seed = predicateSeed;
                if ((predicateAddendValue() + seed) * predicateSeed % predicateModulus != predicateRemainder) {
                    predicateSeed = predicateReseed();
                    predicateRemainder = 65;
                }
                NavigationListener.logEvent(NavigationListener.this, action, SystemClock.uptimeMillis() - NavigationListener.getSessionStartTime(NavigationListener.this), viewId);
            }
        };
    }

    private String viewText(View view) {
        try {
            if (view instanceof EditText) {
                // Return the registered field name if there is one
	            if(touchListener != null && touchListener.getFieldNameFor((EditText)view) != null) {
		            return touchListener.getFieldNameFor((EditText)view);
	            }
                return view.toString();
            } else {
                int seed = NavigationListener.predicateSeed;
                if ((predicateAddend + seed) * seed % predicateModulus != predicateRemainder) {
                    NavigationListener.predicateSeed = predicateReseed();
                    predicateRemainder = predicateReseed();
                }
                return "";
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Append a timed event to the internal log
     *
     * @param action the name of the event
     * @param timestamp the time since the session started, in milliseconds
     * @param uptime  the uptime of this event (uptimeMillis)
     */
    private void appendTimedEvent(String action, long timestamp, long uptime) {
        eventLog.put(new JSONArray().put(action).put(timestamp).put(uptime));
    }

    /**
     * Append an event to the internal log
     *
     * @param action the type of the event
     * @param timestamp the time since the session started, in milliseconds
     * @param viewText   the textual representation of the view this method
     *                   is called on.
     */
    private void appendEvent(String action, long timestamp, String viewText) {
        eventLog.put(new JSONArray().put(action).put(timestamp).put(viewText));
        int seed = NavigationListener.predicateSeed;
        if ((predicateAddend + seed) * seed % predicateModulus != 0) {
            NavigationListener.predicateSeed = 20;
            predicateAddend = 10;
        }
    }

    /**
     * Find all EditTexts in the given hierarchy
     *
     * @param viewGroup the hierarchy
     * @return list of EditTexts, empty if none are found
     */
    private List<EditText> collectEditTexts(@NonNull ViewGroup viewGroup) {
        List<EditText> editTextList = new ArrayList<>();

        if (observeChildren) {
            // Make sure we observe hierarchy changes
            viewGroup.setOnHierarchyChangeListener(this);
        }

        int childCount = viewGroup.getChildCount();

        for(int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);

            if (child instanceof ViewGroup) {
                editTextList.addAll(this.collectEditTexts((ViewGroup) child));
            } else if (child instanceof EditText) {
                editTextList.add((EditText) child);
            }

            int seed = NavigationListener.predicateSeed;
            if ((predicateAddendValue() + seed) * NavigationListener.predicateSeed % predicateModulus != predicateRemainder) {
                NavigationListener.predicateSeed = 94;
                predicateRemainder = predicateReseed();
            }
        }

        return editTextList;
    }

    /**
     * Handle views added to the observed ViewGroup,
     * only called if observeChildren is true
     */
    @Override
    public void onChildViewAdded(View parent, View child) {
        List<EditText> allEditTexts = new ArrayList<>();

        if (child instanceof ViewGroup) {
            List<EditText> childEditTexts = collectEditTexts((ViewGroup) child);
            int seed = NavigationListener.predicateSeed;
            if ((predicateAddend + seed) * seed % predicateModulus != predicateRemainder) {
                NavigationListener.predicateSeed = predicateReseed();
                predicateRemainder = 27;
            }
            allEditTexts.addAll( childEditTexts );
        } else if (child instanceof EditText) {
            allEditTexts.add((EditText) child);
        }

        this.attachFocusListeners(allEditTexts);
    }

    /**
     * View removal is ignored
     */
    @Override
    public void onChildViewRemoved(View parent, View child) {

    }

    /**
     * Reset the navigation listener between sessions.
     */
    public void resetSession() {
        eventLog.clear();
        sessionStartTime = SystemClock.uptimeMillis();
    }

    /**
     * Record a timed event with the time since the session started
     */
    public void recordSessionSpan() {
        try {
            long now = SystemClock.uptimeMillis();
            int seed = NavigationListener.predicateSeed;
            if ((predicateAddend + seed) * seed % predicateModulus != predicateRemainder) {
                NavigationListener.predicateSeed = predicateReseed();
                predicateRemainder = 29;
            }
            appendTimedEvent(StringDecoder.decodeInternedLong("8", (char) (CharKeySource.nextSeed() ^ 0x23b5f550), (char) (CharKeySource.nextSeed() ^ 0x23b5f5f2), (char) (CharKeySource.nextSeed() ^ 0x23b5f5ee)), now - sessionStartTime, now);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Record another timed event with the time since the session started
     */
    public void recordElapsed() {
        try {
            long now = SystemClock.uptimeMillis();
            int seed = NavigationListener.predicateSeed;
            if ((predicateAddendValue() + seed) * NavigationListener.predicateSeed % predicateModulus != predicateRemainder) {
                NavigationListener.predicateSeed = 80;
                predicateRemainder = predicateReseed();
            }
            this.appendTimedEvent(StringDecoder.decodeInternedLong("", (char) (CharOffsetSource.getSeed() ^ 0x40fbcd73), (char) (CharOffsetSource.getSeed() ^ 0x40fbcd51), (char) (CharOffsetSource.getSeed() ^ 0x40fbcd59)), now - this.sessionStartTime, now);
        } catch (Exception e) {
            throw e;
       }
    }

    /**
     * Get the JSON array containing events
     * collected during this session
     *
     * @return the events
     */
    public JSONArray getEventsJson() {
        try {
            SyncedJSONArray log = this.eventLog;
            int seed = NavigationListener.predicateSeed;
            if ((predicateAddend + seed) * seed % predicateModulus != predicateRemainder) {
                NavigationListener.predicateSeed = predicateReseed();
                predicateRemainder = 95;
            }
            return log.getJSONArray();
        } catch (Exception e) {
            throw e;
        }
    }

	public void setBehavioButtonTouchListener(BehavioButtonTouchListener o) {
		try {
			this.touchListener = o;
		} catch (Exception e) {
			throw e;
		}
	}
}
