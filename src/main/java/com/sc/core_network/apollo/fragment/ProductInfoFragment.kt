/*
 * Holds one product record as an immutable data class whose companion lists Apollo ResponseField
 * entries, one per constructor property and in the same order. ShippingInfo nests inside it and
 * wraps a ShippingFragmentRef, whose single FRAGMENT entry stands for a separate LongValue object.
 * Each level has its own responseFields array and its own toString, which joins literal pieces
 * from an_2.a with the property values.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import eqwhbtf.an_2
import java.math.BigDecimal

/**
 * Only name is non-null. The twelve properties after it accept null, and discount and
 * originalPrice are typed Any? rather than a number type.
 */
data class ProductInfoFragment(
    val name: String,
    val brand: String?,
    val description: String?,
    val imageUrl: String?,
    val code: String?,
    val price: BigDecimal?,
    val currency: String?,
    val discount: Any?,
    val originalPrice: Any?,
    val minPrice: BigDecimal?,
    val maxPrice: BigDecimal?,
    val weight: BigDecimal?,
    val shippingInfo: ShippingInfo?
) {
    /**
     * Both text and reference are non-null, so a ShippingInfo can't be built without its nested
     * fragment holder.
     */
    data class ShippingInfo(
        val text: String,
        val reference: ShippingFragmentRef
    ) {
        data class ShippingFragmentRef(
            val fragment: LongValue
        ) {
            /**
             * String concatenation renders the LongValue through that type's own toString, so this
             * output depends on it.
             */
            override fun toString(): String =
                an_2.a(41965) + fragment + an_2.a(41966)

            companion object {
                // The FRAGMENT entry uses the full constructor with no arguments, an optional flag
                // of false and no conditions.
                @JvmField
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(41963),
                        an_2.a(41964),
                        emptyList()
                    )
                )
            }
        }

        override fun toString(): String =
            an_2.a(21545) + text + an_2.a(21546) + reference + an_2.a(21547)

        companion object {
            // @JvmField makes each responseFields array a static field on the enclosing class, so
            // Java code reads it without a companion getter.
            @JvmField
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(21544), an_2.a(21544), null, false, null),
                ResponseField.forString(an_2.a(21544), an_2.a(21544), null, false, null)
            )
        }
    }

    /**
     * Values appear in declaration order. A null property is written as the text null, because
     * Kotlin string plus does that for a nullable operand.
     */
    override fun toString(): String =
        an_2.a(35660) + name + an_2.a(35661) + brand + an_2.a(35662) + description +
            an_2.a(35663) + imageUrl + an_2.a(35664) + code + an_2.a(35665) + price +
            an_2.a(35666) + currency + an_2.a(35667) + discount + an_2.a(35668) + originalPrice +
            an_2.a(35669) + minPrice + an_2.a(35670) + maxPrice + an_2.a(35671) + weight +
            an_2.a(35672) + shippingInfo + an_2.a(35673)

    companion object {
        // The 13 entries match the 13 constructor properties by position. For example, the sixth
        // entry uses CustomType.DECIMAL for price, the eighth and ninth use CustomType.LONG for
        // discount and originalPrice, and the tenth to twelfth use DECIMAL for minPrice, maxPrice
        // and weight. The trailing flag is false only for the first entry, which matches name
        // being the only non-null property. Reordering the properties without reordering this
        // array breaks that pairing.
        @JvmField
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString(an_2.a(35647), an_2.a(35647), null, false, null),
            ResponseField.forString(an_2.a(35648), an_2.a(35648), null, true, null),
            ResponseField.forString(an_2.a(35649), an_2.a(35649), null, true, null),
            ResponseField.forString(an_2.a(35650), an_2.a(35650), null, true, null),
            ResponseField.forString(an_2.a(35651), an_2.a(35651), null, true, null),
            ResponseField.forCustomType(an_2.a(35652), an_2.a(35652), null, true, CustomType.DECIMAL, null),
            ResponseField.forString(an_2.a(35653), an_2.a(35653), null, true, null),
            ResponseField.forCustomType(an_2.a(35654), an_2.a(35654), null, true, CustomType.LONG, null),
            ResponseField.forCustomType(an_2.a(35655), an_2.a(35655), null, true, CustomType.LONG, null),
            ResponseField.forCustomType(an_2.a(35656), an_2.a(35656), null, true, CustomType.DECIMAL, null),
            ResponseField.forCustomType(an_2.a(35657), an_2.a(35657), null, true, CustomType.DECIMAL, null),
            ResponseField.forCustomType(an_2.a(35658), an_2.a(35658), null, true, CustomType.DECIMAL, null),
            ResponseField.forObject(an_2.a(35659), an_2.a(35659), null, true, null)
        )
    }
}
