/*
 * Maps one offer object from the response into an Offer. It reads ten fields by position in
 * Offer.RESPONSE_FIELDS, hands the nested objects to ImagesReader, PrimaryctaReader,
 * SecondaryctaReader and PriceReader, and hands the list to LabelListItemReader.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object OfferReader : Function1<ResponseReader, GetCustomerOffersQuery.Offer> {
    override fun invoke(reader: ResponseReader): GetCustomerOffersQuery.Offer {
        // Only id and subtitle are forced non-null, so a null in either throws, while every later
        // field may come back null.
        val id = reader.readString(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[0])!!
        val subtitle = reader.readString(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[1])!!
        val imageUrl = reader.readString(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[2])
        val merchant = reader.readString(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[3])
        val images = reader.readObject<GetCustomerOffersQuery.Images>(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[4],
                ImagesReader)
        val primaryCta = reader.readObject<GetCustomerOffersQuery.Primarycta>(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[5],
                PrimaryctaReader)
        val secondaryCta = reader.readObject<GetCustomerOffersQuery.Secondarycta>(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[6],
                SecondaryctaReader)
        // The value stored as feedback is a Price read through PriceReader, so its shape follows
        // PriceReader and not a separate feedback type.
        val feedback = reader.readObject<GetCustomerOffersQuery.Price>(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[7],
                PriceReader)
        // Quantity is read as a nullable Int, so an absent quantity stays null rather than
        // becoming zero.
        val quantity = reader.readInt(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[8])
        val fields = reader.readList(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[9], LabelListItemReader)
        return GetCustomerOffersQuery.Offer(
            id = id,
            subtitle = subtitle,
            imageUrl = imageUrl,
            merchant = merchant,
            images = images,
            primaryCta = primaryCta,
            secondaryCta = secondaryCta,
            feedback = feedback,
            quantity = quantity,
            fields = fields
        )
    }
}
