/*
 * Models a colour that can be produced either as an Android ARGB int for view code or as a Compose
 * Color, from one of three sources: a literal Compose Color, a colour resource, or a theme
 * attribute. Callers hold a ThemeColor value and pick the output at use time. resolveColorInt
 * needs a Context passed in, while composeColor must run inside composition and takes its Context
 * from LocalContext. getHexColor is built on resolveColorInt, so every subtype gets a hex string
 * without extra code. No state is shared, and the resource and attribute subtypes are singletons
 * that carry only their id.
 */
package app.theme

import android.content.Context
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.sc.ui.proton.R
import com.google.android.material.color.MaterialColors

/**
 * Sealed, so a when over ThemeColor can be exhaustive across From, UnspecifiedColor and every
 * ResourceColor and ThemeAttrColor object.
 */
sealed class ThemeColor {
    fun getHexColor(context: Context): String {
        // toHexString prints the int as unsigned hex, so an opaque colour such as 0xFF3366CC
        // becomes "ff3366cc", and dropping the first two characters removes the alpha byte to
        // leave "3366cc". The alpha byte is set first, so a colour whose alpha is below 0x10
        // (printed shorter) loses its alpha byte too and not a colour digit.
        return Integer.toHexString(resolveColorInt(context) or -0x1000000).substring(2)
    }

    /**
     * Returns a packed ARGB int for view APIs such as setTextColor or Paint; the Context decides
     * which resource or theme values apply.
     */
    abstract fun resolveColorInt(context: Context): Int

    /**
     * Compose counterpart of resolveColorInt. Because it is composable, subtypes can read
     * LocalContext instead of taking a Context argument, so it can only be called during
     * composition.
     */
    @Composable
    abstract fun composeColor(): Color

    /** Same as composeColor; the Proton components call it under this name. */
    @Composable
    fun toColor(): Color = composeColor()

    /** Same as composeColor, under the name the help-and-about screen calls. */
    @Composable
    fun color(): Color = composeColor()

    companion object {
        /** No chosen colour; the name Proton components use for UnspecifiedColor. */
        val Unspecified: ThemeColor get() = UnspecifiedColor

        // Resource and attribute colours named without their ResourceColor/ThemeAttrColor group.
        val Black: ThemeColor get() = ResourceColor.BlackRes
        val BlackRes: ThemeColor get() = ResourceColor.BlackRes
        val BlackText: ThemeColor get() = ResourceColor.BlackRes
        val BlackLightest: ThemeColor get() = ResourceColor.BlackLightestRes
        val White: ThemeColor get() = ResourceColor.WhiteRes
        val WhiteRes: ThemeColor get() = ResourceColor.WhiteRes
        val WhiteLightest: ThemeColor get() = ResourceColor.WhiteLightestRes
        val WhiteLighterRes: ThemeColor get() = ResourceColor.WhiteLighterRes
        val Transparent: ThemeColor get() = ResourceColor.TransparentRes
        val BrandBlueRes: ThemeColor get() = ResourceColor.BrandBlueRes
        val BrandGreenRes: ThemeColor get() = ResourceColor.BrandGreenRes
        val ScbBlue: ThemeColor get() = ResourceColor.BrandBlueRes
        val Grey666Res: ThemeColor get() = ResourceColor.Grey666Res
        val GreyText2Res: ThemeColor get() = ResourceColor.GreyText2Res
        val Red50Res: ThemeColor get() = ResourceColor.Red50Res
        val CardImageBackgroundRes: ThemeColor get() = ResourceColor.CardImageBackgroundRes
        val TabSelectedTextRes: ThemeColor get() = ResourceColor.TabSelectedTextRes
        val TabUnselectedTextRes: ThemeColor get() = ResourceColor.TabUnselectedTextRes
        val ThemeLightBlue: ThemeColor get() = ResourceColor.ThemeLightBlueRes
        val ThemeLightBlueRes: ThemeColor get() = ResourceColor.ThemeLightBlueRes
        val ThemeLightBlueLightest3: ThemeColor get() = ResourceColor.ThemeLightBlueLightest3Res
        val ThemeLightBlueLightest3Res: ThemeColor get() = ResourceColor.ThemeLightBlueLightest3Res
        val ThemeLightBlueLightest4: ThemeColor get() = ResourceColor.ThemeLightBlueLightest4Res
        val ThemeLightBlueLightest4Res: ThemeColor get() = ResourceColor.ThemeLightBlueLightest4Res
        val ThemeLightGreenRes: ThemeColor get() = ResourceColor.ThemeLightGreenRes
        val ThemeLightGreenLightest2Res: ThemeColor get() = ResourceColor.ThemeLightGreenLightest2Res
        val ThemeLightGreyLightest: ThemeColor get() = ResourceColor.ThemeLightGreyLightestRes
        val ThemeLightRedLightestRes: ThemeColor get() = ResourceColor.ThemeLightRedLightestRes
        val ActionText: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val IconColor: ThemeColor get() = ThemeAttrColor.IconColorAttr
        val GlobalBackgroundColorAttr: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val GlobalBackgroundColorSecondaryAttr: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        val GlobalBorderColorAttr: ThemeColor get() = ThemeAttrColor.GlobalBorderColorAttr
        val GlobalColorBlueAttr: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val GlobalTextColorAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val GlobalTextColorSecondaryAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
    }

