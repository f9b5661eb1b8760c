/*
 * Holds a fixed set of text styles, each built once on the object's first access as a TextStyle
 * with ProtonFontFamily, a FontSize in sp and a FontWeight. Some styles also set letter spacing or
 * line height. Callers share these instances instead of building their own styles.
 */
package app.theme3

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily

/** 使用 Proton 字体的文字样式 */
object Typography {

    /**
     * Only size, weight and font family are set unless the name has a suffix.
     */
    val xxxlRegular = TextStyle(fontSize = FontSize.XXXL.sp, fontWeight = FontWeight.Normal, fontFamily = ProtonFontFamily)

    val xxlMedium = TextStyle(fontSize = FontSize.XXL.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily)

    val xlMedium = TextStyle(fontSize = FontSize.XL.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily)

    val lMedium = TextStyle(fontSize = FontSize.L.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily)

    val mMedium = TextStyle(fontSize = FontSize.M.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily)

    /**
     * The Spaced names mark a letter spacing of 0.6 sp.
     */
    val sMediumSpaced = TextStyle(fontSize = FontSize.S.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily, letterSpacing = 0.6.sp)

    /**
     * In this name, Lh21 stands for a line height of 21.28 sp.
     */
    val lMediumLh21 = TextStyle(fontSize = FontSize.L.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily, lineHeight = 21.28.sp)

    /**
     * Same arguments as lMedium, but a separate instance, so editing one leaves the other
     * unchanged.
     */
    val lMediumAlt = TextStyle(fontSize = FontSize.L.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily)

    val lRegular = TextStyle(fontSize = FontSize.L.sp, fontWeight = FontWeight.Normal, fontFamily = ProtonFontFamily)

    /**
     * Line heights are whole or fractional sp values.
     */
    val mMediumLh20 = TextStyle(fontSize = FontSize.M.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily, lineHeight = 20.sp)

    val lMediumLh20 = TextStyle(fontSize = FontSize.L.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily, lineHeight = 20.sp)

    val mRegularLh20 = TextStyle(fontSize = FontSize.M.sp, fontWeight = FontWeight.Normal, fontFamily = ProtonFontFamily, lineHeight = 20.sp)

    val sMediumSpacedAlt = TextStyle(fontSize = FontSize.S.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily, letterSpacing = 0.6.sp)

    val mMediumSpaced = TextStyle(fontSize = FontSize.M.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily, letterSpacing = 0.6.sp)

    val sRegular = TextStyle(fontSize = FontSize.S.sp, fontWeight = FontWeight.Normal, fontFamily = ProtonFontFamily)

    val sMedium = TextStyle(fontSize = FontSize.S.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily)

    val xxsRegular = TextStyle(fontSize = FontSize.XXS.sp, fontWeight = FontWeight.Normal, fontFamily = ProtonFontFamily)

    val sRegularAlt = TextStyle(fontSize = FontSize.S.sp, fontWeight = FontWeight.Normal, fontFamily = ProtonFontFamily)

    val xxxxxlRegularLh64 = TextStyle(fontSize = FontSize.XXXXXL.sp, fontWeight = FontWeight.Normal, fontFamily = ProtonFontFamily, lineHeight = 63.84.sp)

    val xxlRegularLh27 = TextStyle(fontSize = FontSize.XXL.sp, fontWeight = FontWeight.Normal, fontFamily = ProtonFontFamily, lineHeight = 26.6.sp)

    val xxsRegularLh16 = TextStyle(fontSize = FontSize.XXS.sp, fontWeight = FontWeight.Normal, fontFamily = ProtonFontFamily, lineHeight = 15.96.sp)

    val xxsMedium = TextStyle(fontSize = FontSize.XXS.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily)

    val smMedium = TextStyle(fontSize = FontSize.SM.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily)

    val smSemiBold = TextStyle(fontSize = FontSize.SM.sp, fontWeight = FontWeight.SemiBold, fontFamily = ProtonFontFamily)

    val smBold = TextStyle(fontSize = FontSize.SM.sp, fontWeight = FontWeight.Bold, fontFamily = ProtonFontFamily)

    val smRegular = TextStyle(fontSize = FontSize.SM.sp, fontWeight = FontWeight.Normal, fontFamily = ProtonFontFamily)

    val xxxlMedium = TextStyle(fontSize = FontSize.XXXL.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily)

    val xxlRegularLh28 = TextStyle(fontSize = FontSize.XXL.sp, fontWeight = FontWeight.Normal, fontFamily = ProtonFontFamily, lineHeight = 27.9.sp)

    val sSemiBoldLh16Alt = TextStyle(fontSize = FontSize.S.sp, fontWeight = FontWeight.SemiBold, fontFamily = ProtonFontFamily, lineHeight = 15.96.sp)

