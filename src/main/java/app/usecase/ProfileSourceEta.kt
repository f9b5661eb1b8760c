/*
 * Holds a NickNameRepository, exposed through the public profileRepository property.
 */
package app.usecase

import profile.NickNameRepository

class ProfileSourceEta(val profileRepository: NickNameRepository)
