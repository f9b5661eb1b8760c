/*
 * Turns a network service field into a LinkedItem by checking which of its optional variants is
 * set, and convert delegates to toServiceItemEntity. The checks run in a fixed order of string,
 * boolean, error and nested, so if several variants are set the first one wins. When none is set,
 * the field becomes a plain StringItem2 built from its own type and label.
 */
package app.profile.mapper

import com.sc.core_network.apollo.fragment.Services
import app.domain.fields.NestedItem
import fields.BooleanItem
import app.domain.fields.LinkedItem
import fields.StringErrorItem
import fields.StringItem2
import app.session3.Converter2

object ServiceItemMapper: Converter2<LinkedItem, Services.Field2> {
    override fun convert(value: Services.Field2): LinkedItem {
        return toServiceItemEntity(value)
    }

    fun toServiceItemEntity(field: Services.Field2): LinkedItem {
        val s = field.stringItem
        if(s != null) {
            return StringItem2(
                type = s.type,
                label = s.label,
                description = s.description,
                hintId = s.hint ?: "",
            )
        }
        val b = field.booleanItem
        if(b != null) {
            return BooleanItem(
                type = b.type,
                label = b.label,
                description = b.description,
                hintId = b.hint,
                isRedemptionPaymentCTA = b.enabled
            )
        }
        val e = field.stringErrorItem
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
        val n = field.nestedItem
        if(n != null) {
            return NestedItem(
                type = n.type,
                label = n.label,
                description = n.description,
                hintId = n.hint,
                items = n.items?.map{ c ->
                    NestedItem(
                        c.subItem?.label ?: "",
                        c.subItem?.value ?: "",
                        null,
                        c.subItem?.description ?: ""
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
