/*
 * Flattens a product-summary fragment into an MPFEntity. Most fields are copied straight across.
 * The main image, collection and brand sub-fragments are each rebuilt as a MoneyEntity whose
 * indicator goes through the local toCreditDebit. The constructor is called by position, so the
 * argument order in the return call decides which entity field each value fills. The order in
 * which the values are read plays no part.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MPFEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.fragment.ProductSummaryFragment
import com.sc.core_network.apollo.type.CreditDebitIndicator

object MpfMapper : Converter2<MPFEntity, ProductSummaryFragment.ProductFields> {
    override fun convert(product: ProductSummaryFragment.ProductFields): MPFEntity {
        val imageUrl = product.imageUrl
        val name = product.name
        // A break anywhere in this chain, or in the collection chain below, leaves that slot null
        // instead of failing.
        val mainImage = product.mainImage?.fragments?.imageDetails?.let {
            MoneyEntity(it.currency.toString(), it.amount, it.indicator.toCreditDebit())
        }
        val collectionImageDetails =
            product.collection?.fragments?.collectionDetails?.let {
                MoneyEntity(it.currency.toString(), it.amount, it.indicator.toCreditDebit())
            }
        val slug = product.slug
        val barcode = product.barcode
        val description = product.description
        val productId = product.productId
        val status = product.status
        val typename = product.typename
        val thumbnailUrl = product.thumbnailUrl
        // The brand amount is read without safe calls, so amount is always built.
        val amount = product.brand.fragments.brandDetails.let {
            MoneyEntity(it.currency.toString(), it.amount, it.indicator.toCreditDebit())
        }
        val currency = product.currency
        // The balance status is fixed to Normal for every product. Nothing in the fragment changes
        // it.
        val balanceStatus = BalanceStatusEntity.Normal
        val note = product.note
        val externalUrl = product.externalUrl

        val tags: List<String> = product.tags

        // The slots that the fragment does not fill get constants here: null in three places, an
        // empty string and an empty list.
        return MPFEntity(
            name,
            description,
            imageUrl,
            barcode,
            mainImage,
            collectionImageDetails,
            note,
            externalUrl,
            productId,
            slug,
            typename,
            status,
            thumbnailUrl,
            null,
            amount,
            currency,
            balanceStatus,
            "",
            tags,
            null,
            null,
            emptyList()
        )
    }
}

// Debit and credit map directly; a missing or other indicator falls back to Default.
private fun CreditDebitIndicator?.toCreditDebit(): CreditDebit = when (this) {
    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
    else -> CreditDebit.Default
}
