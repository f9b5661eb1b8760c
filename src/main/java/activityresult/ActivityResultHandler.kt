/*
 * Receives the result code of the activity that MainActivity started with request code 3; the
 * part that starts that activity supplies the implementation.
 */
package activityresult

interface ActivityResultHandler {
    fun onResult(resultCode: Int)
}
