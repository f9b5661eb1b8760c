/*
 * The two answers of the electronic-statement choice on the subscription settings screen: the
 * settings rows (SubscriptionSettingItems) hand Y or N back to the screen, which reads Y alone.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

enum class ElectronicStatementIndicator { Y, N }