    /** Role names that Proton components read; each is one of the theme attribute colours below. */
    object Global {
        val Text: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val Blue: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val Green: ThemeColor get() = ThemeAttrColor.GlobalColorGreenAttr
        val Red: ThemeColor get() = ThemeAttrColor.GlobalColorRedAttr
        val TextColorAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val TextColorSecondaryAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
        val BackgroundColorSecondaryAttr: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        val ColorBlueAttr: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val ColorGreenAttr: ThemeColor get() = ThemeAttrColor.GlobalColorGreenAttr
        val ColorRedAttr: ThemeColor get() = ThemeAttrColor.GlobalColorRedAttr
        /** Alert boxes sit on the lightest red; neutral boxes on the lightest grey with secondary text. */
        val AlertBackgroundColorAttr: ThemeColor get() = ThemeAttrColor.GlobalColorRedLightestAttr
        val NeutralBackgroundColorAttr: ThemeColor get() = ThemeAttrColor.GlobalColorGreyLightestAttr
        val NeutralTextColorAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
        val GlobalTextColorAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val GlobalColorBlueAttr: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val GlobalColorGreyAttr: ThemeColor get() = ThemeAttrColor.GlobalColorGreyAttr
        val GlobalColorGreyLighterAttr: ThemeColor get() = ThemeAttrColor.GlobalColorGreyLighterAttr
    }

    /** Surface is the theme background a component sits on; Accent is its blue highlight. */
    object Component {
        val Surface: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val Accent: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val BoxBackgroundColorAttr: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
    }

    /** Colours of a grouped section (GroupedSection): its rows' text, outline and background. */
    object ComponentColor {
        val ListItemText: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val SectionBorder: ThemeColor get() = ThemeAttrColor.GlobalBorderColorAttr
        val SectionBackground: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val Background: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val InputBackground: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        val WhiteRes: ThemeColor get() = ResourceColor.WhiteRes
    }

    /** Colours of the bordered quick-link button: blue label and icons, grey border. */
    object Palette {
        val Content: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val Border: ThemeColor get() = ResourceColor.GreyBorderRes
        val TrailingIcon: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val Background: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val Surface: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val PagerBackground: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        val TextPrimary: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val CardContent: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val TopBarContent: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val TextSecondary: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
        val SecondaryText: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
        val TextDisabled: ThemeColor get() = ThemeAttrColor.GlobalColorGreyLightAttr
        val Blue: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val ButtonPrimary: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val LinkText: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val ChipSelected: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val TabHighlight: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val Spinner: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val ChipSelectedText: ThemeColor get() = ResourceColor.WhiteRes
        val Outline: ThemeColor get() = ThemeAttrColor.GlobalBorderColorAttr
        val Divider: ThemeColor get() = ThemeAttrColor.GlobalDividerColorAttr
        val ShimmerBase: ThemeColor get() = ResourceColor.ThemeLightGreyLightestRes
        val ShimmerHighlight: ThemeColor get() = ResourceColor.WhiteRes
        val LightGrey: ThemeColor get() = ResourceColor.ThemeLightGreyRes
        val LightGreyLighter: ThemeColor get() = ResourceColor.ThemeLightGreyLighterRes
        val ThemeLightGreyRes: ThemeColor get() = ResourceColor.ThemeLightGreyRes
        val ThemeLightGreyLightestRes: ThemeColor get() = ResourceColor.ThemeLightGreyLightestRes
        val WhiteLight: ThemeColor get() = ResourceColor.WhiteLightRes
        val WhiteLighter: ThemeColor get() = ResourceColor.WhiteLighterRes
        val BlackOpacity0: ThemeColor get() = ResourceColor.BlackOpacity0Res
    }

    /** Line and area colours of the line chart: a blue line over a fill that fades to the lightest blue. */
    object PaletteColor {
        val LineColor: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val AreaFadeColor: ThemeColor get() = ThemeAttrColor.GlobalColorBlueLightestAttr
    }

    /** Roles of the help-and-about screen: primary text and icons, row border and surface, hint and link text. */
    object Base {
        val Primary: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val Border: ThemeColor get() = ThemeAttrColor.GlobalBorderColorAttr
        val Surface: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val Hint: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
        val Link: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val BalanceDefault: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
    }

    /** Default is the theme's text colour, for components drawn in one colour (the portfolio picker). */
    object Tokens {
        val Default: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
    }

