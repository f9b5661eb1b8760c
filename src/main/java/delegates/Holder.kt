package delegates

/**
 * A `Holder` object that provides a singleton instance.
 * This pattern ensures that only one instance of `Holder` exists
 * throughout the application's lifecycle.
 */
object Holder
