/*
 * Holds a fixed set of text styles, each built once on the object's first access by calling x_2
 * with ProtonFontFamily, a FontSize converted with .sp and a q_2 member. Some styles also set
 * letter spacing or line height through p_2. Callers share these instances instead of building
 * their own styles.
 */
package app.theme3

import b2.q_2
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import o2.p_2
import w1.x_2

/** 使用 Proton 字体的文字样式 */
object Typography {

    /**
     * Arguments other than size, q_2 member and font family are zero or null unless the name has a
     * suffix. The final integer differs between styles that set line height, letter spacing or
     * neither, so copy it from a style that sets the same arguments.
     */
    val xxxlRegular = x_2(0L, FontSize.XXXL.sp, q_2.m, ProtonFontFamily, 0L, null, 0L, 4194265)

    val xxlMedium = x_2(0L, FontSize.XXL.sp, q_2.n, ProtonFontFamily, 0L, null, 0L, 4194265)

    val xlMedium = x_2(0L, FontSize.XL.sp, q_2.n, ProtonFontFamily, 0L, null, 0L, 4194265)

    val lMedium = x_2(0L, FontSize.L.sp, q_2.n, ProtonFontFamily, 0L, null, 0L, 4194265)

    val mMedium = x_2(0L, FontSize.M.sp, q_2.n, ProtonFontFamily, 0L, null, 0L, 4194265)

    /**
     * p_2.b(0.6) goes in the fifth position, which the Spaced names mark, and these styles end
     * with 4194137.
     */
    val sMediumSpaced = x_2(0L, FontSize.S.sp, q_2.n, ProtonFontFamily, p_2.b(0.6), null, 0L, 4194137)

    /**
     * The line height goes in the seventh position; in this name, Lh21 stands for p_2.b(21.28).
     */
    val lMediumLh21 = x_2(0L, FontSize.L.sp, q_2.n, ProtonFontFamily, 0L, null, p_2.b(21.28), 4128729)

    /**
     * Same arguments as lMedium, but a separate instance, so editing one leaves the other
     * unchanged.
     */
    val lMediumAlt = x_2(0L, FontSize.L.sp, q_2.n, ProtonFontFamily, 0L, null, 0L, 4194265)

    val lRegular = x_2(0L, FontSize.L.sp, q_2.m, ProtonFontFamily, 0L, null, 0L, 4194265)

    /**
     * Whole-number line heights use p_2.d and fractional ones use p_2.b.
     */
    val mMediumLh20 = x_2(0L, FontSize.M.sp, q_2.n, ProtonFontFamily, 0L, null, p_2.d(20), 4128729)

    val lMediumLh20 = x_2(0L, FontSize.L.sp, q_2.n, ProtonFontFamily, 0L, null, p_2.d(20), 4128729)

    val mRegularLh20 = x_2(0L, FontSize.M.sp, q_2.m, ProtonFontFamily, 0L, null, p_2.d(20), 4128729)

    val sMediumSpacedAlt = x_2(0L, FontSize.S.sp, q_2.n, ProtonFontFamily, p_2.b(0.6), null, 0L, 4194137)

    val mMediumSpaced = x_2(0L, FontSize.M.sp, q_2.n, ProtonFontFamily, p_2.b(0.6), null, 0L, 4194137)

    val sRegular = x_2(0L, FontSize.S.sp, q_2.m, ProtonFontFamily, 0L, null, 0L, 4194265)

    val sMedium = x_2(0L, FontSize.S.sp, q_2.n, ProtonFontFamily, 0L, null, 0L, 4194265)

    val xxsRegular = x_2(0L, FontSize.XXS.sp, q_2.m, ProtonFontFamily, 0L, null, 0L, 4194265)

    val sRegularAlt = x_2(0L, FontSize.S.sp, q_2.m, ProtonFontFamily, 0L, null, 0L, 4194265)

    val xxxxxlRegularLh64 = x_2(0L, FontSize.XXXXXL.sp, q_2.m, ProtonFontFamily, 0L, null, p_2.b(63.84), 4128729)

    val xxlRegularLh27 = x_2(0L, FontSize.XXL.sp, q_2.m, ProtonFontFamily, 0L, null, p_2.b(26.6), 4128729)

    val xxsRegularLh16 = x_2(0L, FontSize.XXS.sp, q_2.m, ProtonFontFamily, 0L, null, p_2.b(15.96), 4128729)

    val xxsMedium = x_2(0L, FontSize.XXS.sp, q_2.n, ProtonFontFamily, 0L, null, 0L, 4194265)

    val smMedium = x_2(0L, FontSize.SM.sp, q_2.n, ProtonFontFamily, 0L, null, 0L, 4194265)

    val smSemiBold = x_2(0L, FontSize.SM.sp, q_2.o, ProtonFontFamily, 0L, null, 0L, 4194265)

    val smBold = x_2(0L, FontSize.SM.sp, q_2.p, ProtonFontFamily, 0L, null, 0L, 4194265)

    val smRegular = x_2(0L, FontSize.SM.sp, q_2.m, ProtonFontFamily, 0L, null, 0L, 4194265)

    val xxxlMedium = x_2(0L, FontSize.XXXL.sp, q_2.n, ProtonFontFamily, 0L, null, 0L, 4194265)

    val xxlRegularLh28 = x_2(0L, FontSize.XXL.sp, q_2.m, ProtonFontFamily, 0L, null, p_2.b(27.9), 4128729)

    val sSemiBoldLh16Alt = x_2(0L, FontSize.S.sp, q_2.o, ProtonFontFamily, 0L, null, p_2.b(15.96), 4128729)

    val sMediumLh16 = x_2(0L, FontSize.S.sp, q_2.n, ProtonFontFamily, 0L, null, p_2.b(15.96), 4128729)

    /**
     * The only style whose size is p_2.d(13) rather than a FontSize entry.
     */
    val medium13Lh17 = x_2(0L, p_2.d(13), q_2.n, ProtonFontFamily, 0L, null, p_2.b(17.29), 4128729)

    val sSemiBoldLh16 = x_2(0L, FontSize.S.sp, q_2.o, ProtonFontFamily, 0L, null, p_2.b(15.96), 4128729)

    val lSemiBoldLh21 = x_2(0L, FontSize.L.sp, q_2.o, ProtonFontFamily, 0L, null, p_2.b(21.28), 4128729)
}
