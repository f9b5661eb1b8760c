/*
 * Uploads the customer's profile image. app.profile.data.ProfileImageRepository implements it;
 * BaseProfileViewModel calls it through ProfileImageGateway.
 */
package app.investment2

import com.sc.core_model.Status
import java.io.File

interface ProfileImageRepository {
    suspend fun uploadProfileImage(file: File, fileName: String, contentType: String): Status?
}
