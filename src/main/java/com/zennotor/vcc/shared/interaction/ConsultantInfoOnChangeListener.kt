package com.zennotor.vcc.shared.interaction

/** Told when the consultant's name or other participant data changed. */
fun interface ConsultantInfoOnChangeListener {
    fun onConsultantInfoUpdated()
}
