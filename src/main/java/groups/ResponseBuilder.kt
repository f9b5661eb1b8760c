/*
 * Written from its caller (ProfileController.handleItemClick): a tapped row of the grouped list.
 */
package groups

import com.xwray.groupie.Item

typealias ResponseBuilder = Item<*>
