/*
 * Turns percentages of the screen into pixel sizes and applies them to views as sizes, margins,
 * padding, text sizes and corner radii. Almost every setter goes through getPercentNonScaledSize,
 * which measures a percentage against the screen height without the status bar or against the
 * screen width. Text sizes go through getPercentScaledSize, which adds a factor of 1.2 on screens
 * under 5 inches. Screen data comes from the application context held by DeviceInfoHelper. Before
 * that context exists, the percentage helpers return 0 and dpToPercent fails.
 */
package com.zennotor.vcc.android.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import timber.log.Timber;
import com.zennotor.vcc.R;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.android.rest.InteractionType;

public class SizeHelper {
  /**
   * Converts dp to pixels as densityDpi / 160 × dp, then to a screen percentage. For example, 10
   * dp at 480 dpi is 30 px, which on a 1920 px tall screen is 1.5625%.
   */
  public static double dpToPercent(float dp, boolean heightIsReference) {
    Context context = getContext();
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    float px = (metrics.densityDpi / 160f) * dp;

    return pxToPercent(px, heightIsReference);
  }

  public static double getAvatarRatio(InteractionType type) {
    return getAvatarViewRatio(type);
  }

  /**
   * Gives 4:3 for Video and 1.0, a square, for every other type.
   */
  public static double getAvatarViewRatio(InteractionType type) {
    switch (type) {
      case Video:
        return 4.0 / 3.0;
      default:
        return 1.0;
    }
  }

  private static Context getContext() {
    return DeviceInfoHelper.getApplicationContext();
  }

  private static int getPercentNonScaledSize(double percent, boolean heightIsReference) {
    return getPercentNonScaledSize(percent, heightIsReference, 0.0);
  }

  /**
   * Result is the non-scaled size times getScale, truncated. For example, 3% of an 1800 px height
   * gives 54 px; on a small screen 54 × 1.2 = 64.8, stored as 64.
   */
  private static int getPercentScaledSize(double percent, boolean heightIsReference) {
    int result = 0;

    Context context = getContext();
    if (context == null) {
      TraceLog.trace("Size helper screen scaled CONTEXT IS NULL. Return 0");
      return result;
    }

    int heightPercent = getPercentNonScaledSize(percent, heightIsReference);
    double scale = getScale();

    int scaledPercent = (int) (heightPercent * scale);

    TraceLog.trace(
        "Size helper screen scaled percent:%s, heightPercent:%s, scale:%s, scaledPercent:%s",
        percent, heightPercent, scale, scaledPercent);

    return scaledPercent;
  }

  /**
   * Screens with a diagonal of 5 inches or more use 1.0; smaller ones use 3 / 2.5 = 1.2.
   */
  private static double getScale() {
    double result = 3.0 / 2.5;

    double screenInches = getScreenInches();
    if (screenInches >= 5.0) {
      result = 1.0;
    }

    TraceLog.trace("Size helper screen scale:%s",  result);

    return result;
  }

  private static double getScreenInches() {
    Context context = getContext();
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // 160 × density approximates the screen dpi, and the diagonal follows from Pythagoras. For
    // example, 1080 × 1920 px at density 3.0 gives sqrt(2.25² + 4²) ≈ 4.59 inches.
    double density = 160f * metrics.density;
    double x = Math.pow(metrics.widthPixels / density, 2);
    double y = Math.pow(metrics.heightPixels / density, 2);
    double result = Math.sqrt(x + y);

    TraceLog.trace("Size helper screen inches:%s",  result);

    return result;
  }

  /**
   * The strokeSize argument is returned only when the lookup throws. Otherwise the result is a
   * percentage of screen height with a floor of 1 px once a context is available, so a thin stroke
   * does not truncate to 0.
   */
  public static int getStrokeSize(int strokeSize, double percent) {
    try {
      strokeSize = getPercentNonScaledSize(percent, true, 1.0);
    } catch (Exception ex) {
      Timber.w(ex, "Getting stroke size error");
    }

    return strokeSize;
  }

  public static int getTopBottomPanelLayoutSize(boolean isMainScreenAdVisible) {
    int resId;
    // Portrait orientation selects the vertical resources and landscape the horizontal ones; the
    // ad flag picks between the plain and ad variants.
    boolean isMaxSize = DeviceInfoHelper.isOrientationPortrait(getContext());
    if (isMaxSize) {
      if (isMainScreenAdVisible) {
        resId = R.integer.topBottomPanelLayoutWithMainScreenAdVerticalSize;
      } else {
        resId = R.integer.topBottomPanelLayoutVerticalSize;
      }
    } else {
      if (isMainScreenAdVisible) {
        resId = R.integer.topBottomPanelLayoutWithMainScreenAdHorizontalSize;
      } else {
        resId = R.integer.topBottomPanelLayoutHorizontalSize;
      }
    }

    int result = DeviceInfoHelper.getInt(resId);

    Timber.d("Getting top bottom panel layout size:%s with params: smaller?%s.with main screen ad:%s", result, isMaxSize, isMainScreenAdVisible);

    return result;
  }

