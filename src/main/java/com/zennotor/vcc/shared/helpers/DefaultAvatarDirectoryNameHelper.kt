package com.zennotor.vcc.shared.helpers

/** Directories of the default avatars on the server; the name is the directory name. */
enum class DefaultAvatarDirectoryNameHelper {
    DefaultCustomer,
    WaitingConsultants
}
