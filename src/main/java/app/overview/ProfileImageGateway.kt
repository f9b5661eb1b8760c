/*
 * Carries a ProfileImageRepository as a single public property for injection elsewhere.
 */
package app.overview

import app.investment2.ProfileImageRepository

class ProfileImageGateway(
    val profileImageRepository: ProfileImageRepository,
)
