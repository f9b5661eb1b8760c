/*
 * Byte sizes: a kilobyte is 1024 bytes and a megabyte is 1024 × 1024.
 */
package com.zennotor.util

object CommonConstants {
    const val KILOBYTE = 1024
    const val MEGABYTE = 1048576
}