    /** Text roles of the step header (UIHeader): highlighted step, muted counter, primary title. */
    object Foreground {
        val Highlight: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val Muted: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
        val Primary: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
    }

    /** Body text colour. */
    object Body {
        val Default: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val Grey: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
    }

    /** Short group names under which screens reach the resource and attribute colours. */
    object Attr {
        val GlobalColorBlueAttr: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val GlobalTextColorAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val GlobalTextColorSecondaryAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
        val GlobalTextColorSecondary: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
        val GlobalColorRed: ThemeColor get() = ThemeAttrColor.GlobalColorRedAttr
        val AmountTextAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val BodyTextAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val DisabledTextAttr: ThemeColor get() = ThemeAttrColor.GlobalColorGreyLightAttr
        val InputText: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val InputTextDisabled: ThemeColor get() = ThemeAttrColor.GlobalColorGreyLightAttr
        val InputBackground: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
    }

    object AttrColor {
        val GlobalBackgroundColorAttr: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val GlobalColorBlueAttr: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val GlobalTextColorAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val GlobalTextColorSecondaryAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
    }

    object Attribute {
        val BrandBlueAttr: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val GlobalColorGreyAttr: ThemeColor get() = ThemeAttrColor.GlobalColorGreyAttr
        val GlobalColorRedLightAttr: ThemeColor get() = ThemeAttrColor.GlobalColorRedLightAttr
        val GlobalTextColorAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
    }

    object Res {
        val WhiteRes: ThemeColor get() = ResourceColor.WhiteRes
        val WhiteLighter: ThemeColor get() = ResourceColor.WhiteLighterRes
        val WhiteLighterRes: ThemeColor get() = ResourceColor.WhiteLighterRes
        val WhiteOpacityRes: ThemeColor get() = ResourceColor.WhiteOpacityRes
    }

    object Resource {
        val BrandBlueRes: ThemeColor get() = ResourceColor.BrandBlueRes
        val BrandGreenRes: ThemeColor get() = ResourceColor.BrandGreenRes
        val EntertainmentRes: ThemeColor get() = ResourceColor.EntertainmentRes
        val HealthRes: ThemeColor get() = ResourceColor.HealthRes
        val InsuranceRes: ThemeColor get() = ResourceColor.InsuranceRes
        val OthersRes: ThemeColor get() = ResourceColor.OthersRes
        val OutgoingInvestmentRes: ThemeColor get() = ResourceColor.OutgoingInvestmentRes
    }

    object ColorRes {
        val BlackRes: ThemeColor get() = ResourceColor.BlackRes
        val ThemeLightBlueRes: ThemeColor get() = ResourceColor.ThemeLightBlueRes
    }

    object TextColor {
        val BlackRes: ThemeColor get() = ResourceColor.BlackRes
        val BlackLightestRes: ThemeColor get() = ResourceColor.BlackLightestRes
        val ScbGreyLight1Res: ThemeColor get() = ResourceColor.BrandGreyLight1Res
        val UobBlueRes: ThemeColor get() = ResourceColor.PartnerBlueRes
        val Heading: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val Primary: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
    }

    object Text {
        val Blue: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val Grey: ThemeColor get() = ThemeAttrColor.GlobalColorGreyAttr
        val Neutral: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr

        object Default {
            val BlackRes: ThemeColor get() = ResourceColor.BlackRes
        }
    }

    object Title {
        val Black: ThemeColor get() = ResourceColor.BlackRes
    }

    object CustomerDefault {
        val Black: ThemeColor get() = ResourceColor.BlackRes
    }

    object Light {
        val GreyLight: ThemeColor get() = ResourceColor.ThemeLightGreyLightRes
        val GreyLighter: ThemeColor get() = ResourceColor.ThemeLightGreyLighterRes
        val Blue: ThemeColor get() = ResourceColor.ThemeLightBlueRes
        val Green: ThemeColor get() = ResourceColor.ThemeLightGreenRes
        val Border: ThemeColor get() = ThemeAttrColor.GlobalBorderColorAttr
        val Surface: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val SecondaryText: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
        val NotesText: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
    }

    object Border {
        val WhiteLighter: ThemeColor get() = ResourceColor.WhiteLighterRes
    }

    object Background {
        val Default: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val Page: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
    }

    object Input {
        val Background: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        val Placeholder: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
    }

    object Content {
        val Primary: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val Icon: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr

        object Label {
            val default: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
        }
    }

    object Secondary {
        val Background: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        val Surface: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val Border: ThemeColor get() = ThemeAttrColor.GlobalBorderColorAttr
        val GlobalTextColorAttr: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
    }

    object Semantic {
        val ScreenBackground: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val ItemBackground: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        val CardSurface: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val Divider: ThemeColor get() = ThemeAttrColor.GlobalDividerColorAttr
        val BorderAccent: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val GradientHighlight: ThemeColor get() = ThemeAttrColor.GlobalColorBlueLightestAttr
        val TextOnCard: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val TextSecondary: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
        val IconOnSurface: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val AlertNegative: ThemeColor get() = ThemeAttrColor.GlobalColorRedAttr
    }

