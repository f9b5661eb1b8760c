/*
 * Holds one UserRepository as a single field.
 */
package app.feature.onboarding

import app.investment2.UserRepository

class UserProfileHolder(val userRepository: UserRepository)
