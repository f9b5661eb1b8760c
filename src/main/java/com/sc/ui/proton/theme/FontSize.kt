/*
 * The Proton type scale: each step carries its size in sp, from XXS (10 sp) to XXXXXL (48 sp).
 */
package com.sc.ui.proton.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

enum class FontSize(val sp: TextUnit) {
    XXS(10.sp),
    XS(11.sp),
    S(12.sp),
    SM(14.sp),
    M(15.sp),
    L(16.sp),
    LX(17.sp),
    XL(18.sp),
    XXL(20.sp),
    XXXL(24.sp),
    XXXXL(32.sp),
    XXXXXL(48.sp),
}
