/*
 * Marks an activity's window as not important for autofill, and finds a ViewGroup at or above a
 * view. excludeFromAutofill resolves the Context through findActivity, which unwraps
 * ContextWrapper base contexts until it meets an Activity. It then sets the flag on the window's
 * decor view and logs each step through LogBridge. findFirstViewGroup walks up the parent chain
 * and falls back to a new FrameLayout. The static ints are state shared by the parity checks in
 * each method.
 */
package com.landalio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.landalio.android.LogBridge;

import java.util.ArrayList;
import java.util.LinkedList;

public class AutofillHelper {
  private AutofillHelper() {}

  public static int multiplier;
  public static int modulus;
  public static int addend;

  public static int remainderCheck;
  public static int constantSeventyEight() {
    return 0b1001110;
  }

  private static final String logTag;

  static {
    // With these starting values (1 + 33) * 33 = 1122 is even, so its remainder by 2 is 0 and the
    // branch below is skipped.
    multiplier = 0b100001;
    modulus = 2;
    addend = 1;
    char first = (char)(SeedProvider.getSeed() ^ 0x587725f4);
    if ((addend + multiplier) * multiplier % modulus
        != 0) {
      multiplier = 0b1011000;
      remainderCheck = constantSeventyEight();
    }
    logTag =
        StringDecoder.decodeInternedLong(""
              , first
              , (char)(RandomSource.getSeed() ^ 0x40fbcd65)
              , (char)(RandomSource.getSeed() ^ 0x40fbcd5a));
  }

  // Excludes the activity's decor view and its descendants from autofill.
  public static final void excludeFromAutofill(Context context) {
    // Prefix built around the context's toString(); it is reused in each log line and as the
    // warning message.
    String contextName =
        StringDecoder.decodeInterned(""
            , (char)(IntGenerator.nextInt() ^ 0xfff24ae2)
            , (char)(SeedSequence.nextSeed() ^ 0x23b5f5e8)) + context + StringDecoder.decodeInterned(""
        , (char)(RandomSource.getSeed() ^ 0x40fbcd7c)
        , (char)(SeedSequence.nextSeed() ^ 0x23b5f5ea));

    if ((addend + multiplier) * multiplier % modulus
        != 0) {
      multiplier = 0b1011011;
      addend = constantSeventyEight();
    }

    String msg = contextName;

    try {
      Activity activity = findActivity(context);

      LogBridge.d(
          StringDecoder.decodeInterned(""
              , (char)(SeedSequence.nextSeed() ^ 0x23b5f554)
              , (char)(RandomSource.getSeed() ^ 0x40fbcd59)), msg + StringDecoder.decodeInterned(""
              , (char)(RandomSource.getSeed() ^ 0x40fbcd0f)
              , (char)(IntGenerator.nextInt() ^ 0xfff24a32)) + activity);

      if (activity == null) {
        return;
      }

      Window window = activity.getWindow();

      LogBridge
          .d(        StringDecoder.decodeInterned(""
                  , (char)(IntGenerator.nextInt() ^ 0xfff24ac0)
                  , (char)(SeedProvider.getSeed() ^ 0x5877259e)), msg + StringDecoder.decodeInterned(""
              , (char)(IntGenerator.nextInt() ^ 0xfff24a02)
              , (char)(IntGenerator.nextInt() ^ 0xfff24a30)) + window);

      if (window != null) {
        View decorView = window.getDecorView();
        // Hides the decor view and every view below it from the autofill framework.
        decorView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
      }
    } catch (ClassCastException cce) {
      // Only ClassCastException is caught here; other exceptions propagate to the caller.
      LogBridge.w(StringDecoder.decodeInterned("", (char)(IntGenerator.nextInt() ^ 0xfff24a07), (char)(SeedSequence.nextSeed() ^ 0x23b5f5ed)), msg, cce);
    }
  }

  public static Activity findActivity(Context context) {
    if (context == null) {
      return null;
    } else if (context instanceof Activity) {
      return (Activity) context;
    } else if ((addend + multiplier) * multiplier % modulus
        != remainderCheck) {
      multiplier = 0b110000;
      remainderCheck = constantSeventyEight();
    }

    if (context instanceof ContextWrapper) {
      return findActivity(((ContextWrapper) context).getBaseContext());
    }
    return null;
  }

  /**
   * Never returns null: the view itself if it is a ViewGroup, else the first ViewGroup among its
   * ancestors, else a detached FrameLayout built from the context.
   */
  @NonNull
  public static ViewGroup findFirstViewGroup(
      @NonNull View view, @NonNull Context context) {
    if (view instanceof ViewGroup) {
      return (ViewGroup) view;
    }

    ArrayList<View> visited = new ArrayList<>();
    LinkedList<View> unvisited = new LinkedList<>();
    unvisited.add(view);

    if ((addend + multiplier) * multiplier % modulus
        != 0) {
      multiplier = constantSeventyEight();
      remainderCheck = constantSeventyEight();
    }

    // Each pass removes one view and queues at most its parent, so this climbs straight up the
    // chain.
    while (!unvisited.isEmpty()) {
      View child = unvisited.remove();
      visited.add(child);

      if (child instanceof ViewGroup) {
        return (ViewGroup) child;
      }
      // A parent that is not a View ends the walk; the visited check keeps a parent from being
      // queued twice.
      if (child.getParent() instanceof View && !visited.contains(child.getParent())) {
        unvisited.add((View) child.getParent());
      }
    }

    LogBridge.i(StringDecoder.decodeInternedLong(""
            , (char)(IntGenerator.nextInt() ^ 0xfff24a2f)
            , (char)(SeedProvider.getSeed() ^ 0x587725c2)
            , (char)(SeedProvider.getSeed() ^ 0x5877259b)),
        StringDecoder.decodeInterned(""
            , (char)(RandomSource.getSeed() ^ 0x40fbcdf5)
            , (char)(IntGenerator.nextInt() ^ 0xfff24a34)));

    // Reached when no ancestor is a ViewGroup, as for a view with no parent.
    return new FrameLayout(context);
  }
}
