package com.sc.feature_authentication.ui.onboarding.contact

// Default content type of the list items: the item is read, but no type is given
private fun listIndexKey(emailServer: List<String>): (Int) -> Any? = { index ->
    emailServer[index]
    null
}
