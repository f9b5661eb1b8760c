/*
 * Progress event for one transmission id; a plain class, so instances compare by reference.
 */
package com.zennotor.vcc.android.events.files

import java.util.UUID

class FileTransmissionProgressChangedEvent(val transmissionId: UUID, val currentProgress: Int) {}
