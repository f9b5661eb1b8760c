/*
 * Declares one operation that maps a link string to a nullable ActionResult.
 */
package app.resolver

import app.payment.ActionResult

interface LinkResolver {
    fun resolve(link: String): ActionResult?
}