    val sMediumLh16 = TextStyle(fontSize = FontSize.S.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily, lineHeight = 15.96.sp)

    /**
     * The only style whose size is 13 sp rather than a FontSize entry.
     */
    val medium13Lh17 = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = ProtonFontFamily, lineHeight = 17.29.sp)

    val sSemiBoldLh16 = TextStyle(fontSize = FontSize.S.sp, fontWeight = FontWeight.SemiBold, fontFamily = ProtonFontFamily, lineHeight = 15.96.sp)

    val lSemiBoldLh21 = TextStyle(fontSize = FontSize.L.sp, fontWeight = FontWeight.SemiBold, fontFamily = ProtonFontFamily, lineHeight = 21.28.sp)

    // The names below are the ones callers use for these styles; each stands for one of the
    // styles above.
    val bodySmall = sRegular
    val bodyMedium = mRegularLh20
    val bodyMediumMuted = mRegularLh20
    val body = mRegularLh20
    @get:JvmName("getBodyUpper")
    val Body = mRegularLh20
    val bodyStyle = mRegularLh20
    val bodyRegular = mRegularLh20
    val body1 = mRegularLh20
    val dialogBody = mRegularLh20
    val bodySmallBold = sSemiBoldLh16
    val bodyMediumBold = mMediumLh20
    val bodyLarge = lRegular
    val bodyLargeRelaxed = lRegular
    val bodyLargeBold = lSemiBoldLh21
    val cardTitle = lMedium
    val listTitle = mMedium
    val heroTitle = xxxlMedium
    val sectionTitle = xlMedium
    val sectionTitleStyle = xlMedium
    val listItemStyle = mRegularLh20
    val sectionHeader = xlMedium
    val title = xlMedium
    val titleStart = xlMedium
    @get:JvmName("getTitleUpper")
    val Title = xlMedium
    val titleStyle = xlMedium
    val titleSmall = lMedium
    val titleBold = lSemiBoldLh21
    val pageTitle = xxlMedium
    val headline = xxlMedium
    @get:JvmName("getHeadlineUpper")
    val Headline = xxlMedium
    val heading = xxlMedium
    val headlineSmall = xlMedium
    val subheadline = smMedium
    val subtitleStyle = mMediumSpaced
    val subtitle1 = mMedium
    val caption = sRegularAlt
    val captionSpaced = sMediumSpaced
    val captionSmall = xxsRegular
    val captionLarge = smRegular
    val footnoteSpaced = sMediumSpacedAlt
    val footnote = sRegular
    val disclaimer = xxsRegularLh16
    val overline = xxsMedium
    val label = sRegular
    val inputLabel = sRegular
    @get:JvmName("getLabelUpper")
    val Label = sMedium
    val labelSmall = xxsRegular
    val labelMedium = sMedium
    val labelMediumBold = smBold
    val labelLarge = mMedium
    val Small = sRegular
    val badgeLarge = smSemiBold
    val badgeMedium = sSemiBoldLh16
    val link = mMedium
    @get:JvmName("getLinkUpper")
    val Link = mMedium
    val button = lMedium
    val buttonText = lMediumLh20
    val buttonSmall = smMedium
    val quickLinkText = sMediumLh16
    val bottomNavLabel = xxsMedium
    val displayHuge = xxxxxlRegularLh64
    val displayLarge = xxlRegularLh28
    val displayMedium = xxlRegularLh27
    val digit = xxlRegularLh28
    val h1 = xxxxxlRegularLh64
    val h2 = xxxlRegular
    val h3 = xxxlMedium
    val h4 = xxlMedium
    val h5 = xlMedium
    val h6 = lMedium
    val title3 = lMedium
    val body7 = sRegular
    val body8 = xxsRegular
    val bodyMediumEmphasis = mMediumLh20
    val BodyEmphasis = mMediumLh20
    @get:JvmName("getButtonUpper")
    val Button = lMedium
    val buttonLarge = lMedium
    val Subtitle = mMediumSpaced
    val amount = xxlMedium
    val cellText = sRegular
    val headerText = sMedium
    val display = xxlRegularLh28
    val displaySmall = xlMedium
    val errorText = sRegular
    val linkText = mMedium
    val listItem = mRegularLh20
    val placeholder = mRegularLh20
    val screenText = mRegularLh20
    val screenTitle = xxlMedium
    val heroStyle = xxxlMedium
    val labelSmallStyle = xxsRegular
    val tabLabel = mMedium
    val tabText = mMedium
    val cardSubtitle = sRegular
    val chip = sRegular
    val chipHighlighted = sMedium
    // The month strip of the transaction list: the centred month large, the months beside it small.
    val centerMonthTitle = lMedium
    val centerMonthSubtitle = sRegular
    val sideMonthTitle = sRegular
    val sideMonthSubtitle = xxsRegular
}

typealias AppTypography = Typography
typealias TextStyles = Typography
