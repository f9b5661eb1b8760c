/*
 * Writes IcmProfileIdQuery.CredentialsData as two scalar fields, __typename then id, keyed by
 * their positions in FIELDS.
 */
package apollo.mutation

import com.sc.feature_authentication.apollo.IcmProfileIdQuery
import apollo.reader.k_2
import apollo.reader.p_2

class CredentialsMarshaller(private val data: IcmProfileIdQuery.CredentialsData) : k_2
{
    override fun a(writer: p_2)
    {
        writer.a(IcmProfileIdQuery.CredentialsData.FIELDS[0], data.__typename)
        writer.a(IcmProfileIdQuery.CredentialsData.FIELDS[1], data.id)
    }

}
