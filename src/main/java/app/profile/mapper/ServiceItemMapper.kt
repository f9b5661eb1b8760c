/*
 * Turns a network service field into a LinkedItem by checking which of its optional variants is
 * set, and convert delegates to toServiceItemEntity. The checks run in a fixed order of string,
 * boolean, error and nested, so if several variants are set the first one wins. When none is set,
 * the field becomes a plain StringItem2 built from its own type and label.
 */
package app.profile.mapper

import com.sc.core_network.apollo.fragment.Services
import app.domain.fields.NestedItem
import app.domain.fields.BooleanItem
import app.domain.fields.LinkedItem
import app.domain.fields.StringErrorItem
import app.domain.fields.StringItem2
import app.session3.Converter2

object ServiceItemMapper: Converter2<LinkedItem, Services.Field> {
    override fun convert(value: Services.Field): LinkedItem {
        return toServiceItemEntity(value)
    }

    fun toServiceItemEntity(field: Services.Field): LinkedItem {
        val s = field.asStringItem
        if(s != null) {
            return StringItem2(
                type = s.type,
                label = s.label,
                description = s.description,
                hintId = s.hint ?: "",
            )
        }
        val b = field.asBooleanItem
        if(b != null) {
            return BooleanItem(
                type = b.type,
                label = b.label,
                description = b.description,
                hintId = b.hint,
                isRedemptionPaymentCTA = b.enabled
            )
        }
        val e = field.asStringErrorItem
        if(e != null) {
            return StringErrorItem(
                type = e.type,
                label = e.label,
                description = e.description,
                code = e.code,
                hintId = e.hint,
                message = e.message
            )
        }
        val n = field.asNestedItem
        if(n != null) {
            return NestedItem(
                type = n.type,
                label = n.label,
                description = n.description,
                hintId = n.hint,
                items = n.subItems?.map{ c ->
                    // The fragment's sub-item (SubItem2) has a label but no value or description.
                    NestedItem(
                        c.asStringItem1?.label ?: "",
                        "",
                        null,
                        ""
                    )
                } ?: emptyList()
            )
        }
        return StringItem2(
            type = field.type,
            label = field.label,
            description = null,
            hintId = "",
        )
    }
}
