/*
 * Wraps a CIP query record in an Outcome. A profile becomes Success through CipMapper, otherwise
 * info becomes a Failure with its name and title. A null record, or one with neither, falls
 * through the elvis chain to a generic Failure, so the result is always Success or Failure.
 */
package app.mapper2

import app.network.response.Outcome
import app.session3.Converter2
import com.sc.core_model.entities.CipEntity
import com.sc.core_model.entities.NGError
import com.sc.core_network.apollo.GetCipQuery

object CipResultMapper :
    Converter2<Outcome<CipEntity>, GetCipQuery.CipRecord?> {
    override fun convert(input: GetCipQuery.CipRecord?): Outcome<CipEntity> {
        return toEntity(input)
    }

    fun toEntity(e: GetCipQuery.CipRecord?): Outcome<CipEntity> {
        return e?.run {
            profile?.run {
                Outcome.Success(CipMapper.toEntity(fragments.cipFields))
            }
        } ?: e?.run {
            info?.run {
                fragments.infoFields.run {
                    Outcome.Failure(NGError(name, title))
                }
            }
        } ?: Outcome.Failure(NGError("", ""))
    }
}
