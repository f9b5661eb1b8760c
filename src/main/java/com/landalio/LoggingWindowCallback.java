/*
 * Wraps an Android Window.Callback so a window's events can also feed a TouchTracker and an
 * EditTextHandler before reaching the wrapped callback. Touch events go to the tracker first, then
 * to the delegate. Focus changes go to the tracker overlay, then to the EditTextHandler, then to
 * the delegate, and a Throwable from either helper is caught and logged so the delegate is still
 * called. Every other callback is forwarded as is when a delegate is set; otherwise it logs a
 * LogBridge warning built from StringCipher output and returns true or null. The public static
 * opaque fields are shared by all instances and are rewritten by checks in many methods, but those
 * writes never change what a method returns.
 */
package com.landalio;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.landalio.android.EditTextHandler;
import com.landalio.android.LogBridge;

/**
 * The two constructors differ in what they enable: the four-argument form leaves rootView null and
 * enabled false, so focus and detach handling skip the overlay calls, while touch events still
 * reach the tracker.
 */
public class LoggingWindowCallback implements Window.Callback {
    // State for the control-flow checks spread through the methods below
    public static int opaqueModulus = 2;
    public static int opaqueIncrement = 1;
    public static int opaqueState;
    /**
     * This field starts at the default 0. The static block then sets opaqueState to 81, and (1 +
     * 81) * 81 = 6642 is even, so 6642 % 2 is 0, matches this field, and the first check leaves
     * both fields unchanged.
     */
    public static int opaqueExpected;
    /**
     * Both cached strings are computed once at class load by passing KeyPartPrimary and
     * KeyPartSecondary values, XORed with fixed masks, to StringCipher.decodeShort.
     */
    private static final String CACHED_LABEL;
    private static final String CACHED_DETAIL;
    /**
     * This is the callback every event is forwarded to; when it is null, each method logs a
     * warning instead and returns a fixed result.
     */
    private Window.Callback delegate;
    private TouchTracker tracker;
    private EditTextHandler editTextHandler;
    private ViewGroup rootView;
    private String name;
    /**
     * This is true only after the five-argument constructor, and it gates the setOverlay and
     * releaseOverlay calls on the tracker but not touch forwarding.
     */
    public boolean enabled;

    static {
        // Each check multiplies consecutive integers, so with opaqueModulus 2 the remainder is 0
        // for any state, even after int overflow, because wrapping keeps parity. The branch
        // therefore runs only when opaqueExpected holds something other than 0.
        opaqueState = 81;
        char first = (char) (KeyPartPrimary.get() ^ 0xfff24a5b);
        int secondMask = KeyPartSecondary.get();
        char second = (char) (secondMask ^ 0x40fbcd59);
        int state = opaqueState;
        if ((opaqueIncrement + state) * state % opaqueModulus != opaqueExpected) {
            opaqueState = 57;
            opaqueExpected = seedValue();
        }
        CACHED_LABEL = StringCipher.decodeShort("", first, second);
        char third = (char) (KeyPartPrimary.get() ^ 0xfff24a1c);
        char fourth = (char) (KeyPartSecondary.get() ^ 0x40fbcd5d);
        CACHED_DETAIL = StringCipher.decodeShort("", third, fourth);
    }

    /**
     * The tracker's overlay is set to rootView right away, so it has one before the first touch
     * event arrives; each later focus gain sets it again.
     */
    public LoggingWindowCallback(@NonNull Window.Callback delegate, @Nullable EditTextHandler editTextHandler, @Nullable TouchTracker tracker, @NonNull ViewGroup rootView, @NonNull String name) {
        this.enabled = true;
        this.delegate = delegate;
        this.editTextHandler = editTextHandler;
        this.tracker = tracker;
        this.rootView = rootView;
        if (tracker != null) {
            this.tracker.setOverlay(rootView);
        }
        this.name = name;
    }

    /**
     * With enabled false and rootView unset, this instance never calls setOverlay or
     * releaseOverlay, so the tracker only receives touch events.
     */
    public LoggingWindowCallback(@NonNull Window.Callback delegate, @Nullable EditTextHandler editTextHandler, @Nullable TouchTracker tracker, @NonNull String name) {
        this.enabled = false;
        this.delegate = delegate;
        this.editTextHandler = editTextHandler;
        this.tracker = tracker;
        this.name = name;
    }