  public static double pxToPercent(double px, boolean heightIsReference) {
    Context context = getContext();
    double result = 0;

    if (heightIsReference) {
      // Divides by getScreenHeight, not by the status-bar-free height that getPercentNonScaledSize
      // uses.
      result = px / DeviceInfoHelper.getScreenHeight(context) * 100.0;
    } else {
      result = px / DeviceInfoHelper.getScreenWidth(context) * 100.0;
    }

    return result;
  }

  /**
   * The size is passed in pixels, so the system font scale is not applied on top. control must be
   * non-null, since this setter has no guard.
   */
  public static void setButtonTextSize(Button control, int sizePercent) {
    int size = getPercentScaledSize(sizePercent, true);
    control.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  public static void setEditTextSize(EditText control, int sizePercent) {
    if (control == null) {
      return;
    }

    int size = getPercentScaledSize(sizePercent, true);
    control.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  /**
   * Only percentX and the reference axis decide the result.
   */
  public static int setIntValue(double percent, double percentX, boolean heightIsReference) {
    return getPercentNonScaledSize(percentX, heightIsReference);
  }

  public static void setListViewDividerHeight(ListView listView, int sizePercent) {
  }

  public static void setTextViewTextSize(TextView control, double sizePercent) {
    if (control == null) {
      return;
    }

    int size = getPercentScaledSize(sizePercent, true);
    control.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  public static void setViewBackgroundCornerRadius(View control) {
    // Default radius is 10% of the screen height.
    setViewBackgroundCornerRadius(control, 10.0);
  }

  @SuppressLint("NewApi")
  public static void setViewBackgroundCornerRadius(View control, double radiusPercent) {
    try {
      if (control == null) {
        return;
      }

      //TODO:CodeReview Sprawdzic costy i dostosowac wartosci procentowe
      int radius = getPercentNonScaledSize(radiusPercent, true);
      // For a state list, every GradientDrawable among its states gets the radius, reached through
      // the list's constant state. Other drawable kinds are left as they are.
      if (control.getBackground() instanceof StateListDrawable) {
        DrawableContainer.DrawableContainerState ss = (DrawableContainer.DrawableContainerState)((StateListDrawable) control.getBackground()).getConstantState();
        Drawable[] r = ss.getChildren();
        for (int indx = 0; indx<r.length; indx++){
          Drawable state = r[indx];
          if (state != null){
            if (state instanceof BitmapDrawable) {
              //TODO:CodeReview Ogarnac
            } else if (state instanceof GradientDrawable) {
              GradientDrawable gradient = (GradientDrawable) state;
              gradient.setCornerRadius(radius);
            }
          }
        }
      } else if (control.getBackground() instanceof GradientDrawable) {
        GradientDrawable gradient = (GradientDrawable)control.getBackground();
        gradient.setCornerRadius(radius);
      } else if (control.getBackground() instanceof BitmapDrawable) {
        //TODO:CodeReview Ogarnac
      } else if (control.getBackground() instanceof ColorDrawable) {
        //TODO:CodeReview Ogarnac
      } else if (control.getBackground() instanceof NinePatchDrawable) {
        //TODO:CodeReview Ogarnac
      }
    } catch (Exception ex) {
      // Any exception, such as a failed cast of the constant state, is logged and ends the method.
      Timber.w(ex, "Setting view background radius error");
    }
  }

  public static void setViewMargin(View control, double startPercent, double topPercent, double endPercent, double bottomPercent) {
    if (control == null) {
      return;
    }

    // Horizontal margins are measured against screen width and vertical ones against screen
    // height.
    int start = getPercentNonScaledSize(startPercent, false);
    int top = getPercentNonScaledSize(topPercent, true);
    int end = getPercentNonScaledSize(endPercent, false);
    int bottom = getPercentNonScaledSize(bottomPercent, true);

    // Layout params must be MarginLayoutParams or null; any other type makes this cast throw.
    MarginLayoutParams params = (MarginLayoutParams) control.getLayoutParams();
    if (params == null) {
      return;
    }

    params.setMargins(start, top, end, bottom);
    control.setLayoutParams(params);
  }

  @SuppressLint("NewApi")
  public static void setViewPadding(View control, double startPercent, double topPercent, double endPercent, double bottomPercent) {
    if (control == null) {
      return;
    }

    // Uses the same axis rule as setViewMargin.
    int start = getPercentNonScaledSize(startPercent, false);
    int top = getPercentNonScaledSize(topPercent, true);
    int end = getPercentNonScaledSize(endPercent, false);
    int bottom = getPercentNonScaledSize(bottomPercent, true);

    control.setPadding(start, top, end, bottom);
  }

  /**
   * Width is a percentage of screen width and height a percentage of screen height. The view must
   * already have layout params.
   */
  public static void setViewSizeComplex(View control, double widthPercent, double heightPercent) {
    int width = getPercentNonScaledSize(widthPercent, false);
    int height = getPercentNonScaledSize(heightPercent, true);

    if (control == null) {
      return;
    }

    LayoutParams params = control.getLayoutParams();
    params.width = width;
    params.height = height;
    control.setLayoutParams(params);
  }

  public static void setViewSizeHeight(View control, double sizePercent) {
    setViewSizeHeight(control, sizePercent, true);
  }

  /**
   * heightIsReference picks the axis the percentage is measured against; the shorter overload uses
   * height.
   */
  public static void setViewSizeHeight(View control, double sizePercent, boolean heightIsReference) {
    if (control == null) {
      return;
    }

    int size = getPercentNonScaledSize(sizePercent, heightIsReference);
    LayoutParams params = control.getLayoutParams();
    params.height = size;
    control.setLayoutParams(params);
  }

  public static void setViewSizeMinimumHeight(View control, int sizePercent) {
    if (control == null) {
      return;
    }

    try {
      int size = getPercentNonScaledSize(sizePercent, true);
      control.setMinimumHeight(size);
    } catch (Exception ex) {
      Timber.w(ex, "Setting minimum height error");
    }
  }

  public static void setViewSizeMinimumWidth(View control, int sizePercent) {
    if (control == null) {
      return;
    }

    try {
      int size = getPercentNonScaledSize(sizePercent, false);
      control.setMinimumWidth(size);
    } catch (Exception ex) {
      Timber.w(ex, "Setting minimum width error");
    }
  }

  public static void setViewSizeRatio(View control, double heightPercent, double ratio) {
    if (control == null) {
      return;
    }

    // Height is a height percentage, and width follows from the ratio, truncated. For example, 30%
    // of 1800 px is 540 px, and a 4/3 ratio gives 720 px.
    int height = getPercentNonScaledSize(heightPercent, true);
    LayoutParams params = control.getLayoutParams();
    params.width = (int) (height * ratio);
    params.height = height;
    control.setLayoutParams(params);
  }

  public static void setViewSizeSimple(View control, double sizePercent) {
    setViewSizeSimple(control, sizePercent, true);
  }

  public static void setViewSizeSimple(View control, double sizePercent, boolean heightIsReference) {
    if (control == null) {
      return;
    }

    int size = getPercentNonScaledSize(sizePercent, heightIsReference);
    LayoutParams params = control.getLayoutParams();
    params.width = size;
    params.height = size;
    control.setLayoutParams(params);
  }

  /**
   * By default the width percentage is measured against screen height, not width.
   */
  public static void setViewSizeWidth(View control, double sizePercent) {
    setViewSizeWidth(control, sizePercent, true);
  }

  public static void setViewSizeWidth(View control, double sizePercent, boolean heightIsReference) {
    if (control == null) {
      return;
    }

    int size = getPercentNonScaledSize(sizePercent, heightIsReference);
    LayoutParams params = control.getLayoutParams();
    params.width = size;
    control.setLayoutParams(params);
  }

  /**
   * A null control or missing layout params throws inside the try and is only logged.
   */
  public static void swapViewSize(View control) {
    try {
      LayoutParams params = control.getLayoutParams();
      int tempHeight = params.width;
      int tempWidth = params.height;

      params.height = tempHeight;
      params.width = tempWidth;

      control.setLayoutParams(params);
    } catch (Exception ex) {
      Timber.w(ex, "Swapping size error");
    }
  }

  /**
   * Truncates toward zero, then raises the result to minValue. For example, 2.5% of a 1000 px
   * height is 25 px, while 0.05% is 0.5, truncated to 0 and raised to 1 when minValue is 1.0. A
   * null context returns 0 before the floor applies.
   */
  private static int getPercentNonScaledSize(double percent, boolean heightIsReference, double minValue) {
    int result = 0;
    Context context = getContext();
    if (context == null) {
      TraceLog.trace("Size helper screen scaled CONTEXT IS NULL. Return 0");
      return result;
    }

    double heightPercent = 0;
    if (heightIsReference) {
      heightPercent = DeviceInfoHelper.getScreenHeightWithoutStatusBar(context) * (percent / 100.0);
    } else {
      heightPercent = DeviceInfoHelper.getScreenWidth(context) * (percent / 100.0);
    }

    result = (int) heightPercent;

    if (result < minValue) {
      result = (int) minValue;
    }

    TraceLog.trace(
        "Size helper screen nonscaled percent:%s, heightPercent:%s, minValue:%s, result:%s, scale:%s, scaledPercent:%s",
        percent, heightPercent, minValue, result, 1, 1);

    return result;
  }
}
