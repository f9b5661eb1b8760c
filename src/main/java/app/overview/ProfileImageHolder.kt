/*
 * Wraps a ProfileImageRepository so callers receive it through one injected holder object.
 */
package app.overview

import app.investment2.ProfileImageRepository

class ProfileImageHolder(
    val profileImageRepository: ProfileImageRepository,
)
