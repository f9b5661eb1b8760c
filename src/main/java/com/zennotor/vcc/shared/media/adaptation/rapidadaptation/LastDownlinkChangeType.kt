package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

/** Which way the downlink bandwidth last moved. */
enum class LastDownlinkChangeType {
    NONE,
    UP,
    DOWN
}
