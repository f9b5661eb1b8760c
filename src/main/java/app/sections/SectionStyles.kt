/*
 * Picks colour values for a product section and defines one shared section tint; nothing here
 * holds state.
 */
package app.sections

import com.sc.core_model.entities.ProductSection
import androidx.compose.ui.graphics.Color

/** Colour definitions for product sections. */
internal object SectionStyles {

    // -------------------------------------------------------------------------
    // Per-section colours
    // -------------------------------------------------------------------------

    /**
     * Returns the colours for [section]: a single colour for accounts, youth accounts
     * and investments, two colours for any other or missing section.
     */
    internal fun colorsFor(section: ProductSection?): List<Color> =
        when (section) {
            // These three sections share one branch and get a single-element list. Null or any
            // other section falls to else and gets two entries, so callers must handle both list
            // sizes.
            ProductSection.ACCOUNTS,
            ProductSection.YOUTHACCOUNTS,
            ProductSection.INVESTMENTS,
                -> listOf(Color(0xFF1BC102))

            else -> listOf(Color(0xFF29A4DE), Color(0xFF4F75FF))
        }

    /**
     * White with alpha 0xE0.
     */
    internal val SECTION_TINT: Color = Color(0xE0FFFFFF)
}
