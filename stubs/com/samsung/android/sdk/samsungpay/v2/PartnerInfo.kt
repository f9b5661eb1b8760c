/*
 * Stand-in for the Samsung Pay partner SDK (samsungpay v2, served by no registry): the partner's
 * service id and its extra data.
 */
package com.samsung.android.sdk.samsungpay.v2

import android.os.Bundle

class PartnerInfo(val serviceId: String, val data: Bundle?)
