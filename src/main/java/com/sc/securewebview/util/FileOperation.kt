/*
 * Where an upload's file comes from: a new camera photo, the gallery, or the file library.
 */
package com.sc.securewebview.util

enum class FileOperation { CAMERA, GALLERY, FILE_LIBRARY }
