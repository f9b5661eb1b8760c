/*
 * Converts an installment-detail fragment into OnGoingInstalments, with one InstalmentEntity per
 * list entry. A null detail or a null list yields an empty mutable list. Prices are copied
 * directly, while discount and original price are parsed into BigDecimal.
 */
package mapper

import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.InstalmentEntity
import com.sc.core_model.entities.OnGoingInstalments
import com.sc.core_network.apollo.fragment.InstallmentDetail
import mapping.Converter
import java.math.BigDecimal

object OnGoingInstalmentsMapper : Converter<OnGoingInstalments, InstallmentDetail?> {

    override fun convert(input: InstallmentDetail?): OnGoingInstalments = toEntity(input)

    fun toEntity(instalmentDetail: InstallmentDetail?): OnGoingInstalments {
        // Every entry yields an entity, even when its fragment is missing
        val instalmentEntities =
            instalmentDetail?.onGoingInstallments?.map { onGoingInstalment: InstallmentDetail.OnGoingInstallment? ->
                onGoingInstalment?.fragments?.onGoingInstallment.let {
                    // Shipping info is built only when the reference fragment exists, and its
                    // value is cast to Number.
                    InstalmentEntity(
                        brand = it?.brand,
                        description = it?.description,
                        imageUrl = it?.imageUrl,
                        code = it?.code,
                        price = it?.price,
                        currency = it?.currency,
                        // Values that cannot be parsed become null
                        discount = runCatching {
                            // A null discount becomes the string "null", the BigDecimal
                            // constructor throws, and runCatching returns null; "12.50" parses to
                            // 12.50.
                            BigDecimal(it?.discount.toString())
                        }.getOrNull(),
                        originalPrice = runCatching {
                            BigDecimal(it?.originalPrice.toString())
                        }.getOrNull(),
                        minPrice = it?.minPrice,
                        maxPrice = it?.maxPrice,
                        weight = it?.weight,
                        shippingInfo = it?.shippingInfo?.reference?.
                        fragment?.let { shippingInfo ->
                            DateEntity(
                                value = shippingInfo.value as Number,
                                note = shippingInfo.note
                            )
                        }
                    )
                }
            }

        // The elvis default applies when the detail or its list is null.
        return OnGoingInstalments(instalmentEntities = instalmentEntities
            ?: mutableListOf())
    }
}
