/*
 * A RequestKey built from a UUID that holds a DrawableTarget.
 */
package app.image

import drawable.target.DrawableTarget
import java.util.UUID

class RequestTarget(
    uuid: UUID,
    val target: DrawableTarget<*>
) : RequestKey