    object Status {
        val Warning: ThemeColor get() = ResourceColor.ThemeLightYellowDarkRes
    }

    object SurfaceColor {
        val ScreenBackground: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val ListBackground: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        val CardBorder: ThemeColor get() = ThemeAttrColor.GlobalBorderColorAttr
    }

    object Colors {
        val Primary: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val Secondary: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr

        object Outline {
            val primary: ThemeColor get() = ThemeAttrColor.GlobalBorderColorAttr
        }

        object Surface {
            val primary: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        }
    }

    object Token {
        val Background: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val BackgroundPrimary: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
        val BackgroundSecondary: ThemeColor get() = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        val Border: ThemeColor get() = ThemeAttrColor.GlobalBorderColorAttr
        val TextPrimary: ThemeColor get() = ThemeAttrColor.GlobalTextColorAttr
        val TextSecondary: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
        val LinkEnabled: ThemeColor get() = ThemeAttrColor.GlobalColorBlueAttr
        val LinkDisabled: ThemeColor get() = ThemeAttrColor.GlobalColorGreyLightAttr
    }

    /** Muted is the secondary (subtitle) text colour. */
    object Neutral {
        val Muted: ThemeColor get() = ThemeAttrColor.GlobalTextColorSecondaryAttr
    }

    /**
     * Wraps an already known Compose colour; equality comes from the data class, so two From
     * values holding the same Color are equal.
     */
    data class From(val color: Color) : ThemeColor() {
        override fun resolveColorInt(context: Context): Int {
            // toArgb converts the colour to sRGB and packs it as 0xAARRGGBB. The mask after each
            // shift is needed because shr is sign-extending: for an alpha of 0x80 or more the Int
            // is negative, and without the mask the upper bits would be filled with ones.
            val alpha = (color.toArgb() shr 24) and 0xFF
            val red = (color.toArgb() shr 16) and 0xFF
            val green = (color.toArgb() shr 8) and 0xFF
            val blue = color.toArgb() and 0xFF
            // Repacking gives back the same int that toArgb produced. For 0x8012AB34 the channels
            // are 0x80, 0x12, 0xAB and 0x34, and argb reassembles 0x8012AB34.
            return android.graphics.Color.argb(alpha, red, green, blue)
        }

        @Composable
        override fun composeColor(): Color {
            // Returned as is, with no Context lookup, so this colour does not change with theme or
            // configuration.
            return color
        }
    }

    /**
     * Stands for no chosen colour, and the two outputs differ. View code receives the color_black
     * resource, while Compose receives Color.Unspecified so composables fall back to their own
     * default colour.
     */
    object UnspecifiedColor : ThemeColor() {
        override fun resolveColorInt(context: Context): Int {
            return ContextCompat.getColor(context, R.color.color_black)
        }

        @Composable
        override fun composeColor(): Color {
            // Color.Unspecified carries no usable ARGB value, which is why resolveColorInt above
            // returns a concrete resource instead of converting this.
            return Color.Unspecified
        }
    }

    /**
     * Each object binds one colour resource id. Since the objects are not data classes, equality
     * is by object identity, so two objects that share a resId still compare unequal.
     */
    sealed class ResourceColor(@androidx.annotation.ColorRes val resId: Int) : ThemeColor() {
        override fun resolveColorInt(context: Context): Int {
            // ContextCompat.getColor resolves against the given context's resources and
            // configuration, so resource qualifiers such as night mode decide the value.
            return ContextCompat.getColor(context, resId)
        }

        @Composable
        override fun composeColor(): Color {
            // Reads the composition's Context so the lookup matches the configuration the
            // composable is shown in; the resource is fetched again on every recomposition that
            // calls this.
            val context = LocalContext.current
            return Color(ContextCompat.getColor(context, resId))
        }

        // white
        object WhiteRes : ResourceColor(R.color.color_white)
        object WhiteLightestRes : ResourceColor(R.color.color_white_lightest)
        object WhiteLighterRes : ResourceColor(R.color.color_white_lighter)
        object WhiteLighter1Res : ResourceColor(R.color.color_white_lighter1)
        object WhiteLighter2Res : ResourceColor(R.color.color_white_lighter2)
        object WhiteLighter50Res : ResourceColor(R.color.color_white_lighter_50)
        object WhiteLighter20Res : ResourceColor(R.color.color_white_lighter_20)
        object WhiteOpacityRes : ResourceColor(R.color.color_white_opacity)
        object WhiteMediumRes : ResourceColor(R.color.color_white_medium)
        object WhiteLightRes : ResourceColor(R.color.color_white_light)

