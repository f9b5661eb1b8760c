/*
 * Builds a ProductInfoFragment.ShippingInfo from the value for its first field plus a
 * ShippingFragmentRef wrapping DateFieldsReader's output, throwing NullPointerException if either
 * is null.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object SetupDateReader : (l_2) -> ProductInfoFragment.ShippingInfo {

    override fun invoke(reader: l_2): ProductInfoFragment.ShippingInfo {
        val name = reader.f(ProductInfoFragment.ShippingInfo.fields[0])!!;
        val data =reader.a(ProductInfoFragment.ShippingInfo.ShippingFragmentRef.fields[0], DateFieldsReader)!!
        val shippingFragmentRefData = ProductInfoFragment.ShippingInfo.ShippingFragmentRef(data)
      return  ProductInfoFragment.ShippingInfo(name, shippingFragmentRefData)

    }
}
