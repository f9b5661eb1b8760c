/*
 * Reads PortfolioQuery's portfolio object for WealthAssetDetailsMapper, in the shape of the
 * generated readers beside it: each object is read by position from its class's FIELDS, the
 * __typename first, and each fragment wrapper reads its one fragment through the fragment's own
 * reader (Amount, Money2, LongValue, DateWithDashFields, StringWithDashFields, MoneyWithDashFields).
 * Required fields throw NullPointerException when absent, optional ones stay null.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.StringWithDashFields
import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.fragment.DateWithDashFields
import com.sc.core_network.apollo.fragment.LongValue
import com.sc.core_network.apollo.fragment.Money2
import com.sc.core_network.apollo.fragment.MoneyWithDashFields
import com.sc.core_network.apollo.type.AssetConcentrationType

object WealthLendingAssetDetailsReader : (ResponseReader) -> PortfolioQuery.Portfolio {
    override fun invoke(reader: ResponseReader): PortfolioQuery.Portfolio {
        val fields = PortfolioQuery.Portfolio.FIELDS
        return PortfolioQuery.Portfolio(
            reader.readString(fields[0])!!,
            reader.readString(fields[1])!!,
            reader.readObject(fields[2]) { holder(it) }!!,
            reader.readObject(fields[3]) { returns(it) }!!,
            ArrayList(reader.readList(fields[4]) { item -> item.readObject { position(it) } }!!.map { it!! })
        )
    }

    private fun holder(r: ResponseReader) = PortfolioQuery.Holder(
        r.readString(PortfolioQuery.Holder.FIELDS[0])!!,
        PortfolioQuery.Holder.HolderFragment(
            r.readFragment(PortfolioQuery.Holder.HolderFragment.FIELDS[0]) { Amount(it) }!!)
    )

    private fun returns(r: ResponseReader) = PortfolioQuery.Return(
        r.readString(PortfolioQuery.Return.FIELDS[0])!!,
        PortfolioQuery.Return.ReturnFragment(
            r.readFragment(PortfolioQuery.Return.ReturnFragment.FIELDS[0]) { LongValue(it) }!!)
    )

    private fun position(r: ResponseReader): PortfolioQuery.Position {
        val fields = PortfolioQuery.Position.FIELDS
        return PortfolioQuery.Position(
            r.readString(fields[0])!!,
            r.readString(fields[1])!!,
            r.readObject(fields[2]) { profile(it) },
            r.readObject(fields[3]) { summary(it) },
            r.readObject(fields[4]) { details(it) }!!
        )
    }

    private fun profile(r: ResponseReader) = PortfolioQuery.Profile(
        r.readString(PortfolioQuery.Profile.FIELDS[0])!!,
        PortfolioQuery.Profile.ProfileFragment(
            r.readFragment(PortfolioQuery.Profile.ProfileFragment.FIELDS[0]) { Amount(it) }!!)
    )

    private fun summary(r: ResponseReader) = PortfolioQuery.Summary2(
        r.readString(PortfolioQuery.Summary2.FIELDS[0])!!,
        PortfolioQuery.Summary2.SummaryFragment(
            r.readFragment(PortfolioQuery.Summary2.SummaryFragment.FIELDS[0]) { Amount(it) }!!)
    )

    private fun details(r: ResponseReader): PortfolioQuery.Details2 {
        val fields = PortfolioQuery.Details2.FIELDS
        return PortfolioQuery.Details2(
            r.readString(fields[0])!!,
            r.readString(fields[1])!!,
            r.readString(fields[2])?.let { AssetConcentrationType.safeValueOf(it) },
            r.readObject(fields[3]) { allocation(it) },
            r.readObject(fields[4]) { trade(it) },
            r.readObject(fields[5]) { quote(it) },
            r.readObject(fields[6]) { exposure(it) },
            r.readObject(fields[7]) { updated(it) },
            r.readObject(fields[8]) { inception(it) },
            r.readObject(fields[9]) { change(it) },
            r.readObject(fields[10]) { holdings(it) },
            r.readObject(fields[11]) { asset(it) }
        )
    }

    private fun allocation(r: ResponseReader) = PortfolioQuery.Allocation2(
        r.readString(PortfolioQuery.Allocation2.FIELDS[0])!!,
        r.readObject(PortfolioQuery.Allocation2.FIELDS[1]) { gain(it) }!!,
        r.readObject(PortfolioQuery.Allocation2.FIELDS[2]) { benchmark(it) }!!
    )

    private fun gain(r: ResponseReader) = PortfolioQuery.Gain(
        r.readString(PortfolioQuery.Gain.FIELDS[0])!!,
        PortfolioQuery.Gain.GainFragment(
            r.readFragment(PortfolioQuery.Gain.GainFragment.FIELDS[0]) { LongValue(it) }!!)
    )

    private fun benchmark(r: ResponseReader) = PortfolioQuery.Benchmark(
        r.readString(PortfolioQuery.Benchmark.FIELDS[0])!!,
        PortfolioQuery.Benchmark.BenchmarkFragment(
            r.readFragment(PortfolioQuery.Benchmark.BenchmarkFragment.FIELDS[0]) { Amount(it) }!!)
    )

    private fun trade(r: ResponseReader) = PortfolioQuery.Trade(
        r.readString(PortfolioQuery.Trade.FIELDS[0])!!,
        PortfolioQuery.Trade.TradeFragment(
            r.readFragment(PortfolioQuery.Trade.TradeFragment.FIELDS[0]) { StringWithDashFields.read(it) }!!)
    )

    private fun quote(r: ResponseReader) = PortfolioQuery.Quote(
        r.readString(PortfolioQuery.Quote.FIELDS[0])!!,
        r.readObject(PortfolioQuery.Quote.FIELDS[1]) { weight(it) }!!,
        r.readInt(PortfolioQuery.Quote.FIELDS[2])!!,
        r.readString(PortfolioQuery.Quote.FIELDS[3])!!
    )

    private fun weight(r: ResponseReader) = PortfolioQuery.Weight(
        r.readString(PortfolioQuery.Weight.FIELDS[0])!!,
        PortfolioQuery.Weight.WeightFragment(
            r.readFragment(PortfolioQuery.Weight.WeightFragment.FIELDS[0]) { LongValue(it) }!!)
    )

    private fun exposure(r: ResponseReader) = PortfolioQuery.Exposure(
        r.readString(PortfolioQuery.Exposure.FIELDS[0])!!,
        r.readObject(PortfolioQuery.Exposure.FIELDS[1]) { sector(it) }!!,
        r.readObject(PortfolioQuery.Exposure.FIELDS[2]) { listing(it) }!!
    )

    private fun sector(r: ResponseReader) = PortfolioQuery.Sector(
        r.readString(PortfolioQuery.Sector.FIELDS[0])!!,
        PortfolioQuery.Sector.SectorFragment(
            r.readFragment(PortfolioQuery.Sector.SectorFragment.FIELDS[0]) { Money2(it) }!!)
    )

    private fun listing(r: ResponseReader) = PortfolioQuery.Listing(
        r.readString(PortfolioQuery.Listing.FIELDS[0])!!,
        PortfolioQuery.Listing.ListingFragment(
            r.readFragment(PortfolioQuery.Listing.ListingFragment.FIELDS[0]) { Amount(it) }!!)
    )

    private fun updated(r: ResponseReader) = PortfolioQuery.Updated(
        r.readString(PortfolioQuery.Updated.FIELDS[0])!!,
        PortfolioQuery.Updated.UpdatedFragment(
            r.readFragment(PortfolioQuery.Updated.UpdatedFragment.FIELDS[0]) { DateWithDashFields(it) }!!)
    )

    private fun inception(r: ResponseReader) = PortfolioQuery.Inception(
        r.readString(PortfolioQuery.Inception.FIELDS[0])!!,
        PortfolioQuery.Inception.InceptionFragment(
            r.readFragment(PortfolioQuery.Inception.InceptionFragment.FIELDS[0]) { DateWithDashFields(it) }!!)
    )

    private fun change(r: ResponseReader) = PortfolioQuery.Change(
        r.readString(PortfolioQuery.Change.FIELDS[0])!!,
        PortfolioQuery.Change.ChangeFragment(
            r.readFragment(PortfolioQuery.Change.ChangeFragment.FIELDS[0]) { StringWithDashFields.read(it) }!!)
    )

    private fun holdings(r: ResponseReader) = PortfolioQuery.Holdings(
        r.readString(PortfolioQuery.Holdings.FIELDS[0])!!,
        r.readObject(PortfolioQuery.Holdings.FIELDS[1]) { value(it) }!!,
        r.readObject(PortfolioQuery.Holdings.FIELDS[2]) { cash(it) }!!
    )

    private fun value(r: ResponseReader) = PortfolioQuery.Value(
        r.readString(PortfolioQuery.Value.FIELDS[0])!!,
        PortfolioQuery.Value.ValueFragment(
            r.readFragment(PortfolioQuery.Value.ValueFragment.FIELDS[0]) { LongValue(it) }!!)
    )

    private fun cash(r: ResponseReader) = PortfolioQuery.Cash(
        r.readString(PortfolioQuery.Cash.FIELDS[0])!!,
        PortfolioQuery.Cash.CashFragment(
            r.readFragment(PortfolioQuery.Cash.CashFragment.FIELDS[0]) { Money2(it) }!!)
    )

    private fun asset(r: ResponseReader) = PortfolioQuery.Asset(
        r.readString(PortfolioQuery.Asset.FIELDS[0])!!,
        r.readObject(PortfolioQuery.Asset.FIELDS[1]) { price(it) }!!,
        r.readObject(PortfolioQuery.Asset.FIELDS[2]) { total(it) }!!
    )

    private fun price(r: ResponseReader) = PortfolioQuery.Price(
        r.readString(PortfolioQuery.Price.FIELDS[0])!!,
        PortfolioQuery.Price.PriceFragment(
            r.readFragment(PortfolioQuery.Price.PriceFragment.FIELDS[0]) { MoneyWithDashFields.fromReader(it) }!!)
    )

    private fun total(r: ResponseReader) = PortfolioQuery.Total(
        r.readString(PortfolioQuery.Total.FIELDS[0])!!,
        PortfolioQuery.Total.TotalFragment(
            r.readFragment(PortfolioQuery.Total.TotalFragment.FIELDS[0]) { MoneyWithDashFields.fromReader(it) }!!)
    )
}
