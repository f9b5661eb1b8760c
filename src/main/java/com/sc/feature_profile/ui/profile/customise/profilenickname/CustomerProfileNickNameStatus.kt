/*
 * Where the profile nickname screen stands: Entry while editing, LoadError when the profile could
 * not be loaded, Success once the new nickname is saved, Fail when the server refuses it and Error
 * when the update call fails (CustomerProfileNickNameViewModel sets them, the screen draws them).
 */
package com.sc.feature_profile.ui.profile.customise.profilenickname

enum class CustomerProfileNickNameStatus {
    Entry,
    LoadError,
    Success,
    Fail,
    Error
}
