/*
 * Holds imageLoader and referenceCounter as properties; the logger argument is accepted but not
 * stored.
 */
package memory.cache

import app.memory.Logger
import memory.bitmap.BitmapReferenceCounter

class CacheDependencies(val imageLoader: coil.b_2, val referenceCounter: BitmapReferenceCounter, logger: Logger?)
