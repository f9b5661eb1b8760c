/*
 * Builds the app's Compose Material theme from the current Android view theme and picks a
 * dimension set from the screen width. ProtonComposeTheme reads one TypedArray of theme
 * attributes, turns its colors into a Colors set and its shape appearances into Shapes, then
 * recycles the array. The typography comes from the fixed ProtonTextStyles. It then chooses Dimens
 * by width, publishes them through ProvideDimens and LocalAppDimens, and wraps content in
 * MaterialTheme with onSurface as the default content color. Every attribute read has to happen
 * between obtainStyledAttributes and recycle, and composition fails if the context's theme does
 * not mark itself as a Material theme.
 */
package com.sc.ui.proton.theme

import androidx.compose.material.Colors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import androidx.core.content.res.getResourceIdOrThrow
import com.google.accompanist.themeadapter.core.parseColor
import com.google.accompanist.themeadapter.core.parseShapeAppearance
import com.google.accompanist.themeadapter.core.parseTextAppearance
import com.sc.ui.proton.R
import dimensions.Dimens
import dimensions.DimensDefaults
import strings.StringLookup
import typography.ProtonTextStyles
import com.google.accompanist.themeadapter.material.R as ThemeAdapterR

/**
 * Three faces of one family: the regular font takes the default Normal weight and the others
 * Medium and Bold, so Compose picks the face by a style's fontWeight. It serves as the Typography
 * default family below.
 */
val ProtonFontFamily = FontFamily(
    Font(R.font.sc_prosper_sans_regular),
    Font(R.font.sc_prosper_sans_medium, FontWeight.Medium),
    Font(R.font.sc_prosper_sans_bold, FontWeight.Bold),
)

/**
 * Static local: readers outside any ProvideDimens get DimensDefaults.Medium, and a newly provided
 * value recomposes the whole subtree, not only the places that read it.
 */
val LocalAppDimens = staticCompositionLocalOf { DimensDefaults.Medium }
/**
 * Publishes a Dimens set to content through LocalAppDimens; ProtonComposeTheme calls it with the
 * set chosen from the screen width.
 */
@Composable
fun ProvideDimens(
    dimens: Dimens,
    content: @Composable () -> Unit,
) {
    // Keeps the dimens handed in until a different set is passed.
    val rememberedDimens = remember(dimens) { dimens }
    CompositionLocalProvider(LocalAppDimens provides rememberedDimens, content = content)
}

/**
 * Must run inside a context whose theme defines the ThemeAdapterMaterialTheme attributes; a
 * missing required attribute throws during composition, before any content is shown.
 */
