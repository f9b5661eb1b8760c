/*
 * Declares an empty class with an empty companion object.
 */
package com.sc.securewebview.util

class FileNames {

    companion object
}
