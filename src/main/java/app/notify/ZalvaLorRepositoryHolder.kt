/*
 * Exposes a SessionIdSource through the single read-only property zalvaLorRepository.
 */
package app.notify

import app.datasource2.SessionIdSource

class ZalvaLorRepositoryHolder(val zalvaLorRepository: SessionIdSource)
