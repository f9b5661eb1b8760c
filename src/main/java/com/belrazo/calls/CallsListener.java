/*
 * Two callbacks, each handed an untyped List of calls.
 */
package com.belrazo.calls;

import java.util.List;

public interface CallsListener {
    void onCallsReceived(List list);
    void onCallsUpdated(List list);
}
