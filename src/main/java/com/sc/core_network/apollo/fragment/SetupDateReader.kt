/*
 * Builds a ProductInfoFragment.ShippingInfo from the value for its first field plus a
 * ShippingFragmentRef wrapping DateFieldsReader's output, throwing NullPointerException if either
 * is null.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SetupDateReader : (ResponseReader) -> ProductInfoFragment.ShippingInfo {

    override fun invoke(reader: ResponseReader): ProductInfoFragment.ShippingInfo {
        val name = reader.readString(ProductInfoFragment.ShippingInfo.responseFields[0])!!;
        val data =reader.readFragment(ProductInfoFragment.ShippingInfo.ShippingFragmentRef.responseFields[0], DateFieldsReader)!!
        val shippingFragmentRefData = ProductInfoFragment.ShippingInfo.ShippingFragmentRef(data)
      return  ProductInfoFragment.ShippingInfo(name, shippingFragmentRefData)

    }
}