        // black
        object BlackRes : ResourceColor(R.color.color_black)
        object BadgeTextRes : ResourceColor(R.color.color_white)
        object BlackOpacity0Res : ResourceColor(R.color.color_black_opacity0)
        object Black21Res : ResourceColor(R.color.color_black21)
        object BlackLightestRes : ResourceColor(R.color.color_black_lightest)
        object BlackLighterRes : ResourceColor(R.color.color_black_lighter)
        object BlackLighter1Res : ResourceColor(R.color.color_black_lighter1)
        object BlackLightRes : ResourceColor(R.color.color_black_light)

        // yellow
        object ThemeLightYellowDarkRes : ResourceColor(R.color.theme_light_color_yellow_dark)

        // green
        object ThemeLightGreenRes: ResourceColor(R.color.theme_light_color_green)
        object ThemeLightGreenLightestRes: ResourceColor(R.color.theme_light_color_green_lightest)
        object ThemeLightGreenLighterRes : ResourceColor(R.color.theme_light_color_green_lighter)
        /**
         * Uses the same resource as ThemeLightGreenLightestRes, so both always resolve to the same
         * colour while remaining distinct objects.
         */
        object ThemeLightGreenLightest2Res : ResourceColor(R.color.theme_light_color_green_lightest)
        object ThemeLightGreenBoxRes : ResourceColor(R.color.theme_light_color_green_box)
        object BottomTabLineGreenRes : ResourceColor(R.color.color_bottom_tab_line_green)
        object DigitalBrandGreenRes : ResourceColor(R.color.color_digital_brand_green)

        // blue
        object BlueLightRes : ResourceColor(R.color.blue_light)
        object ThemeLightBlueRes : ResourceColor(R.color.theme_light_color_blue)
        object ThemeLightBlueMediumRes : ResourceColor(R.color.theme_light_color_blue_medium)
        object ThemeLightBlueLighterRes : ResourceColor(R.color.theme_light_color_blue_lighter)
        object ThemeLightBlueLighter1Res : ResourceColor(R.color.theme_light_color_blue_lighter1)
        /**
         * Shares theme_light_color_blue_lighter with ThemeLightBlueLighterRes; the resource, not
         * the object name, decides the colour.
         */
        object ThemeLightBlueLighter2Res : ResourceColor(R.color.theme_light_color_blue_lighter)
        object ThemeLightBlueLighter4Res : ResourceColor(R.color.theme_light_color_blue_lighter4)
        object ThemeLightBlueLightest2Res : ResourceColor(R.color.theme_light_color_blue_lightest2)
        object ThemeLightBlueLightest3Res : ResourceColor(R.color.theme_light_color_blue_lightest3)
        /**
         * Same resource as ThemeLightBlueLightestRes below, so the two always resolve alike.
         */
        object ThemeLightBlueLightest4Res : ResourceColor(R.color.theme_light_color_blue_lightest)
        object ThemeLightBlue0060c7Res : ResourceColor(R.color.theme_light_color_blue_0060c7)
        object ThemeLightBlue3b99ffRes : ResourceColor(R.color.theme_light_color_blue_3b99ff)
        object ThemeLightBlueDarkRes : ResourceColor(R.color.theme_light_color_blue_dark)
        object ThemeLightBlueDark1Res : ResourceColor(R.color.theme_light_color_blue_dark1)
        object ThemeLightBlueDark2Res : ResourceColor(R.color.theme_light_color_blue_dark2)
        object ThemeLightBlueDark3Res : ResourceColor(R.color.theme_light_color_blue_dark3)
        object ThemeLightBlueDarkerRes : ResourceColor(R.color.theme_light_color_blue_darker)
        object ThemeLightBlueFf5Res : ResourceColor(R.color.theme_light_color_blue_FF5)
        object ThemeLightBlueLightestRes : ResourceColor(R.color.theme_light_color_blue_lightest)
        object ThemeLightBlueDfbRes : ResourceColor(R.color.theme_light_color_blue_DFB)
        object ThemeLightBlue6F6Res : ResourceColor(R.color.theme_light_color_blue_6F6)
        object LoginBackgroundBlueRes : ResourceColor(R.color.color_login_background_blue)
        object Blue0080dbRes : ResourceColor(R.color.color_0080db_blue)
        object Green00a647Res : ResourceColor(R.color.color_00a647_green)
        object BlueDisableRes : ResourceColor(R.color.color_blue_disable)
        object BlueDisableLightRes : ResourceColor(R.color.color_blue_disable_light)
        object BlueDark1Res : ResourceColor(R.color.color_blue_dark1)