    /**
     * These constant helpers stand in for the static fields inside the checks; modulusValue and
     * incrementValue equal the initial opaqueModulus and opaqueIncrement, so using either form
     * gives the same remainder.
     */
    public static int modulusValue() {
        return 2;
    }

    public static int incrementValue() {
        return 1;
    }

    public static int zeroValue() {
        return 0;
    }

    /**
     * 65 is odd and not 0, so once a branch stores seedValue() in opaqueExpected, every later
     * check that compares against opaqueExpected sees 0 != 65 and runs its branch again.
     */
    public static int seedValue() {
        return 65;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // With a delegate, its answer is returned directly; without one, the event is reported as
        // handled by returning true after a warning.
        if (this.delegate != null) {
            return delegate.dispatchGenericMotionEvent(event);
        }
        String tag = StringCipher.decodeLong("", (char) (KeyPartSecondary.get() ^ 0x40fbcd0e), (char) (KeyPartTertiary.get() ^ 0x23b5f5ab), (char) (KeyPartQuaternary.get() ^ 0x5877259b));
        char first = (char) (KeyPartQuaternary.get() ^ 0x587725ba);
        char second = (char) (KeyPartPrimary.get() ^ 0xfff24a8c);
        int mask = KeyPartQuaternary.get();
        int state = opaqueState;
        // This check compares with 0 instead of opaqueExpected, so while opaqueModulus is 2 and
        // opaqueIncrement is 1, its branch does not run, whatever earlier checks wrote.
        if ((opaqueIncrement + state) * state % opaqueModulus != 0) {
            opaqueState = 74;
            opaqueExpected = 89;
        }
        LogBridge.w(tag, StringCipher.decodeLong("", first, second, (char) (mask ^ 0x5877259e)));
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isDispatched;
        if (this.delegate != null) {
            // The delegate's result is kept and returned unchanged; the check after it only
            // rewrites the shared statics.
            isDispatched = this.delegate.dispatchKeyEvent(event);
            int state = opaqueState;
            // Here opaqueState is read a second time instead of the local copy, which gives the
            // same value unless another thread writes it between the two reads.
            if ((incrementValue() + state) * opaqueState % opaqueModulus != opaqueExpected) {
                opaqueState = seedValue();
                opaqueExpected = seedValue();
            }
        } else {
            LogBridge.w(StringCipher.decodeLong("", (char) (KeyPartQuaternary.get() ^ 0x587725bb), (char) (KeyPartTertiary.get() ^ 0x23b5f57e), (char) (KeyPartSecondary.get() ^ 0x40fbcd5d)),
                    StringCipher.decodeShort("", (char) (KeyPartQuaternary.get() ^ 0x587725de), (char) (KeyPartQuaternary.get() ^ 0x5877259d)));
            isDispatched = true;
        }
        return isDispatched;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        boolean isDispatched;
        if (this.delegate != null) {
            // Unlike dispatchKeyEvent, this check runs before the forwarded call, but its outcome
            // still does not affect the returned value.
            int state = opaqueState;
            if ((opaqueIncrement + state) * state % opaqueModulus != opaqueExpected) {
                opaqueState = 86;
                opaqueExpected = seedValue();
            }
            isDispatched = this.delegate.dispatchKeyShortcutEvent(event);
        } else {
            LogBridge.w(StringCipher.decodeLong("", (char) (KeyPartQuaternary.get() ^ 0x58772534), (char) (KeyPartQuaternary.get() ^ 0x5877254b), (char) (KeyPartQuaternary.get() ^ 0x5877259e)),
                    StringCipher.decodeLong("", (char) (KeyPartSecondary.get() ^ 0x40fbcda3), (char) (KeyPartTertiary.get() ^ 0x23b5f51e), (char) (KeyPartTertiary.get() ^ 0x23b5f5ee)));
            isDispatched = true;
        }
        return isDispatched;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        boolean isDispatched;
        // Without a delegate, returning true tells the framework that population is complete even
        // though nothing was added to the event.
        if (this.delegate != null) {
            isDispatched = this.delegate.dispatchPopulateAccessibilityEvent(event);
        } else {
            String tag = StringCipher.decodeShort("", (char) (KeyPartSecondary.get() ^ 0x40fbcdbd), (char) (KeyPartSecondary.get() ^ 0x40fbcd5e));
            char first = (char) (KeyPartPrimary.get() ^ 0xfff24a04);
            char second = (char) (KeyPartTertiary.get() ^ 0x23b5f510);
            int mask = KeyPartPrimary.get();
            // Here sum is 65 + 1 = 66 and 65 * 66 = 4290, which is even, so with opaqueModulus 2
            // the remainder 0 equals zeroValue() and the branch is skipped.
            int sum = seedValue() + opaqueIncrement;
            if (seedValue() * sum % opaqueModulus != zeroValue()) {
                opaqueState = 37;
                opaqueExpected = 60;
            }
            LogBridge.w(tag, StringCipher.decodeLong("", first, second, (char) (mask ^ 0xfff24a34)));
            isDispatched = true;
        }
        return isDispatched;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The tracker sees each touch event before the delegate does, whether or not enabled is
        // set.
        if (this.tracker != null) {
            try {
                this.tracker.onTouchEvent(event);
            } catch (Throwable exc) {
                String tag = StringCipher.decodeLong("", (char) (KeyPartQuaternary.get() ^ 0x587725f1), (char) (KeyPartTertiary.get() ^ 0x23b5f5ae), (char) (KeyPartQuaternary.get() ^ 0x58772599));
                StringBuilder builder = new StringBuilder();
                char first = (char) (KeyPartTertiary.get() ^ 0x23b5f51e);
                int mask = KeyPartQuaternary.get();
                int state = opaqueState;
                if ((opaqueIncrement + state) * state % opaqueModulus != opaqueExpected) {
                    opaqueState = seedValue();
                    opaqueExpected = seedValue();
                }
                builder.append(StringCipher.decodeLong("", first, (char) (mask ^ 0x58772538), (char) (KeyPartSecondary.get() ^ 0x40fbcd58))).append(this.name);
                LogBridge.e(tag, builder.append(StringCipher.decodeShort("", (char) (KeyPartQuaternary.get() ^ 0x58772566), (char) (KeyPartQuaternary.get() ^ 0x5877259d))).toString(), exc);
            }
        }
        // The delegate's answer alone decides whether the touch counts as consumed; the tracker's
        // handling has no say in it.
        if (this.delegate != null) {
            return delegate.dispatchTouchEvent(event);
        }
        LogBridge.w(StringCipher.decodeShort("", (char) (KeyPartTertiary.get() ^ 0x23b5f582), (char) (0x58772599 ^ KeyPartQuaternary.get())),
                StringCipher.decodeShort("", (char) (KeyPartQuaternary.get() ^ 0x587725a7), (char) (KeyPartPrimary.get() ^ 0xfff24a37)));
        return true;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        if (this.delegate != null) {
            return delegate.dispatchTrackballEvent(event);
        }
        String tag = StringCipher.decodeLong("", (char) (KeyPartQuaternary.get() ^ 0x58772558), (char) (KeyPartPrimary.get() ^ 0xfff24aab), (char) (KeyPartQuaternary.get() ^ 0x58772599));
        char first = (char) (KeyPartPrimary.get() ^ 0xfff24a35);
        char second = (char) (KeyPartSecondary.get() ^ 0x40fbcd17);
        int mask = KeyPartSecondary.get();
        int state = opaqueState;
        if ((opaqueIncrement + state) * state % opaqueModulus != 0) {
            opaqueState = 85;
            opaqueExpected = 78;
        }
        LogBridge.w(tag, StringCipher.decodeLong("", first, second, (char) (mask ^ 0x40fbcd5d)));
        return true;
    }

