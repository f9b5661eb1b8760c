/*
 * Implements the image repository by passing uploads straight to the upload client and returning
 * its result unchanged.
 */
package app.profile.data

import com.sc.feature_profile.data.client.ProfileImageUploadClient
import client.ProfileImageDownloadClient
import java.io.File

class ProfileImageRepository(
    profileImageDownloadClient: ProfileImageDownloadClient,
    private val profileProfileImageUploadClient: ProfileImageUploadClient,
) : app.investment2.ProfileImageRepository {

    /**
     * Return type is inferred from the client's uploadImage call.
     */
    override suspend fun uploadProfileImage(
        file: File,
        fileName: String,
        contentType: String
    ) = profileProfileImageUploadClient.uploadImage(file, fileName, contentType)
}
