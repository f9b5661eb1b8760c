/*
 * Declares the styling operations the UI applies to views, drawables, spannables and progress
 * bars, with colors passed mostly as hex strings and turned into ints through getColor. Most
 * setters accept nullable views and colors, which leaves null handling to the implementation.
 * fastCustomizationConfig is a read-write property that every implementation must expose. Only the
 * contract is defined here, and no method has a body.
 */
package com.zennotor.vcc.shared.configuration

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import com.zennotor.libraries.borderframelayout.view.BorderFrameLayout
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

interface IStyleProvider
{
    fun setViewBackgroundColorAndStroke(view: View, color: String?)

    // This is the only background-and-stroke overload with an explicit stroke width in pixels, and
    // the only one that requires non-null colors.
    fun setViewBackgroundColorAndStroke(view: View, backgroundColor : String, strokeColor: String, strokePx: Int)

    fun setViewBackgroundColorAndStroke(view: View, backgroundColor : String?, strokeColor: String?)

    fun setViewBackgroundColor(view: View?, color: String?)

    fun setDrawableBackgroundColor(background: Drawable?, color: String?)

    fun setViewBackgroundStroke(view: View, color: String?)

    // Unlike the one-color overload above, this takes a nullable view but a non-null color, plus a
    // stroke width in pixels.
    fun setViewBackgroundStroke(view: View?, color: String, strokePx: Int)

    fun setDrawableBackgroundStroke(background: Drawable?, color: String?)

    fun setDrawableBackgroundStroke(background: Drawable?, color: String?, strokePx: Int)

    fun setDrawableStrokeColor(drawable: Drawable, color: String?)

    fun setDrawableStrokeColor(drawable: Drawable, color: String, strokeWidthPx: Int)

    fun setButtonFontColor(button: Button?, color: String?)

    // Every parameter defaults to null, so callers can name just the borders they want to set.
    // Defaults declared on an interface are used by overriding implementations, which may not
    // redeclare them.
    fun setBorderFrameLayoutBorderColor(view: BorderFrameLayout? = null, leftBorderColor: String? = null, topBorderColor: String? = null, rightBorderColor: String? = null, bottomBorderColor: String? = null)

    // Takes separate gradients for the active and inactive states, and either may be null.
    fun setButtonActiveInactiveGradientBackground(view: View?, activeBackground: FastCustomizationConfig.GradientBackground?, inactiveBackground: FastCustomizationConfig.GradientBackground?)

    fun setButtonGradientBackground(view: View?, gradientBackground: FastCustomizationConfig.GradientBackground?)

    fun setApplicationViewBackground(view: View?)

    fun setLayoutBackgroundImage(view: View, image: String?)

    fun setViewBackgroundResource(view: View?, resId: Int)

    fun setButtonBackgroundTintColor(view: Button?, color: String?)

    fun setButtonEnabledColor(view: ImageView?, color: String?)

    fun setButtonIconColor(view: ImageView?, activeColor: String?, inactiveColor: String?)

    fun setButtonBackgroundColor(view: Button?, color: String?)

    fun setButtonStrokeColor(view: Button?, color: String?)

    fun setTextViewTextColor(view: TextView?, color: String?)

    fun setRatingBarColor(ratingBar: RatingBar, color: String?)

    fun setCompoundButtonColor(compoundButton: CompoundButton, color: String?)

    fun setImageViewColor(imageView: ImageView, color: String?)

    fun setImageViewBackgroundTintColor(view: ImageButton?, color: String?)

    // Two overloads exist: one takes a resolved color int, the other a nullable hex string and a
    // nullable spannable.
    fun setSpannableColor(spannable: Spannable, colorInt: Int)

    fun setSpannableColor(spannable: Spannable?, color: String?)

    // Returns a non-null Int even for a null string, so each implementation must pick a value for
    // that case.
    fun getColor(hexColor: String?): Int

    fun setProgressBarColor(progressBar: ProgressBar, color: String)

    fun setProgressBarProgressColor(progressBar: ProgressBar?, color: String?)

    fun setProgressBarBackgroundColorAndStroke(progressBar: ProgressBar, backgroundColor: String?, progressDrawableColor: String?)

    fun setImageViewImage(imageView: ImageView?, image: String?)

    fun setEnabledDisabledOvalBackground(view: ImageView, enabledColor: String, disabledColor: String)

    fun getEnabledDisabledColorStateList(enabledColor: String, disabledColor: String): ColorStateList

    // Because disabledBgColor has no default but follows a defaulted parameter, a caller that
    // omits enabledStrokeColor must pass disabledBgColor by name.
    fun mutateDrawableEnabledDisabledStates(drawable: Drawable,
                                             enabledBgColor: String,
                                             enabledStrokeColor: String? = null,
                                             disabledBgColor: String,
                                             disabledStrokeColor: String? = null): StateListDrawable

    var fastCustomizationConfig: FastCustomizationConfig
}
