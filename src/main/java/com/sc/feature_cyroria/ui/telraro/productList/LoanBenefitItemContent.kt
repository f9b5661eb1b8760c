/*
 * Renders one loan benefit row of a lazy list as a 100 dp column: the benefit's description above
 * its value. It reads the entity from the shared items list by index and finds its position in the
 * product's benefits. It draws nothing past the third position. Before that, it folds change
 * checks for the scope and the index into the flags, so an unchanged row can be skipped.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.sc.feature_cyroria.domain.entities.LoanProductEntity
import com.sc.feature_cyroria.domain.entities.ProductBenefitEntity
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor.ResourceColor
import app.theme3.Typography

private class LoanBenefitItemContent(
    private val items: List<ProductBenefitEntity>,
    private val product: LoanProductEntity
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        // Masks 0xE and 0x70 hold what the caller already knows about the scope and the index.
        // Where a group is zero, the composer is asked instead. For example, an unchanged index
        // adds 16 and a changed one adds 32.
        var flags = changed
        if (changed and 0xE == 0) {
            flags = flags or if (composer!!.changed(scope)) 4 else 2
        }
        if (changed and 0x70 == 0) {
            flags = flags or if (composer!!.changed(index)) 32 else 16
        }
        // Skip when neither the scope nor the index changed
        if (flags and 0x2DB == 146 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val entity = items[index]
        // Because items is product.benefits, position equals index unless an equal entity appears
        // earlier, in which case indexOf returns that earlier position.
        val position = product.benefits.indexOf(entity)
        // Only positions 0, 1 and 2 render. With five benefits, rows 3 and 4 emit nothing and take
        // no space.
        if (position > 2) {
            return
        }

        // The column has a fixed width; its height comes from two 19 dp lines plus a 6 dp gap, 44
        // dp in all.
        Column(modifier = Modifier.width(100.dp).wrapContentHeight()) {
            Text(
                text = entity.description,
                modifier = Modifier.wrapContentWidth().height(19.dp),
                color = ResourceColor.GreyText2Res.composeColor(composer),
                overflow = TextOverflow.Ellipsis,
                style = Typography.bodySmallBold
            )
            Spacer(Modifier.height(6.dp))
            // The value is held to one line and cut with an ellipsis, while the description sets
            // no line limit.
            Text(
                text = entity.value,
                modifier = Modifier.wrapContentWidth().height(19.dp),
                color = ResourceColor.BlackRes.composeColor(composer),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Typography.bodyMedium
            )
        }
    }
}
