/*
 * A single shared object that satisfies HtmlEvent and adds no members.
 */
package app.singleton

import html.HtmlEvent

object DefaultInstance: HtmlEvent
