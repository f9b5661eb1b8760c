/*
 * Which kind of activity result FileSystemManagerImpl.handleActivityResult is handling: a file
 * picked from the library or a photo taken with the camera.
 */
package com.sc.util

enum class ActivityResultType {
    FileLibrary,
    Camera,
}