        // grey
        object ThemeLightGreyRes: ResourceColor(R.color.theme_light_color_grey)
        object ThemeLightGreyLightestRes : ResourceColor(R.color.theme_light_color_grey_lightest)
        object ThemeLightGreyLighterRes : ResourceColor(R.color.theme_light_color_grey_lighter)
        object ThemeLightGrey73Res : ResourceColor(R.color.theme_light_color_grey_73)
        object ThemeLightGreyLightRes : ResourceColor(R.color.theme_light_color_grey_light)
        object ThemeDarkGreyLight1Res : ResourceColor(R.color.theme_dark_color_grey_light_1)
        object GreyLight2Res : ResourceColor(R.color.color_grey_light2)
        object GreyBackgroundButtonRes : ResourceColor(R.color.color_grey_background_button)
        object GreyTextRes : ResourceColor(R.color.color_grey_text)
        object GreyBorderRes : ResourceColor(R.color.color_grey_border)
        /**
         * Resolves to color_grey_text exactly as GreyTextRes does.
         */
        object GreyText2Res : ResourceColor(R.color.color_grey_text)
        object Grey82Res : ResourceColor(R.color.color_grey_82)
        object Grey666Res : ResourceColor(R.color.color_grey_666)
        /** Muted text and icon colour of note rows; the same resource as GreyTextRes. */
        object NoteContentRes : ResourceColor(R.color.color_grey_text)

        // red
        object ThemeLightRedLighterRes: ResourceColor(R.color.theme_light_color_red_lighter)
        object ThemeLightRedLightestRes: ResourceColor(R.color.theme_light_color_red_lightest)
        object ThemeLightRedRes: ResourceColor(R.color.theme_light_color_red)
        object Red50Res: ResourceColor(R.color.color_red50)
        /**
         * Same resource as ThemeLightRedRes. ThemeLightRedLightest2Res likewise repeats
         * ThemeLightRedLightestRes, so editing either resource changes both objects of its pair.
         */
        object ThemeLightRed2Res : ResourceColor(R.color.theme_light_color_red)
        object ThemeLightRedLightest2Res: ResourceColor(R.color.theme_light_color_red_lightest)

        // transparent
        object TransparentRes : ResourceColor(R.color.transparent)

        object BrandBlueRes : ResourceColor(R.color.color_scb_blue)
        object BrandGreenRes : ResourceColor(R.color.color_scb_green)
        object BrandGreyRes : ResourceColor(R.color.color_scb_grey)
        object BrandGreyLight1Res : ResourceColor(R.color.color_scb_grey_light1)
        object BlueNitroRes : ResourceColor(R.color.color_sc_blue_nitro)
        object PartnerBlueRes : ResourceColor(R.color.color_uob_blue)

        object ThemeLightGoldRes : ResourceColor(R.color.theme_light_color_gold)
        object BlueLight1Res : ResourceColor(R.color.blue_light1)
        object BlueLight2Res : ResourceColor(R.color.blue_light2)

        object NpsWhiteRes : ResourceColor(R.color.color_nps_white)
        object NpsCompleteRes : ResourceColor(R.color.color_nps_complete)
        object NpsHeaderBlueRes : ResourceColor(R.color.color_nps_header_blue)
        object NpsOrangeRes : ResourceColor(R.color.color_nps_orange)
        object NpsRedRes : ResourceColor(R.color.color_nps_red)

        /**
         * Category colours, one object per kind of spending or transfer. Each maps to a resource
         * with a matching name, so adding a category needs both an object here and a colour
         * resource.
         */
        object BillsAndUtilitiesRes : ResourceColor(R.color.color_bills_and_utilities)
        object DiningRes : ResourceColor(R.color.color_dining)
        object EntertainmentRes : ResourceColor(R.color.color_entertainment)
        object GroceriesRes : ResourceColor(R.color.color_groceries)
        object ShoppingRes : ResourceColor(R.color.color_shopping)
        object TransportRes : ResourceColor(R.color.color_transport)
        object TravelRes : ResourceColor(R.color.color_travel)
        object OthersRes : ResourceColor(R.color.color_others)
        object InsuranceRes : ResourceColor(R.color.color_insurance)
        object HealthRes : ResourceColor(R.color.color_health)
        object LoanPaymentRes : ResourceColor(R.color.color_loan_payment)
        object WithdrawalRes : ResourceColor(R.color.color_withdrawal)
        object OutgoingTransferRes : ResourceColor(R.color.color_outgoing_transfer)
        object OutgoingInvestmentRes : ResourceColor(R.color.color_outgoing_investment)
        object PortfolioMismatchRes : ResourceColor(R.color.color_portfolio_mismatch)

        object Pms352cRes : ResourceColor(R.color.color_pms_352c)

