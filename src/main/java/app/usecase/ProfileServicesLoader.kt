/*
 * Reads a bundled JSON asset, decodes it into local profile section data and maps that into a
 * successful profile section result.
 */
package app.usecase

import android.content.Context
import app.domain.fields.ProfileSectionEntity
import app.network.response.ApiResult
import app.profile.mapper.ProfileSectionMapper
import com.sc.feature_profile.domain.entities.ProfileSectionLocalEntity.LocalProfileSectionData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import profile.NickNameRepository

class ProfileServicesLoader(
    val profileRepository: NickNameRepository,
    val context: Context
) {
    fun loadProfileServices(): ApiResult<ProfileSectionEntity>? {
        
            // Reads the whole asset as text, and use closes the reader even if reading throws.
            val jsonString = context?.assets?.open("profile_services.json")
                ?.bufferedReader()
                ?.use { it.readText() }

            // Decoding throws a serialization exception if the JSON does not match
            // LocalProfileSectionData.
            val data = jsonString?.let { Json.decodeFromString<LocalProfileSectionData>(it) }
            // The non-null assertion means a missing decode result throws here rather than
            // returning null.
            val sections: ProfileSectionEntity =
                ProfileSectionMapper.toProfileSectionEntity(
                    data!!.profileData.section
                )

            return ApiResult.SuccessResult(
                sections,
                null
            )
        }
      }
