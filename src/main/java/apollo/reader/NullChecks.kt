/*
 * Throws a NullPointerException with the given message when obj is null.
 */
package apollo.reader

fun checkNotNull(obj: Any?, message: String?) {
    if (obj == null) {
        throw NullPointerException(message)
    }
}
