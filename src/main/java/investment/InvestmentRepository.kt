/*
 * What the investment overview reaches single sign-on to the wealth platform through (the overview
 * view model calls it its SSO use case): the SSO repository.
 */
package investment

import app.sso.domain.SsoRepository

class InvestmentRepository(val ssoRepository: SsoRepository)
