/*
 * Maps one offer object from the response into an Offer. It reads ten fields by position in
 * Offer.RESPONSE_FIELDS, hands the nested objects to ImagesReader, PrimaryctaReader,
 * SecondaryctaReader and PriceReader, and hands the list to LabelListItemReader.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object OfferReader : Function1<ResponseReader, GetCustomerOffersQuery.Offer> {
    override fun invoke(reader: ResponseReader): GetCustomerOffersQuery.Offer {
        // Only __typename and id are forced non-null, so a null in either throws, while every later
        // field may come back null.
        val __typename = reader.readString(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[0])!!
        val id = reader.readString(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[1])!!
        val subtitle = reader.readString(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[2])
        val imageUrl = reader.readString(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[3])
        val brand = reader.readObject<GetCustomerOffersQuery.Images>(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[4],
                ImagesReader)
        val merchant = reader.readObject<GetCustomerOffersQuery.Primarycta>(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[5],
                PrimaryctaReader)
        val seller = reader.readObject<GetCustomerOffersQuery.Secondarycta>(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[6],
                SecondaryctaReader)
        // The value stored as discount is a Price read through PriceReader, so its shape follows
        // PriceReader and not a separate feedback type.
        val discount = reader.readObject<GetCustomerOffersQuery.Price>(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[7],
                PriceReader)
        // Quantity is read as a nullable Int, so an absent quantity stays null rather than
        // becoming zero.
        val quantity = reader.readInt(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[8])
        val labels = reader.readList(GetCustomerOffersQuery.Offer.RESPONSE_FIELDS[9], LabelListItemReader)
        return GetCustomerOffersQuery.Offer(
            __typename = __typename,
            id = id,
            subtitle = subtitle,
            imageUrl = imageUrl,
            brand = brand,
            merchant = merchant,
            seller = seller,
            discount = discount,
            quantity = quantity,
            labels = labels
        )
    }
}
