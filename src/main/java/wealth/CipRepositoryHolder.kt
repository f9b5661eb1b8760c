/*
 * Wraps one CipRepository in its own type, exposing it unchanged.
 */
package wealth

import app.sso.repository.CipRepository

class CipRepositoryHolder(val cipRepository: CipRepository)
