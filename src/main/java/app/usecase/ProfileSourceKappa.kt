/*
 * Holds a NickNameRepository, exposed as the public profileRepository property.
 */
package app.usecase

import profile.NickNameRepository

class ProfileSourceKappa(val profileRepository: NickNameRepository)
