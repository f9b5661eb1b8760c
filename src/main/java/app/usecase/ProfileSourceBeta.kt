/*
 * Holds a NickNameRepository, making it available through a public property.
 */
package app.usecase

import profile.NickNameRepository

class ProfileSourceBeta(val profileRepository: NickNameRepository)
