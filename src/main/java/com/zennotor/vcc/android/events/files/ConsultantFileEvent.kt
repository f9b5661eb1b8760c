/*
 * Event tagging a consultant file step with one Type constant, compared by value.
 */
package com.zennotor.vcc.android.events.files

data class ConsultantFileEvent(val type: Type) {
    enum class Type {
        PERMISSION, TAKEPHOTO, FINISH, CANCEL, ERROR
    }
}
