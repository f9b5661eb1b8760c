/*
 * The kind of a request (declared nowhere in the tree; written from its one caller,
 * app/platform/DefaultRequestState, which starts from NONE: no request).
 */
package com.sc.ui_utils

enum class RequestType {
    NONE
}
