/*
 * Declares one operation that maps a link string to a nullable ActionResult.
 */
package app.resolver

import actions.ActionResult

interface LinkResolver {
    fun resolve(link: String): ActionResult?
}
