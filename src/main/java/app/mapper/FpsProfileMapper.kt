/*
 * Copies FpsProfileResponse into FpsProfileEntity. A null fpsProfileVOList becomes an empty list,
 * and introVO passes through as is.
 */
package app.mapper

import app.session3.Converter2
import com.sc.core_model.entities.FpsProfileEntity
import com.sc.core_model.entities.FpsProfileResponse

class FpsProfileMapper: Converter2<FpsProfileEntity, FpsProfileResponse> {
    override fun convert(result: FpsProfileResponse): FpsProfileEntity {
        return FpsProfileEntity(
            fpsProfileList = result.fpsProfileVOList ?: emptyList(),
            introVO = result.introVO
        )
    }
}
