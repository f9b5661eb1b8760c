/*
 * A single shared object that satisfies HtmlEvent and adds no members.
 */
package app.singleton

import webcontent.HtmlEvent

object DefaultInstance: HtmlEvent
