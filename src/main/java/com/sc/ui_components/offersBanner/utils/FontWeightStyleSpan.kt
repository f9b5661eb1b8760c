/*
 * A bold StyleSpan that also carries a numeric weight, which toAnnotatedString turns into a font
 * weight.
 */
package com.sc.ui_components.offersBanner.utils

import android.graphics.Typeface
import android.text.style.StyleSpan
import b2.q_2

class FontWeightStyleSpan(val fontWeight: Int = q_2.p.a) : StyleSpan(Typeface.BOLD)
