/*
 * Writes a CtaLink's four strings at indices 0 to 3 of CtaLink.fields, mirroring CtaLink.fromReader
 * (written from its callers, HoldingWriter and HoldingSummaryWriter).
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CtaLinkWriter(val fragment: CtaLink) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CtaLink.fields[0], fragment.__typename)
        writer.writeString(CtaLink.fields[1], fragment.label)
        writer.writeString(CtaLink.fields[2], fragment.link)
        writer.writeString(CtaLink.fields[3], fragment.deeplink)
    }
}