    /**
     * Returns the callback given to the constructor, which is the one every event is forwarded to.
     */
    public Window.Callback getWindowCallback() {
        return this.delegate;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // The early return confines the warning to the case where no delegate exists.
        if (this.delegate != null) {
            delegate.onActionModeFinished(mode);
            return;
        }
        String tag = StringCipher.decodeLong("", (char) (KeyPartTertiary.get() ^ 0x23b5f549), (char) (KeyPartPrimary.get() ^ 0xfff24a5a), (char) (KeyPartSecondary.get() ^ 0x40fbcd59));
        char first = (char) (KeyPartSecondary.get() ^ 0x40fbcdb2);
        char second = (char) (KeyPartQuaternary.get() ^ 0x587725f3);
        int state = opaqueState;
        if ((opaqueIncrement + state) * state % opaqueModulus != 0) {
            opaqueState = seedValue();
            opaqueExpected = seedValue();
        }
        LogBridge.w(tag, StringCipher.decodeLong("", first, second, (char) (KeyPartSecondary.get() ^ 0x40fbcd5e)));
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (this.delegate != null) {
            delegate.onActionModeStarted(mode);
        } else {
            LogBridge.w(StringCipher.decodeShort("", (char) (KeyPartPrimary.get() ^ 0xfff24a1b), (char) (KeyPartSecondary.get() ^ 0x40fbcd5d)),
                    StringCipher.decodeLong("", (char) (KeyPartTertiary.get() ^ 0x23b5f52e), (char) (KeyPartPrimary.get() ^ 0xfff24a56), (char) (KeyPartSecondary.get() ^ 0x40fbcd5b)));
            int value = 0;
            // The division always throws; the handler resets the state
            try {
                while (true) {
                    value /= 0;
                }
            } catch (Exception ignored) {
                // The first division throws ArithmeticException, so on every action-mode start
                // without a delegate opaqueState becomes 65 and the method returns normally.
                opaqueState = seedValue();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (this.delegate != null) {
            delegate.onAttachedToWindow();
        } else {
            String tag = StringCipher.decodeShort("", (char) (KeyPartQuaternary.get() ^ 0x58772533), (char) (KeyPartTertiary.get() ^ 0x23b5f5e5));
            int state = opaqueState;
            if ((opaqueIncrement + state) * state % opaqueModulus != opaqueExpected) {
                opaqueState = 73;
                opaqueExpected = 47;
            }
            LogBridge.w(tag, StringCipher.decodeShort("", (char) (KeyPartTertiary.get() ^ 0x23b5f57d), (char) (KeyPartPrimary.get() ^ 0xfff24a32)));
        }
    }

    @Override
    public void onContentChanged() {
        // This check runs on both paths, before the delegate is consulted, so the static writes
        // happen even when the call is forwarded.
        int state = opaqueState;
        if ((opaqueIncrement + state) * state % opaqueModulus != opaqueExpected) {
            opaqueState = 68;
            opaqueExpected = seedValue();
        }
        if (this.delegate != null) {
            delegate.onContentChanged();
        } else {
            String tag = StringCipher.decodeShort("", (char) (KeyPartPrimary.get() ^ 0xfff24abe), (char) (KeyPartQuaternary.get() ^ 0x5877259e));
            char first = (char) (KeyPartTertiary.get() ^ 0x23b5f54f);
            LogBridge.w(tag, StringCipher.decodeLong("", first, (char) (KeyPartPrimary.get() ^ 0xfff24a07), (char) (KeyPartPrimary.get() ^ 0xfff24a37)));
        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        boolean result;
        if (this.delegate != null) {
            result = delegate.onCreatePanelMenu(featureId, menu);
        } else {
            LogBridge.w(StringCipher.decodeShort("", (char) (KeyPartSecondary.get() ^ 0x40fbcd38), (char) (KeyPartTertiary.get() ^ 0x23b5f5ed)),
                    StringCipher.decodeLong("", (char) (KeyPartSecondary.get() ^ 0x40fbcd0f), (char) (KeyPartQuaternary.get() ^ 0x58772557), (char) (KeyPartSecondary.get() ^ 0x40fbcd5f)));
            // Returning true without a delegate keeps the panel eligible for display, since false
            // would suppress it.
            result = true;
        }
        return result;
    }

    @Override
    @Nullable
    public View onCreatePanelView(int featureId) {
        // Always throws a NullPointerException; the handler resets the state
        try {
            throw null;
        } catch (Exception ignored) {
            // opaqueState becomes 65 on every call, before the delegate is asked, regardless of
            // which branch follows.
            opaqueState = seedValue();
        }
        if (this.delegate != null) {
            return delegate.onCreatePanelView(featureId);
        }
        LogBridge.w(StringCipher.decodeLong("", (char) (KeyPartQuaternary.get() ^ 0x587725ea), (char) (KeyPartTertiary.get() ^ 0x23b5f542), (char) (KeyPartTertiary.get() ^ 0x23b5f5eb)),
                StringCipher.decodeLong("", (char) (KeyPartSecondary.get() ^ 0x40fbcd42), (char) (KeyPartSecondary.get() ^ 0x40fbcdb5), (char) (KeyPartSecondary.get() ^ 0x40fbcd59)));
        // Returning null leaves the window to create its default panel content, typically a menu.
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        // The overlay is released only for enabled instances, matching the setOverlay calls, and
        // this happens before the delegate hears of the detachment.
        if (this.enabled && this.tracker != null) {
            try {
                this.tracker.releaseOverlay();
            } catch (Throwable th) {
                char first = (char) (KeyPartPrimary.get() ^ 0xfff24a07);
                char second = (char) (KeyPartPrimary.get() ^ 0xfff24a31);
                int state = opaqueState;
                if ((opaqueIncrement + state) * state % opaqueModulus != 0) {
                    opaqueState = seedValue();
                    opaqueExpected = seedValue();
                }
                String tag = StringCipher.decodeShort("", first, second);
                StringBuilder builder = new StringBuilder()
                        .append(StringCipher.decodeShort("", (char) (KeyPartQuaternary.get() ^ 0x5877257a), (char) (KeyPartPrimary.get() ^ 0xfff24a35))).append(this.name);
                LogBridge.e(tag, builder.append(StringCipher.decodeShort("", (char) (KeyPartTertiary.get() ^ 0x23b5f5a7), (char) (KeyPartTertiary.get() ^ 0x23b5f5e9))).toString(), th);
            }
        }
        if (this.delegate != null) {
            delegate.onDetachedFromWindow();
        } else {
            LogBridge.w(StringCipher.decodeShort("", (char) (KeyPartQuaternary.get() ^ 0x5877253e), (char) (KeyPartPrimary.get() ^ 0xfff24a36)),
                    StringCipher.decodeShort("", (char) (KeyPartQuaternary.get() ^ 0x587725c6), (char) (KeyPartQuaternary.get() ^ 0x58772599)));
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, @NonNull MenuItem item) {
        boolean result;
        if (this.delegate != null) {
            int state = opaqueState;
            // incrementValue() returns 1, the same as the initial opaqueIncrement, so this check
            // behaves like the field-based ones.
            if ((incrementValue() + state) * opaqueState % opaqueModulus != opaqueExpected) {
                opaqueState = 64;
                opaqueExpected = seedValue();
            }
            result = delegate.onMenuItemSelected(featureId, item);
        } else {
            LogBridge.w(StringCipher.decodeShort("", (char) (KeyPartQuaternary.get() ^ 0x587725f9), (char) (KeyPartTertiary.get() ^ 0x23b5f5e4)),
                    StringCipher.decodeLong("", (char) (KeyPartSecondary.get() ^ 0x40fbcdc6), (char) (KeyPartPrimary.get() ^ 0xfff24a41), (char) (KeyPartTertiary.get() ^ 0x23b5f5ec)));
            result = true;
        }
        return result;
    }

    @Override
    public boolean onMenuOpened(int featureId, @NonNull Menu menu) {
        int state = opaqueState;
        if ((opaqueIncrement + state) * state % opaqueModulus != opaqueExpected) {
            opaqueState = 81;
            opaqueExpected = 54;
        }
        boolean result;
        if (this.delegate != null) {
            // Without a delegate, returning true lets the menu open; false would block it.
            result = delegate.onMenuOpened(featureId, menu);
        } else {
            LogBridge.w(StringCipher.decodeShort("", (char) (KeyPartTertiary.get() ^ 0x23b5f540), (char) (KeyPartPrimary.get() ^ 0xfff24a32)),
                    StringCipher.decodeLong("", (char) (KeyPartTertiary.get() ^ 0x23b5f5d8), (char) (KeyPartQuaternary.get() ^ 0x587725d1), (char) (KeyPartSecondary.get() ^ 0x40fbcd5b)));
            result = true;
        }
        return result;
    }

    @Override
    public void onPanelClosed(int featureId, @NonNull Menu menu) {
        if (this.delegate != null) {
            delegate.onPanelClosed(featureId, menu);
        } else {
            String tag = StringCipher.decodeShort("", (char) (KeyPartPrimary.get() ^ 0xfff24a94), (char) (KeyPartQuaternary.get() ^ 0x5877259c));
            char first = (char) (KeyPartQuaternary.get() ^ 0x58772588);
            char second = (char) (KeyPartTertiary.get() ^ 0x23b5f516);
            char third = (char) (KeyPartTertiary.get() ^ 0x23b5f5ea);
            int state = opaqueState;
            if ((opaqueIncrement + state) * state % opaqueModulus != 0) {
                opaqueState = seedValue();
                opaqueExpected = 75;
            }
            LogBridge.w(tag, StringCipher.decodeLong("", first, second, third));
        }
    }

    @Override
    public boolean onPreparePanel(int featureId, @Nullable View v, @NonNull Menu menu) {
        boolean result;
        if (this.delegate != null) {
            // A true result is required for the panel to be shown, so the fallback below returns
            // true.
            result = delegate.onPreparePanel(featureId, v, menu);
        } else {
            String tag = StringCipher.decodeShort("", (char) (KeyPartSecondary.get() ^ 0x40fbcd1f), (char) (KeyPartPrimary.get() ^ 0xfff24a37));
            String message = StringCipher.decodeShort("", (char) (KeyPartPrimary.get() ^ 0xfff24af1), (char) (KeyPartSecondary.get() ^ 0x40fbcd5c));
            int state = opaqueState;
            if ((opaqueIncrement + state) * state % opaqueModulus != opaqueExpected) {
                opaqueState = seedValue();
                opaqueExpected = seedValue();
            }
            LogBridge.w(tag, message);
            result = true;
        }
        return result;
    }

    @Override
    public boolean onSearchRequested() {
        if (this.delegate != null) {
            return this.delegate.onSearchRequested();
        }
        char first = (char) (KeyPartQuaternary.get() ^ 0x5877258b);
        char second = (char) (KeyPartTertiary.get() ^ 0x23b5f5ee);
        int state = opaqueState;
        // modulusValue() returns 2, so for any state the remainder is 0, and the branch depends
        // only on whether opaqueExpected is nonzero.
        if ((opaqueIncrement + state) * state % modulusValue() != opaqueExpected) {
            opaqueState = 77;
            opaqueExpected = 45;
        }
        LogBridge.w(StringCipher.decodeShort("", first, second),
                StringCipher.decodeLong("", (char) (KeyPartSecondary.get() ^ 0x40fbcdb7), (char) (KeyPartTertiary.get() ^ 0x23b5f5b2), (char) (KeyPartQuaternary.get() ^ 0x5877259e)));
        // Returning true without a delegate reports the search as started, even though nothing was
        // launched.
        return true;
    }

    @Override
    @RequiresApi(api = 23)
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // This API 23 overload carries the SearchEvent through to the delegate unchanged.
        if (this.delegate != null) {
            return delegate.onSearchRequested(searchEvent);
        }
        LogBridge.w(StringCipher.decodeLong("", (char) (KeyPartSecondary.get() ^ 0x40fbcd94), (char) (KeyPartSecondary.get() ^ 0x40fbcd62), (char) (KeyPartTertiary.get() ^ 0x23b5f5ef)),
                StringCipher.decodeShort("", (char) (KeyPartPrimary.get() ^ 0xfff24a12), (char) (KeyPartQuaternary.get() ^ 0x5877259f)));
        return true;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if (this.delegate != null) {
            delegate.onWindowAttributesChanged(attrs);
        } else {
            String tag = StringCipher.decodeLong("", (char) (KeyPartPrimary.get() ^ 0xfff24aaf), (char) (KeyPartPrimary.get() ^ 0xfff24af6), (char) (KeyPartTertiary.get() ^ 0x23b5f5ed));
            int state = opaqueState;
            // Like the check in dispatchGenericMotionEvent, this one compares with 0, so its
            // branch is skipped while opaqueModulus is 2.
            if ((incrementValue() + state) * state % opaqueModulus != 0) {
                opaqueState = 37;
                opaqueExpected = seedValue();
            }
            LogBridge.w(tag,
                    StringCipher.decodeLong("", (char) (KeyPartQuaternary.get() ^ 0x5877253b), (char) (KeyPartTertiary.get() ^ 0x23b5f5b0), (char) (KeyPartPrimary.get() ^ 0xfff24a34)));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This local variable shadows the name field, so the log line below joins this.name from
        // the constructor, this computed string and the hasFocus flag.
        String name = StringCipher.decodeLong("", (char) (KeyPartTertiary.get() ^ 0x23b5f519), (char) (KeyPartTertiary.get() ^ 0x23b5f52f), (char) (KeyPartQuaternary.get() ^ 0x58772598));
        LogBridge.v(StringCipher.decodeShort("", (char) (KeyPartTertiary.get() ^ 0x23b5f5ac), (char) (KeyPartPrimary.get() ^ 0xfff24a36)),
                StringCipher.decodeShort("", (char) (KeyPartTertiary.get() ^ 0x23b5f5c9), (char) (KeyPartTertiary.get() ^ 0x23b5f5eb)) + this.name
                + StringCipher.decodeShort("", (char) (KeyPartSecondary.get() ^ 0x40fbcdee), (char) (KeyPartSecondary.get() ^ 0x40fbcd59)) + name
                + StringCipher.decodeShort("", (char) (KeyPartPrimary.get() ^ 0xfff24a1b), (char) (KeyPartSecondary.get() ^ 0x40fbcd5b)) + hasFocus
                + StringCipher.decodeLong("", (char) (KeyPartSecondary.get() ^ 0x40fbcd61), (char) (KeyPartSecondary.get() ^ 0x40fbcd7f), (char) (KeyPartSecondary.get() ^ 0x40fbcd58)));
        // The overlay is set again on every focus gain, and only for enabled instances; losing
        // focus leaves the tracker's overlay as it was.
        if (this.enabled && hasFocus && this.tracker != null) {
            try {
                this.tracker.setOverlay(this.rootView);
                // Here 65 * 66 = 4290 leaves remainder 0, so the branch runs only when
                // opaqueExpected is nonzero, for example after another check stored 65.
                int sum = seedValue() + opaqueIncrement;
                if (seedValue() * sum % opaqueModulus != opaqueExpected) {
                    opaqueState = seedValue();
                    opaqueExpected = seedValue();
                }
            } catch (Throwable th) {
                // The error log repeats the same three parts as the verbose line above, plus the
                // Throwable, so the failing window and focus state can be matched up.
                LogBridge.e(StringCipher.decodeLong("", (char) (KeyPartSecondary.get() ^ 0x40fbcdcd), (char) (KeyPartTertiary.get() ^ 0x23b5f557), (char) (KeyPartSecondary.get() ^ 0x40fbcd5b)),
                        StringCipher.decodeShort("", (char) (KeyPartQuaternary.get() ^ 0x58772571), (char) (KeyPartQuaternary.get() ^ 0x5877259e)) + this.name
                        + StringCipher.decodeShort("", (char) (KeyPartPrimary.get() ^ 0xfff24aff), (char) (KeyPartSecondary.get() ^ 0x40fbcd50)) + name
                        + StringCipher.decodeShort("", (char) (KeyPartPrimary.get() ^ 0xfff24af7), (char) (KeyPartPrimary.get() ^ 0xfff24a30)) + hasFocus
                        + StringCipher.decodeLong("", (char) (KeyPartQuaternary.get() ^ 0x5877251a), (char) (KeyPartTertiary.get() ^ 0x23b5f57b), (char) (KeyPartPrimary.get() ^ 0xfff24a33)), th);
            }
        }
        // The EditTextHandler hears every focus change, gain or loss, after the overlay step, and
        // is called even when that step threw.
        if (this.editTextHandler != null) {
            try {
                this.editTextHandler.onWindowFocusChanged(hasFocus);
            } catch (Throwable th2) {
                LogBridge.e(StringCipher.decodeShort("", (char) (KeyPartQuaternary.get() ^ 0x58772579), (char) (KeyPartPrimary.get() ^ 0xfff24a31)),
                        StringCipher.decodeLong("", (char) (KeyPartSecondary.get() ^ 0x40fbcd92), (char) (0x23b5f52f ^ KeyPartTertiary.get()), (char) (0x40fbcd59 ^ KeyPartSecondary.get())) + this.name
                        + StringCipher.decodeShort("", (char) (KeyPartTertiary.get() ^ 0x23b5f540), (char) (KeyPartTertiary.get() ^ 0x23b5f5ed)) + name
                        + StringCipher.decodeShort("", (char) (KeyPartTertiary.get() ^ 0x23b5f566), (char) (KeyPartTertiary.get() ^ 0x23b5f5e9)) + hasFocus
                        + StringCipher.decodeShort("", (char) (KeyPartPrimary.get() ^ 0xfff24aa2), (char) (KeyPartPrimary.get() ^ 0xfff24a34)), th2);
            }
        }
        // The delegate is told last, so the tracker and the EditTextHandler have both reacted
        // before the wrapped window logic runs.
        if (this.delegate != null) {
            this.delegate.onWindowFocusChanged(hasFocus);
        } else {
            LogBridge.w(StringCipher.decodeShort("", (char) (KeyPartTertiary.get() ^ 0x23b5f5c8), (char) (KeyPartPrimary.get() ^ 0xfff24a35)),
                    StringCipher.decodeLong("", (char) (KeyPartQuaternary.get() ^ 0x58772504), (char) (KeyPartSecondary.get() ^ 0x40fbcdf8), (char) (KeyPartPrimary.get() ^ 0xfff24a32)));
        }
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // With a delegate, the action mode it returns is passed back as is.
        if (this.delegate != null) {
            return delegate.onWindowStartingActionMode(callback);
        }
        char first = (char) (KeyPartPrimary.get() ^ 0xfff24a2e);
        int mask = KeyPartSecondary.get();
        int state = opaqueState;
        if ((opaqueIncrement + state) * state % opaqueModulus != 0) {
            opaqueState = 93;
            opaqueExpected = seedValue();
        }
        LogBridge.w(StringCipher.decodeShort("", first, (char) (mask ^ 0x40fbcd5d)),
                StringCipher.decodeLong("", (char) (KeyPartSecondary.get() ^ 0x40fbcd5a), (char) (KeyPartQuaternary.get() ^ 0x587725bf), (char) (KeyPartTertiary.get() ^ 0x23b5f5e9)));
        // Returning null leaves the action mode for the system to present, so none is started by
        // this wrapper.
        return null;
    }

    @Override
    @Nullable
    @RequiresApi(api = 23)
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // This API 23 overload forwards the mode type together with the callback, so a delegate
        // can tell floating modes from primary ones.
        if (this.delegate != null) {
            return delegate.onWindowStartingActionMode(callback, type);
        }
        int mask = KeyPartPrimary.get();
        int sum = seedValue() + opaqueIncrement;
        // With the constant helpers this is 65 * 66 % 2 = 0, so the branch depends only on whether
        // opaqueExpected has been set to a nonzero value.
        if (seedValue() * sum % opaqueModulus != opaqueExpected) {
            opaqueState = seedValue();
            opaqueExpected = seedValue();
        }
        char first = (char) (mask ^ 0xfff24afb);
        char second = (char) (KeyPartSecondary.get() ^ 0x40fbcd69);
        String tag = StringCipher.decodeLong("", first, second, (char) (KeyPartTertiary.get() ^ 0x23b5f5ef));
        LogBridge.w(tag,
                StringCipher.decodeLong("", (char) (KeyPartTertiary.get() ^ 0x23b5f5c7), (char) (KeyPartSecondary.get() ^ 0x40fbcd23), (char) (KeyPartSecondary.get() ^ 0x40fbcd5e)));
        // As in the other overload, null means no mode is started by this wrapper when there is no
        // delegate.
        return null;
    }
}
