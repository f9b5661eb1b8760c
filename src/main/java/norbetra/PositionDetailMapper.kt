/*
 * Converts a holding's position detail into PositionDetailEntity for HoldingDetailMapper: the
 * quantity held; the position sends no mark-to-market price or its date.
 */
package norbetra

import com.sc.core_model.entities.PositionDetailEntity
import com.sc.core_network.apollo.fragment.HoldingDetail
import app.session3.Converter2

object PositionDetailMapper : Converter2<PositionDetailEntity, HoldingDetail.PositionDetail> {
    override fun convert(source: HoldingDetail.PositionDetail): PositionDetailEntity = toEntity(source)

    fun toEntity(e: HoldingDetail.PositionDetail): PositionDetailEntity =
        PositionDetailEntity(quantity = e.quantity)
}
