/*
 * Icon tag of the older RDC icon set that UIActionButton and UISummaryItemEntity can carry beside a
 * ProtonIcons value; no caller reads a member of it.
 */
package com.sc.ui_resources

import java.io.Serializable

interface RdcIcon : Serializable