        /** Role names of single screens, each on the plain resource its name points to. */
        object AmountTextRes : ResourceColor(R.color.color_black)
        object TableTextRes : ResourceColor(R.color.color_black)
        object IconRes : ResourceColor(R.color.color_black)
        object IconTintRes : ResourceColor(R.color.color_black)
        object TextPrimary : ResourceColor(R.color.color_black)
        object BackgroundRes : ResourceColor(R.color.color_white)
        object CardBackgroundRes : ResourceColor(R.color.color_white)
        object CardBackground : ResourceColor(R.color.color_white)
        object ItemBackgroundRes : ResourceColor(R.color.color_white)
        object ToolbarBackgroundRes : ResourceColor(R.color.color_white)
        object BorderRes : ResourceColor(R.color.color_grey_border)
        object DividerRes : ResourceColor(R.color.color_grey_border)
        object HandleBarRes : ResourceColor(R.color.color_grey_border)
        object InputBorderGreyRes : ResourceColor(R.color.color_grey_border)
        object TextSecondaryRes : ResourceColor(R.color.color_grey_text)
        object MessageTextRes : ResourceColor(R.color.color_grey_text)
        object CurrencyNameRes : ResourceColor(R.color.color_grey_text)
        object TabUnselectedTextRes : ResourceColor(R.color.color_grey_text)
        object GreyLight1Res : ResourceColor(R.color.color_grey_light2)
        object ThemeGreyRes : ResourceColor(R.color.theme_light_color_grey)
        object ThemeGrey0x00696969 : ResourceColor(R.color.color_grey_666)
        object CardImageBackgroundRes : ResourceColor(R.color.theme_light_color_grey_lightest)
        object PrimaryBlueRes : ResourceColor(R.color.theme_light_color_blue)
        object HighlightRes : ResourceColor(R.color.theme_light_color_blue)
        object TabSelectedTextRes : ResourceColor(R.color.theme_light_color_blue)
        object ButtonContainer : ResourceColor(R.color.theme_light_color_blue)
        object TypeBColor : ResourceColor(R.color.theme_light_color_blue)
        object ThemeLightBlue0x0060C7 : ResourceColor(R.color.theme_light_color_blue_0060c7)
        object ThemeLightBlue0xF6F6F6 : ResourceColor(R.color.theme_light_color_blue_6F6)
        object LoveIconRes : ResourceColor(R.color.theme_light_color_red)
        object Accent : ResourceColor(R.color.theme_light_color_blue)
        object ThemeLightBlue : ResourceColor(R.color.theme_light_color_blue)
        object ThemeLightBlueLightest3 : ResourceColor(R.color.theme_light_color_blue_lightest3)
        object InfoBackground : ResourceColor(R.color.theme_light_color_blue_lightest)
        object SecondaryText : ResourceColor(R.color.color_grey_text)
        object GreyText2 : ResourceColor(R.color.color_grey_text)
        object White : ResourceColor(R.color.color_white)
        object WhiteLight : ResourceColor(R.color.color_white_light)
    }

    /**
     * Each object binds a theme attribute id rather than a colour. The colour is looked up through
     * MaterialColors on every call, so the same object can give different colours for contexts with
     * different themes.
     */
    sealed class ThemeAttrColor(@AttrRes val attrId: Int) : ThemeColor() {
        override fun resolveColorInt(context: Context): Int {
            // Passes the attribute id and 0 to MaterialColors.getColor. The view and Compose
            // paths make the identical call, so both yield the same int for the same context.
            return MaterialColors.getColor(context, attrId, 0)
        }

        @Composable
        override fun composeColor(): Color {
            // Uses the composition's Context, so the attribute is read from the theme of the host
            // the composable runs in rather than from a context captured elsewhere.
            val context = LocalContext.current
            return Color(MaterialColors.getColor(context, attrId, 0))
        }

        /**
         * Like the ResourceColor objects, these singletons compare by identity; the attribute id
         * is the only data each carries.
         */
        object GlobalColorContrastAttr : ThemeAttrColor(R.attr.globalColorContrast)

        object GlobalTextColorAttr : ThemeAttrColor(R.attr.globalTextColor)

        object GlobalTextColorSecondaryAttr : ThemeAttrColor(R.attr.globalTextColorSecondary)

        object GlobalTextColorInvertedAttr : ThemeAttrColor(R.attr.globalTextColorInverted)

        object GlobalBorderColorAttr : ThemeAttrColor(R.attr.globalBorderColor)

        /** 分隔線顏色 */
        object GlobalDividerColorAttr : ThemeAttrColor(R.attr.globalDividerColor)

        /** 藍色 */
        object GlobalColorBlueAttr : ThemeAttrColor(R.attr.globalColorBlue)

        /** 藍色-亮 */
        object GlobalColorBlueLightAttr : ThemeAttrColor(R.attr.globalColorBlueLight)

        /** 藍色-亮-更亮 */
        object GlobalColorBlueLighterAttr : ThemeAttrColor(R.attr.globalColorBlueLighter)

        /** 藍色-亮-最亮 */
        object GlobalColorBlueLightestAttr : ThemeAttrColor(R.attr.globalColorBlueLightest)

        /** 紅色 */
        object GlobalColorRedAttr : ThemeAttrColor(R.attr.globalColorRed)

        /** 紅色-亮 */
        object GlobalColorRedLightAttr : ThemeAttrColor(R.attr.globalColorRedLight)

