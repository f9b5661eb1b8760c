/*
 * Groups a StorageQueryApi and a UserRepository so they can be passed together.
 */
package app.melvavo.session

import app.investment2.UserRepository
import app.remote3.StorageQueryApi

class MelvaVoDependencies(
    val melvaVoRepository: StorageQueryApi,
    val userRepository: UserRepository
)
