/*
 * Turns color strings and Base64 image strings from FastCustomizationConfig into styling on
 * Android views, drawables and text spans. Every color string goes through getColor, which gives 0
 * when it cannot parse; a few setters call Color.parseColor directly instead. Most setters return
 * early when the view or the color is null. Background work starts at setViewBackgroundColor or
 * setDrawableBackgroundColor, which look at the concrete drawable type and, for StateListDrawable,
 * go into each child through setStateListBackgroundColor or setDrawableBackgroundStroke. Several
 * methods read drawables by fixed child or layer index, so they depend on how the view's
 * background resource is laid out.
 */
package com.zennotor.vcc.shared.configuration

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Build
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.libraries.borderframelayout.drawable.BorderDrawable
import com.zennotor.libraries.borderframelayout.view.BorderFrameLayout
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

/**
 * A single instance is shared through injection. The fastCustomizationConfig property can be
 * replaced, and the background and border methods read it each time they are called.
 */
@Singleton
class StyleProvider @Inject constructor(
    private val context: Context,
    override var fastCustomizationConfig: FastCustomizationConfig,
) : IStyleProvider {
    /**
     * Gives 0 (fully transparent black) when the input is null or Color.parseColor throws. For
     * example, "#FF0000" gives 0xFFFF0000, while "red-ish" is logged and gives 0.
     */
    override fun getColor(hexColor: String?): Int {
        var color = 0

        try {
            if (hexColor != null) {
                color = Color.parseColor(hexColor)
            }
        } catch (ex: Exception) {
            Timber.w("Parsing color error:%s", hexColor)
        }

        return color
    }

    override fun setProgressBarBackgroundColorAndStroke(
        progressBar: ProgressBar,
        backgroundColor: String?,
        progressDrawableColor: String?,
    ) {
        // Both colors must be present; if either is null, neither drawable is changed.
        if (backgroundColor != null && progressDrawableColor != null) {
            val drawableBackground = progressBar.background
            val drawableProgress = progressBar.progressDrawable

            // The track background and the progress drawable are colored separately, through the
            // type dispatch in setDrawableBackgroundColor.
            setDrawableBackgroundColor(drawableBackground, backgroundColor)
            setDrawableBackgroundColor(drawableProgress, progressDrawableColor)
        }
    }

    override fun setProgressBarColor(
        progressBar: ProgressBar,
        color: String,
    ) {
        // SRC_ATOP draws the color only over the drawable's existing pixels, so the spinner keeps
        // its shape and takes the color.
        progressBar.indeterminateDrawable.setColorFilter(getColor(color), PorterDuff.Mode.SRC_ATOP)
    }

    override fun setRatingBarColor(
        ratingBar: RatingBar,
        color: String?,
    ) {
        if (color == null) {
            return
        }

        // The filter covers the whole progress layer stack, so empty and filled stars get the same
        // tint.
        ratingBar
            .progressDrawable
            .setColorFilter(getColor(color), PorterDuff.Mode.SRC_ATOP)
    }

    override fun setButtonIconColor(
        view: ImageView?,
        activeColor: String?,
        inactiveColor: String?,
    ) {
        if (view != null && activeColor != null && inactiveColor != null) {
            val active = getColor(activeColor)
            val inactive = getColor(inactiveColor)

            // The drawable is mutated before its shared state is read, so the tint does not spread
            // to other views that use the same resource.
            val mutableDrawable = view.drawable.mutate()
            val constantState = mutableDrawable.constantState

            // Expects a state-list style drawable whose first child is the active icon and whose
            // second child is the inactive icon. Any other drawable is left as it is.
            if (constantState is DrawableContainer.DrawableContainerState) {
                val activeIcon = constantState.children[0]
                val inactiveIcon = constantState.children[1]

                // SRC_IN keeps each icon's alpha mask and replaces its color.
                activeIcon.setColorFilter(active, PorterDuff.Mode.SRC_IN)
                inactiveIcon.setColorFilter(inactive, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun setProgressBarProgressColor(
        progressBar: ProgressBar?,
        color: String?,
    ) {
        if (color != null && progressBar != null) {
            val drawable = progressBar.progressDrawable

            // The progress drawable must be a LayerDrawable, and layer 1 is taken as the filled
            // progress part, which is tinted.
            val layerDrawable = drawable as LayerDrawable

            if (layerDrawable.getDrawable(1) != null) {
                layerDrawable.getDrawable(1).setColorFilter(getColor(color), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun setButtonEnabledColor(
        view: ImageView?,
        color: String?,
    ) {
        if (view == null || color == null) {
            return
        }
        val drawable = view.background

        // Only the first state child is changed, and only its first layer, and only when that
        // layer is a GradientDrawable. Other background structures are skipped without any
        // message.
        if (drawable is StateListDrawable) {
            val containerState = drawable.constantState as DrawableContainer.DrawableContainerState
            val buttonDrawable = containerState.getChild(0)

            if (buttonDrawable is LayerDrawable) {
                val layerDrawable = buttonDrawable.getDrawable(0)

                if (layerDrawable is GradientDrawable) {
                    layerDrawable
                        .setColor(getColor(color))
                }
            }
        }
    }

    override fun setImageViewColor(
        imageView: ImageView,
        color: String?,
    ) {
        if (color == null) {
            return
        }

        // The same color is used as both multiply and add factor, so each channel becomes
        // source*c/255 + c, clamped. For #FF0000, red saturates at 255 and green and blue stay 0,
        // which paints the opaque pixels solid red.
        val lightingColorFilter = LightingColorFilter(getColor(color), getColor(color))

        imageView.drawable.mutate().colorFilter = lightingColorFilter
    }

    override fun setImageViewBackgroundTintColor(
        view: ImageButton?,
        color: String?,
    ) {
        if (view == null || color == null) {
            return
        }
        // Color.parseColor is called directly here, not through getColor, so a string it cannot
        // parse throws rather than becoming 0.
        val colorStateList = ColorStateList.valueOf(Color.parseColor(color))

        ViewCompat.setBackgroundTintList(view, colorStateList)
    }

    override fun setTextViewTextColor(
        view: TextView?,
        color: String?,
    ) {
        if (view != null && color != null) {
            view.setTextColor(getColor(color))
        }
    }

    override fun setSpannableColor(
        spannable: Spannable?,
        color: String?,
    ) {
        if (color == null || spannable == null) {
            return
        }

        // The span covers the whole text. INCLUSIVE_EXCLUSIVE means text typed at the start picks
        // up the color and text appended at the end does not.
        spannable.setSpan(ForegroundColorSpan(getColor(color)), 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Same as the string overload, but takes a color int that has already been resolved, so it
     * does no parsing and no null check.
     */
    override fun setSpannableColor(
        spannable: Spannable,
        colorInt: Int,
    ) {
        spannable.setSpan(ForegroundColorSpan(colorInt), 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    override fun setLayoutBackgroundImage(
        view: View,
        image: String?,
    ) {
        // An empty string is treated like null and leaves the current background in place.
        if (image == null || image.isEmpty()) {
            Timber.w("setLayoutBackgroundImage image is NULL:%s", image)
            return
        }

        try {
            // A decode or bitmap failure is caught and logged below, and the view keeps its old
            // background.
            val bitmapBytes = Base64.decode(image, Base64.DEFAULT)
            val bitmap = BitmapHelper.getBitmap(context, bitmapBytes, BitmapHelper.BitmapScaleType.ScreenSizeImage, true)
            val drawable = BitmapDrawable(view.resources, bitmap)
            // REPEAT on both axes tiles the bitmap when it is smaller than the view.
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            view.background = drawable
        } catch (ex: Exception) {
            Timber.w(ex, "Setting layout background image error")
        }
    }

    override fun setImageViewImage(
        imageView: ImageView?,
        image: String?,
    ) {
        if (imageView == null) {
            return
        }

        // When the image is null or empty, the current image is kept and only a warning is logged.
        if (image != null && !image.isEmpty()) {
            try {
                val imageBytes = Base64.decode(image, Base64.DEFAULT)
                val bitmap = BitmapHelper.getBitmap(context, imageBytes, BitmapHelper.BitmapScaleType.ScreenSizeImage, true)
                imageView.setImageBitmap(bitmap)
            } catch (ex: Exception) {
                Timber.w(ex, "Setting image view image error")
            }
        } else {
            Timber.w("setImageViewImage image is NULL:%s", image)
        }
    }

    override fun getEnabledDisabledColorStateList(
        enabledColor: String,
        disabledColor: String,
    ): ColorStateList {
        val enabledColorInt = getColor(enabledColor)
        val disabledColorInt = getColor(disabledColor)

        // StateListDrawable-style matching takes the first entry that matches. The negated enabled
        // state therefore has to come before the empty catch-all entry, or disabled views would
        // also get the enabled color.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(),
        )

        val colors = intArrayOf(
            disabledColorInt,
            enabledColorInt,
        )

        return ColorStateList(states, colors)
    }

    override fun setEnabledDisabledOvalBackground(
        view: ImageView,
        enabledColor: String,
        disabledColor: String,
    ) {
        val enabledColorInt = getColor(enabledColor)
        val disabledColorInt = getColor(disabledColor)

        // The order of addState matters: the disabled oval goes first because the empty state set
        // that follows matches every state.
        val stateList = StateListDrawable()

        val drawableDisabled = ShapeDrawable(OvalShape())
        drawableDisabled.setColorFilter(disabledColorInt, PorterDuff.Mode.SRC_IN)
        stateList.addState(intArrayOf(-android.R.attr.state_enabled), drawableDisabled)

        val drawableDefault = ShapeDrawable(OvalShape())
        drawableDefault.setColorFilter(enabledColorInt, PorterDuff.Mode.SRC_IN)
        stateList.addState(intArrayOf(), drawableDefault)

        view.background = stateList
    }

    override fun mutateDrawableEnabledDisabledStates(
        drawable: Drawable,
        enabledBgColor: String,
        enabledStrokeColor: String?,
        disabledBgColor: String,
        disabledStrokeColor: String?,
    ): StateListDrawable {
        // When a stroke color is null, the background color of the same state is used, so the
        // border blends into the fill.
        val enabledBgColorInt = getColor(enabledBgColor)
        val enabledStrokeColorInt = enabledStrokeColor?.let { getColor(it) } ?: enabledBgColorInt
        // The width is in raw pixels and is not scaled for density.
        val strokeWidth = 4

        // newDrawable plus mutate gives two separate copies, so coloring the enabled copy does not
        // change the disabled copy or the source. The source must be a GradientDrawable with a
        // constant state, or the cast fails.
        val enabledDrawable = drawable.constantState?.newDrawable()?.mutate() as GradientDrawable
        enabledDrawable.setColor(enabledBgColorInt)
        enabledDrawable.setStroke(strokeWidth, enabledStrokeColorInt)

        val disabledBgColorInt = getColor(disabledBgColor)
        val disabledStrokeColorInt = disabledStrokeColor?.let { getColor(it) } ?: disabledBgColorInt

        val disabledDrawable = drawable.constantState?.newDrawable()?.mutate() as GradientDrawable
        disabledDrawable.setColor(disabledBgColorInt)
        disabledDrawable.setStroke(strokeWidth, disabledStrokeColorInt)

        val stateList = StateListDrawable()
        // The disabled entry is added first because the empty state set added after it matches
        // every state.
        stateList.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
        stateList.addState(intArrayOf(), enabledDrawable)
        return stateList
    }

    override fun setDrawableBackgroundColor(
        background: Drawable?,
        color: String?,
    ) {
        if (background != null && color != null) {
            // mutate is called so the color changes below do not spread to other drawables loaded
            // from the same resource.
            background.mutate()
            try {
                // GradientDrawable and ColorDrawable get a new fill color. Bitmap, layer, ripple
                // and nine-patch drawables get a SRC color filter, which replaces their pixels
                // with the solid color. Any other type is left unchanged.
                when (background) {
                    is StateListDrawable -> {
                        Timber.d("BackgroundDrawable drawable is StateListDrawable")
                        // State lists are handled child by child, so every state gets the same
                        // color.
                        setStateListBackgroundColor(background, color)
                    }

                    is GradientDrawable -> {
                        Timber.d("BackgroundDrawable drawable is GradientDrawable")
                        background.setColor(getColor(color))
                    }

                    is ColorDrawable -> {
                        Timber.d("BackgroundDrawable drawable is ColorDrawable")
                        background.color = getColor(color)
                    }

                    is BitmapDrawable -> {
                        Timber.d("BackgroundDrawable drawable is BitmapDrawable")
                        background.setColorFilter(getColor(color), PorterDuff.Mode.SRC)
                    }

                    is LayerDrawable -> {
                        Timber.d("BackgroundDrawable drawable is LayerDrawable")
                        background.setColorFilter(getColor(color), PorterDuff.Mode.SRC)
                    }

                    is RippleDrawable -> {
                        // Ripples are tinted only when DeviceInfoHelper.isSdkMin reports at least
                        // LOLLIPOP.
                        if (DeviceInfoHelper.isSdkMin(Build.VERSION_CODES.LOLLIPOP)) {
                            Timber.d("BackgroundDrawable drawable is RippleDrawable")
                            background.setColorFilter(getColor(color), PorterDuff.Mode.SRC)
                        }
                    }

                    is NinePatchDrawable -> {
                        Timber.d("BackgroundDrawable drawable is NinePatchDrawable")
                        background.setColorFilter(getColor(color), PorterDuff.Mode.SRC)
                    }
                }
            } catch (ex: Exception) {
                Timber.w(ex, "Setting view background color error")
            }
        }
    }

    override fun setDrawableBackgroundStroke(
        background: Drawable?,
        color: String?,
    ) {
        if (background == null || color == null) {
            return
        }

        // The default stroke width is 2 raw pixels.
        setDrawableBackgroundStroke(background, color, 2)
    }

    override fun setDrawableBackgroundStroke(
        background: Drawable?,
        color: String?,
        strokePx: Int,
    ) {
        if (background == null || color == null) {
            return
        }

        try {
            // Only gradient drawables can take a stroke. Color and nine-patch backgrounds are
            // accepted but not changed, and other top-level types reach no branch.
            when (background) {
                is StateListDrawable -> {
                    val drawable = background.constantState as DrawableContainer.DrawableContainerState

                    // Each non-null state child is handled: bitmaps are skipped, gradients get the
                    // stroke directly, and any other child goes back through this method, so
                    // nested state lists are handled too.
                    for (i in drawable.children.filterNotNull()) {
                        when (i) {
                            is BitmapDrawable -> {}

                            is GradientDrawable -> {
                                i.setStroke(strokePx, getColor(color))
                            }

                            else -> {
                                Timber.d("BackgroundDrawable StateListDrawable drawable is undefined. run method on child")
                                setDrawableBackgroundStroke(i, color, strokePx)
                            }
                        }
                    }
                }

                is GradientDrawable -> {
                    background.setStroke(strokePx, getColor(color))
                }

                is ColorDrawable -> {
                }

                is NinePatchDrawable -> {
                }
            }
        } catch (ex: Exception) {
            Timber.w(ex, "Setting view background stroke error")
        }
    }

    override fun setDrawableStrokeColor(
        drawable: Drawable,
        color: String?,
    ) {
        if (color == null) {
            return
        }

        // The default stroke width is 2 raw pixels.
        setDrawableStrokeColor(drawable, color, 2)
    }

    override fun setDrawableStrokeColor(
        drawable: Drawable,
        color: String,
        strokeWidthPx: Int,
    ) {
        // Drawables that are not GradientDrawable are ignored without any message.
        if (drawable is GradientDrawable) {
            val mutateDrawable = drawable.mutate() as GradientDrawable

            mutateDrawable.setStroke(strokeWidthPx, getColor(color))
        }
    }

    override fun setViewBackgroundColor(
        view: View?,
        color: String?,
    ) {
        if (view == null || color == null) {
            return
        }

        try {
            val background = view.background
            // An existing background is recolored in place so its shape and states are kept. Only
            // a view with no background gets a plain color fill.
            if (background != null) {
                setDrawableBackgroundColor(background, color)
            } else {
                view.setBackgroundColor(getColor(color))
            }
        } catch (ex: Exception) {
            Timber.w(ex, "Setting view background color error")
        }
    }

    override fun setViewBackgroundStroke(
        view: View?,
        color: String,
        strokePx: Int,
    ) {
        if (view == null) {
            return
        }

        try {
            // A null background is accepted here, because setDrawableBackgroundStroke returns
            // early on null.
            setDrawableBackgroundStroke(view.background, color, strokePx)
        } catch (ex: Exception) {
            Timber.w(ex, "Setting view background stroke error")
        }
    }

    override fun setViewBackgroundColorAndStroke(
        view: View,
        backgroundColor: String?,
        strokeColor: String?,
    ) {
        // The fill is applied before the stroke. Each step skips itself when its own color is
        // null, so either one can be left out.
        setViewBackgroundColor(view, backgroundColor)
        // strokeColor is nullable, so this resolves to the two-argument overload, which skips null
        // and uses a 2 px width.
        setViewBackgroundStroke(view, strokeColor)
    }

    override fun setViewBackgroundStroke(
        view: View,
        color: String?,
    ) {
        if (color == null) {
            return
        }

        // Passes the default width of 2 raw pixels to the overload that takes an explicit width.
        setViewBackgroundStroke(view, color, 2)
    }

    override fun setViewBackgroundColorAndStroke(
        view: View,
        backgroundColor: String,
        strokeColor: String,
        strokePx: Int,
    ) {
        // The fill and the stroke use separate colors, and the stroke uses the width given by the
        // caller.
        setViewBackgroundColor(view, backgroundColor)
        setViewBackgroundStroke(view, strokeColor, strokePx)
    }

    override fun setViewBackgroundColorAndStroke(
        view: View,
        color: String?,
    ) {
        if (color == null) {
            return
        }

        // One color is used for both the fill and the 2 px stroke, so the border is not set apart
        // from the fill.
        setViewBackgroundColor(view, color)
        setViewBackgroundStroke(view, color)
    }

    override fun setViewBackgroundResource(
        view: View?,
        resId: Int,
    ) {
        if (view == null) {
            return
        }

        try {
            // Any failure while loading the resource is caught and logged, and the view keeps its
            // old background.
            view.setBackgroundResource(resId)
        } catch (ex: Exception) {
            Timber.w(ex, "Setting view background resource error")
        }
    }

    override fun setButtonBackgroundColor(
        view: Button?,
        color: String?,
    ) {
        if (view != null && color != null) {
            try {
                ((view.background).mutate() as GradientDrawable).setColor(
                    Color.parseColor(color),
                )
            } catch (ex: Exception) {
                Timber.w(ex, "Setting button background color error")
            }
        }
    }

    override fun setButtonBackgroundTintColor(
        view: Button?,
        color: String?,
    ) {
        if (view == null || color == null) {
            return
        }
        // Color.parseColor is called directly here, not through getColor, so a string it cannot
        // parse throws rather than becoming 0.
        val colorStateList = ColorStateList.valueOf(Color.parseColor(color))

        ViewCompat.setBackgroundTintList(view, colorStateList)
    }

    override fun setButtonStrokeColor(
        view: Button?,
        color: String?,
    ) {
        if (view != null && color != null) {
            try {
                ((view.background).mutate() as GradientDrawable).setStroke(2, Color.parseColor(color))
            } catch (ex: Exception) {
                Timber.w(ex, "Setting button stroke color error")
            }
        }
    }

    override fun setButtonFontColor(
        button: Button?,
        color: String?,
    ) {
        if (button != null && color != null) {
            try {
                button.setTextColor(getColor(color))
            } catch (ex: Exception) {
                Timber.w(ex, "Setting button text color error")
            }
        }
    }

    override fun setButtonActiveInactiveGradientBackground(
        view: View?,
        activeBackground: FastCustomizationConfig.GradientBackground?,
        inactiveBackground: FastCustomizationConfig.GradientBackground?,
    ) {
        if (view == null || activeBackground == null || inactiveBackground == null) {
            return
        }

        // A background that is not a StateListDrawable returns quietly. The state children must
        // then include both index 0 (active) and index 1 (inactive).
        val stateListDrawable = view.background as? StateListDrawable ?: return

        val containerState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState
        val activeDrawable = containerState.children[0]
        val inactiveDrawable = containerState.children[1]

        // Each child is restyled only when it is a GradientDrawable, so one state can change while
        // the other stays as it was.
        if (activeDrawable is GradientDrawable) {
            val displayMetrics = view.resources.displayMetrics
            setButtonGradientDrawable(activeDrawable, activeBackground, displayMetrics)
        }

        if (inactiveDrawable is GradientDrawable) {
            val displayMetrics = view.resources.displayMetrics
            setButtonGradientDrawable(inactiveDrawable, inactiveBackground, displayMetrics)
        }
    }

    override fun setButtonGradientBackground(
        view: View?,
        gradientBackground: FastCustomizationConfig.GradientBackground?,
    ) {
        if (view == null || gradientBackground == null) {
            return
        }
        val background = view.background
        val drawableToSet: GradientDrawable?

        if (background is StateListDrawable) {
            val containerState = background.constantState as DrawableContainer.DrawableContainerState
            val inactiveDrawable = containerState.children[1]

            if (inactiveDrawable is GradientDrawable) {
                drawableToSet = inactiveDrawable
            } else {
                return
            }
        } else if (background is GradientDrawable) {
            drawableToSet = background
        } else {
            return
        }

        val displayMetrics = view.resources.displayMetrics
        setButtonGradientDrawable(drawableToSet, gradientBackground, displayMetrics)
    }

    override fun setCompoundButtonColor(
        compoundButton: CompoundButton,
        color: String?,
    ) {
        if (color == null) {
            return
        }

        // The tint is applied through CompoundButtonCompat, so the check mark or radio mark is
        // colored on older API levels too.
        CompoundButtonCompat.setButtonTintList(compoundButton, ColorStateList.valueOf(Color.parseColor(color)))
    }

    override fun setBorderFrameLayoutBorderColor(
        view: BorderFrameLayout?,
        leftBorderColor: String?,
        topBorderColor: String?,
        rightBorderColor: String?,
        bottomBorderColor: String?,
    ) {
        if (view != null) {
            // The background must already be a BorderDrawable.
            val border = view.background as BorderDrawable

            // A null side falls back to the config's hardTransparentColor, so a side that is not
            // configured is drawn with that color.
            border.setLeftBorderColor(Color.parseColor(leftBorderColor ?: fastCustomizationConfig.hardTransparentColor))
            border.setTopBorderColor(Color.parseColor(topBorderColor ?: fastCustomizationConfig.hardTransparentColor))
            border.setRightBorderColor(Color.parseColor(rightBorderColor ?: fastCustomizationConfig.hardTransparentColor))
            border.setBottomBorderColor(Color.parseColor(bottomBorderColor ?: fastCustomizationConfig.hardTransparentColor))

            // The same BorderDrawable is assigned back to the view after its colors change.
            view.background = border
        }
    }

    override fun setApplicationViewBackground(view: View?) {
        if (view != null) {
            // Precedence: the client image is used when it is chosen and present, then a non-empty
            // client color, then hardClientBackgroundColorBlank.
            val config = fastCustomizationConfig

            Timber.d("setApplicationViewBackground, view: $view, isClientBackgroundChoose: ${config.isClientBackgroundChoose}, clientBackgroundImage: ${config.clientBackgroundImage != null}")

            if (config.isClientBackgroundChoose && config.clientBackgroundImage != null) {
                setLayoutBackgroundImage(view, config.clientBackgroundImage)
            } else if (config.clientBackgroundColor.isNullOrEmpty().not()) {
                setViewBackgroundColor(view, config.clientBackgroundColor)
            } else {
                setViewBackgroundColor(view, config.hardClientBackgroundColorBlank)
            }
        }
    }

    private fun setButtonGradientDrawable(drawable: GradientDrawable, gradientBackground: FastCustomizationConfig.GradientBackground, displayMetrics: DisplayMetrics) {
        val clientButtonBackgroundStart = getColor(gradientBackground.clientButtonBackgroundStart)

        // When there is no end color, the start color is used twice, which gives a flat fill.
        val clientButtonBackgroundEnd = if (gradientBackground.clientButtonBackgroundEnd != null) {
            getColor(gradientBackground.clientButtonBackgroundEnd)
        } else {
            clientButtonBackgroundStart
        }

        val clientButtonBorderColor = getColor(gradientBackground.clientButtonBorder)

        drawable.setColors(intArrayOf(clientButtonBackgroundStart, clientButtonBackgroundEnd))
        // The stroke is 1 dp converted to whole pixels and truncated. For example, 1.5 at density
        // 1.5 becomes 1 px, and 3.0 at density 3.0 becomes 3 px.
        drawable.setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, displayMetrics).toInt(), clientButtonBorderColor)
    }

    private fun setStateListBackgroundColor(background: StateListDrawable, color: String) {
        // Reads the children from the shared container state, so the change reaches every state of
        // this drawable.
        val containerState = background.constantState as DrawableContainer.DrawableContainerState

        // Null children are skipped. Any type not handled here goes back through
        // setDrawableBackgroundColor, which handles nested state lists, layers and ripples.
        for (i in containerState.children.filterNotNull()) {
            when (i) {
                is BitmapDrawable -> {
                    Timber.d("BackgroundDrawable StateListDrawable drawable is BitmapDrawable")
                    i.setColorFilter(getColor(color), PorterDuff.Mode.SRC)
                }
                is GradientDrawable -> {
                    Timber.d("BackgroundDrawable StateListDrawable drawable is GradientDrawable")
                    i.setColor(getColor(color))
                }
                is ColorDrawable -> {
                    Timber.d("BackgroundDrawable StateListDrawable drawable is ColorDrawable")
                    i.color = getColor(color)
                }
                else -> {
                    Timber.d("BackgroundDrawable StateListDrawable drawable is undefined. run method on child")
                    setDrawableBackgroundColor(i, color)
                }
            }
        }
    }
}