        /** 紅色-亮-更亮 */
        object GlobalColorRedLighterAttr : ThemeAttrColor(R.attr.globalColorRedLighter)

        /** 紅色-亮-最亮 */
        object GlobalColorRedLightestAttr : ThemeAttrColor(R.attr.globalColorRedLightest)

        /**
         * The ContrastOpposite attributes come in the base plus Light, Lighter and Lightest steps,
         * the same ladder the blue, red and grey families use.
         */
        object GlobalColorContrastOppositeAttr : ThemeAttrColor(R.attr.globalColorContrastOpposite)

        object GlobalColorContrastOppositeLightAttr : ThemeAttrColor(R.attr.globalColorContrastOppositeLight)

        object GlobalColorContrastOppositeLighterAttr : ThemeAttrColor(R.attr.globalColorContrastOppositeLighter)

        object GlobalColorContrastOppositeLightestAttr : ThemeAttrColor(R.attr.globalColorContrastOppositeLightest)

        /** 綠色 */
        object GlobalColorGreenAttr : ThemeAttrColor(R.attr.globalColorGreen)

        /** 綠色-亮-最亮 */
        object GlobalColorGreenLightestAttr : ThemeAttrColor(R.attr.globalColorGreenLightest)

        /** 灰色 */
        object GlobalColorGreyAttr : ThemeAttrColor(R.attr.globalColorGrey)

        /** 灰色-亮 */
        object GlobalColorGreyLightAttr : ThemeAttrColor(R.attr.globalColorGreyLight)

        /** 灰色-亮-更亮 */
        object GlobalColorGreyLighterAttr : ThemeAttrColor(R.attr.globalColorGreyLighter)

        /** 灰色-亮-最亮 */
        object GlobalColorGreyLightestAttr : ThemeAttrColor(R.attr.globalColorGreyLightest)

        /**
         * For the plain contrast attribute, only this Lightest step exists beside
         * GlobalColorContrastAttr itself.
         */
        object GlobalColorContrastLightestAttr : ThemeAttrColor(R.attr.globalColorContrastLightest)

        /** 全局背景色 (跟隨該主題) */
        object GlobalBackgroundColorAttr : ThemeAttrColor(R.attr.globalBackgroundColor)

        /** 全局背景色 part2 (跟隨該主題) */
        object GlobalBackgroundColorSecondaryAttr : ThemeAttrColor(R.attr.globalBackgroundColorSecondary)

        /** Role names of single screens, each on the theme attribute its name points to. */
        object IconColorAttr : ThemeAttrColor(R.attr.globalTextColor)
        object InputTextColorAttr : ThemeAttrColor(R.attr.globalTextColor)
        object TextSecondaryAttr : ThemeAttrColor(R.attr.globalTextColorSecondary)
        object SecondaryTextColorAttr : ThemeAttrColor(R.attr.globalTextColorSecondary)
        object TextLinkAttr : ThemeAttrColor(R.attr.globalColorBlue)
        object GlobalColorActionAttr : ThemeAttrColor(R.attr.globalColorBlue)
        object ActionsTextColorPrimaryAttr : ThemeAttrColor(R.attr.globalColorBlue)
        object BackgroundPrimaryAttr : ThemeAttrColor(R.attr.globalBackgroundColor)
        object SurfaceColorAttr : ThemeAttrColor(R.attr.globalBackgroundColor)
        object ItemBackgroundColorAttr : ThemeAttrColor(R.attr.globalBackgroundColor)
        object BackgroundSecondaryAttr : ThemeAttrColor(R.attr.globalBackgroundColorSecondary)
        object TickColorAttr : ThemeAttrColor(R.attr.globalColorGreyLight)
        object CardBackgroundAttr : ThemeAttrColor(R.attr.globalBackgroundColor)
        object GlobalBackgroundColorPrimaryAttr : ThemeAttrColor(R.attr.globalBackgroundColor)

        object Component {
            val ButtonBarBackgroundAttr: ThemeAttrColor get() = GlobalBackgroundColorAttr
        }

        /** The Global* attribute colours, named without their Global prefix as some screens read them. */
        object Global {
            val BackgroundColorAttr: ThemeAttrColor get() = GlobalBackgroundColorAttr
            val GlobalBackgroundColorAttr: ThemeAttrColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
            val BorderColorAttr: ThemeAttrColor get() = GlobalBorderColorAttr
            val ColorBlueAttr: ThemeAttrColor get() = GlobalColorBlueAttr
            val TextColorInvertedAttr: ThemeAttrColor get() = GlobalTextColorInvertedAttr
            val BackgroundAttr: ThemeAttrColor get() = GlobalBackgroundColorAttr
            val PlaceholderColorAttr: ThemeAttrColor get() = GlobalTextColorSecondaryAttr

            object Background {
                val GlobalBackgroundColorAttr: ThemeAttrColor get() = ThemeAttrColor.GlobalBackgroundColorAttr
            }
        }
    }

}
