/*
 * Exposes a ClickToCallTokenSource through one read-only property, clickToCallRepository.
 */
package app.notify

import app.datasource2.ClickToCallTokenSource

class ClickToCallRepositoryHolder(val clickToCallRepository: ClickToCallTokenSource)
