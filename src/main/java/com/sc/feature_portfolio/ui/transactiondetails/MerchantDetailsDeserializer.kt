/*
 * Maps a JSON value to a MerchantDetailsEntity by reading one string member from the first element
 * of a JSON array. A null input or an empty array yields an entity built with null instead.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import eqwhbtf.an_2
import app.wallet.registration.MerchantDetailsEntity
import serialization.ApolloTagMapper
import serialization.JsonObject
import serialization.JsonValue

class MerchantDetailsDeserializer : ApolloTagMapper<MerchantDetailsEntity> {
    override fun deserialize(json: JsonValue?): MerchantDetailsEntity {
        return if (json != null && json.asArray().elements.isNotEmpty()) {
            val jsonArray = json.asArray()
            val jsonObject: JsonObject =
                jsonArray.elements[0].asObject()
            val merchantDetailsEntity = MerchantDetailsEntity(
                jsonObject.members[an_2.a(31282)].asString()
            )
            merchantDetailsEntity
        } else {
            MerchantDetailsEntity(null)
        }
    }
}
