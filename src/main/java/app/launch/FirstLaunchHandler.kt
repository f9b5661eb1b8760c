/*
 * Handles the deep link parameters of the first launch after sign-in; they are set before the
 * handler runs.
 */
package app.launch

interface FirstLaunchHandler {
    var params: Map<String, String>?
}