@Composable
fun ProtonComposeTheme(
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val layoutDirection = LocalLayoutDirection.current
    // Built from the context's display metrics and handed only to the text appearance resolution
    // below to convert sizes.
    val density = Density(context)

    val colors: Colors
    // The suppression silences the lint resource-type check on the styleable array passed here.
    @Suppress("ResourceType")
    val a = context.obtainStyledAttributes(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme)
    // Throws IllegalArgumentException with the looked-up message when the theme lacks
    // isMaterialTheme, so no colors or shapes are read from a non-Material theme.
    require(
        a.hasValue(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_isMaterialTheme),
    ) { StringLookup.get(44345) }

    // Every color is read from the same TypedArray a; the twelve values feed both branches below
    // unchanged, so the branches differ only in the isLight flag.
    val primary = a.parseColor(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_colorPrimary)
    val primaryVariant = a.parseColor(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_colorPrimaryVariant)
    val onPrimary = a.parseColor(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_colorOnPrimary)
    val secondary = a.parseColor(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_colorSecondary)
    val secondaryVariant = a.parseColor(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_colorSecondaryVariant)
    val onSecondary = a.parseColor(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_colorOnSecondary)
    val background = a.parseColor(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_android_colorBackground)
    val onBackground = a.parseColor(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_colorOnBackground)
    val surface = a.parseColor(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_colorSurface)
    val onSurface = a.parseColor(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_colorOnSurface)
    val error = a.parseColor(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_colorError)
    val onError = a.parseColor(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_colorOnError)

    // isLightTheme defaults to true, so a theme that omits it gets light colors; a dark theme that
    // sets it to false takes the Colors branch.
    colors = if (a.getBoolean(ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_isLightTheme, true)) {
        lightColors(
            primary = primary,
            primaryVariant = primaryVariant,
            onPrimary = onPrimary,
            secondary = secondary,
            secondaryVariant = secondaryVariant,
            onSecondary = onSecondary,
            background = background,
            onBackground = onBackground,
            surface = surface,
            onSurface = onSurface,
            error = error,
            onError = onError,
        )
    } else {
        // The constructor needs isLight stated; false makes components that check
        // MaterialTheme.colors.isLight treat the palette as dark.
        Colors(
            primary = primary,
            primaryVariant = primaryVariant,
            onPrimary = onPrimary,
            secondary = secondary,
            secondaryVariant = secondaryVariant,
            onSecondary = onSecondary,
            background = background,
            onBackground = onBackground,
            surface = surface,
            onSurface = onSurface,
            error = error,
            onError = onError,
            isLight = false,
        )
    }
    val defaultTypography = FontFamily.Default
    // Each base style pairs a size, a weight and a letter spacing in sp on the platform default
    // family; for example, h1 is 96 sp Light at -1.5 sp and overline is 10 sp Normal at 1.5 sp.
    val h1Base = TextStyle(fontSize = 96.sp, fontWeight = FontWeight.Light, letterSpacing = (-1.5).sp, fontFamily = defaultTypography)
    val h2Base = TextStyle(fontSize = 60.sp, fontWeight = FontWeight.Light, letterSpacing = (-0.5).sp, fontFamily = defaultTypography)
    val h3Base = TextStyle(fontSize = 48.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, fontFamily = defaultTypography)
    val h4Base = TextStyle(fontSize = 34.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.25.sp, fontFamily = defaultTypography)
    val h5Base = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, fontFamily = defaultTypography)
    val h6Base = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.15.sp, fontFamily = defaultTypography)
    val subtitle1Base = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.15.sp, fontFamily = defaultTypography)
    val subtitle2Base = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.1.sp, fontFamily = defaultTypography)
    val body1Base = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.5.sp, fontFamily = defaultTypography)
    val body2Base = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.25.sp, fontFamily = defaultTypography)
    val buttonBase = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.25.sp, fontFamily = defaultTypography)
    val captionBase = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.4.sp, fontFamily = defaultTypography)
    val overlineBase = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, letterSpacing = 1.5.sp, fontFamily = defaultTypography)

    // The merged styles are not used further; the theme's text appearances are still read and resolved.
    h1Base.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceHeadline1,
            ),
            density,
            false,
            null,
        ),
    )
    // getResourceIdOrThrow throws IllegalArgumentException when the theme leaves the attribute
    // unset, so each text appearance here is required by this theme.
    h2Base.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceHeadline2,
            ),
            density,
            false,
            null,
        ),
    )
    h3Base.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceHeadline3,
            ),
            density,
            false,
            null,
        ),
    )
    h4Base.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceHeadline4,
            ),
            density,
            false,
            null,
        ),
    )
    h5Base.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceHeadline5,
            ),
            density,
            false,
            null,
        ),
    )
    h6Base.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceHeadline6,
            ),
            density,
            false,
            null,
        ),
    )
    subtitle1Base.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceSubtitle1,
            ),
            density,
            false,
            null,
        ),
    )
    subtitle2Base.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceSubtitle2,
            ),
            density,
            false,
            null,
        ),
    )
    body1Base.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceBody1,
            ),
            density,
            false,
            null,
        ),
    )
    body2Base.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceBody2,
            ),
            density,
            false,
            null,
        ),
    )
    buttonBase.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceButton,
            ),
            density,
            false,
            null,
        ),
    )
    captionBase.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceCaption,
            ),
            density,
            false,
            null,
        ),
    )
    overlineBase.merge(
        parseTextAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_textAppearanceOverline,
            ),
            density,
            false,
            null,
        ),
    )
    // Styles come from ProtonTextStyles rather than from the theme. subtitle2, body2 and overline
    // keep Typography's own defaults, and defaultFontFamily applies ProtonFontFamily to any style
    // that has no family of its own.
    val typography = Typography(
        defaultFontFamily = ProtonFontFamily,
        h1 = ProtonTextStyles.h1,
        h2 = ProtonTextStyles.h2,
        h3 = ProtonTextStyles.h3,
        h4 = ProtonTextStyles.h4,
        h5 = ProtonTextStyles.h5,
        h6 = ProtonTextStyles.h6,
        subtitle1 = ProtonTextStyles.subtitle1,
        body1 = ProtonTextStyles.body1,
        button = ProtonTextStyles.button,
        caption = ProtonTextStyles.caption,
    )
    val fallbackShapes = Shapes()
    // Each size resolves the theme's shape appearance using the layout direction and the matching
    // default Shapes entry; getResourceIdOrThrow makes all three shape attributes required.
    val shapes = Shapes(
        small = parseShapeAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_shapeAppearanceSmallComponent,
            ),
            layoutDirection,
            fallbackShapes.small,
        ),
        medium = parseShapeAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_shapeAppearanceMediumComponent,
            ),
            layoutDirection,
            fallbackShapes.medium,
        ),
        large = parseShapeAppearance(
            context,
            a.getResourceIdOrThrow(
                ThemeAdapterR.styleable.ThemeAdapterMaterialTheme_shapeAppearanceLargeComponent,
            ),
            layoutDirection,
            fallbackShapes.large,
        ),
    )
    // Recycling happens only after the last read from a, and reading a recycled array is not
    // allowed, so any new attribute must be read above this line.
    a.recycle()

    val configuration = LocalConfiguration.current
    // screenWidthDp comes from the current Configuration, so a rotation or resize that changes it
    // recomposes this theme.
    val screenWidth = configuration.screenWidthDp
    // Pick the dimens set by the screen width in dp.
    val dimens = when {
        // Boundaries are inclusive: 320 dp gives Small, 360 gives Medium, 600 gives Large and 601
        // gives XLarge.
        screenWidth <= 320 -> DimensDefaults.Small
        screenWidth <= 480 -> DimensDefaults.Medium
        screenWidth <= 600 -> DimensDefaults.Large
        else -> DimensDefaults.XLarge
    }

    // Dimens are provided outside MaterialTheme, so content sees both the dimens and the theme.
    ProvideDimens(dimens = dimens) {
        MaterialTheme(
            colors = colors,
            typography = typography,
            shapes = shapes,
        ) {
            // MaterialTheme.colors is read inside the MaterialTheme block, so it yields the
            // onSurface just built; read outside it, it would return the enclosing or default
            // theme's color.
            CompositionLocalProvider(
                LocalContentColor provides MaterialTheme.colors.onSurface,
                content = content,
            )
        }
    }
}
