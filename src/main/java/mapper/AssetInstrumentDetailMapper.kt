/*
 * Builds an AssetInstrumentDetailEntity from a position's detail fragment. Sub-objects are handed
 * to the other mappers, and plain values are wrapped in DateEntity and the WithDash holders.
 * Almost every source field is nullable and is mapped with let or run only when present. An absent
 * field therefore leaves the matching entity field null.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.AssetInstrumentDetailEntity
import com.sc.core_model.entities.CommonAssetDetailsEntity
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.DateWithDashEntity
import com.sc.core_model.entities.StringWithDashEntity
import com.sc.core_model.entities.SurrenderValueEntity
import com.sc.core_network.apollo.type.AssetConcentrationType
import com.sc.feature_portfolio.apollo.PortfolioQuery

object AssetInstrumentDetailMapper : Converter2<AssetInstrumentDetailEntity, PortfolioQuery.Details2> {
    override fun convert(source: PortfolioQuery.Details2): AssetInstrumentDetailEntity = toEntity(source)

    fun toEntity(e: PortfolioQuery.Details2): AssetInstrumentDetailEntity {
        val ticker = e.ticker
        // The network and model enums share a simple name, so the model side is fully qualified.
        // Any value other than the two concentration kinds, null included, maps to UNSPECIFIED.
        val concentrationType = when (e.concentrationType) {
            AssetConcentrationType.OVER_CONCENTRATION ->
                com.sc.core_model.entities.AssetConcentrationType.OVER_CONCENTRATION
            AssetConcentrationType.UNDER_CONCENTRATION ->
                com.sc.core_model.entities.AssetConcentrationType.UNDER_CONCENTRATION
            else -> com.sc.core_model.entities.AssetConcentrationType.UNSPECIFIED
        }
        val overConcentrationDetails = e.allocation?.let { OverConcentrationMapper.toEntity(it) }
        val performance = e.performance?.fragments?.fragment?.let { StringWithDashEntity(it.value) }
        val quote = e.quote?.let {
            CommonAssetDetailsEntity(
                it.weight.fragments.fragment.let { date -> DateEntity(date.value as Number, date.note) },
                it.count,
                it.label
            )
        }
        val exposure = e.exposure?.let { ProductAssetDetailsMapper.toProductAssetDetails(it) }
        // There are two null levels here. A missing updated fragment gives null, while a present
        // fragment without dateFields gives a DateWithDashEntity that holds null. Inception below
        // works the same way.
        val updated = e.updated?.fragments?.let { fragments ->
            DateWithDashEntity(
                fragments.date.value?.fragments?.dateFields?.let { DateEntity(it.value as Number, it.note) }
            )
        }
        val inception = e.inception?.fragments?.let { fragments ->
            DateWithDashEntity(
                fragments.date.value?.fragments?.dateFields?.let { DateEntity(it.value as Number, it.note) }
            )
        }
        val change = e.change?.fragments?.fragment?.let { StringWithDashEntity(it.value) }
        val holdings = e.holdings?.let { LtvWithEffectMapper.map(it) }
        // run makes the asset the receiver. Once the asset exists, price and total are both
        // required, and each goes through MoneyWithDashMapper.
        val surrenderValue = e.asset?.run {
            SurrenderValueEntity(
                MoneyWithDashMapper.toEntity(this.price.fragments.money),
                MoneyWithDashMapper.toEntity(this.total.fragments.money),
            )
        }
        return AssetInstrumentDetailEntity(
            ticker,
            concentrationType,
            overConcentrationDetails,
            performance,
            quote,
            exposure,
            updated,
            inception,
            change,
            holdings,
            surrenderValue
        )
    }
}
