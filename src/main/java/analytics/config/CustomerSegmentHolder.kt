/*
 * Holds customer segment details alongside a current segment name.
 */
package analytics.config

import com.sc.analytics.model.CustomerSegmentCustomDetail

class CustomerSegmentHolder {
    var customerSegments: List<CustomerSegmentCustomDetail> = emptyList()
    var segmentName: String = ""
}
