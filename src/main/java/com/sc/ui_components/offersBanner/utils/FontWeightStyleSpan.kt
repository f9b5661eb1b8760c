/*
 * A bold StyleSpan that also carries a numeric weight, which toAnnotatedString turns into a font
 * weight.
 */
package com.sc.ui_components.offersBanner.utils

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.compose.ui.text.font.FontWeight

class FontWeightStyleSpan(val fontWeight: Int = FontWeight.Bold.weight) : StyleSpan(Typeface.BOLD)
