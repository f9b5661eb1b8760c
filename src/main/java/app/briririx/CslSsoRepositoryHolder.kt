/*
 * Exposes an SsoUrlRepository through the cslSSORepository property, with no other behavior.
 */
package app.briririx

import app.sso.repository.SsoUrlRepository

class CslSsoRepositoryHolder(val cslSSORepository: SsoUrlRepository)
