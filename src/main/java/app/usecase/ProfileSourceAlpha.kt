/*
 * Holds a NickNameRepository and exposes it as a public property.
 */
package app.usecase

import profile.NickNameRepository

class ProfileSourceAlpha(val profileRepository: NickNameRepository)
