/*
 * Describes a user's entry for a flow, which points at both a flow board and a flow object stored
 * on that board. getFlow builds a BinderFlow whose object id is the flow board. Whenever getFlow
 * rebuilds, it also primes the cached binder id, which getBinderId otherwise loads lazily.
 */
package com.belrazo.binder.model.entity;

import util.StringUtils2;

/**
 * The data class for User Flow entity.
 */
public class UserFlow extends EntityBase {
    /**
     * Loaded once from user_flow_board_id; a null read is retried on the next call.
     */
    private String binderId;
    private BinderFlow flow;

    /**
     * Get the flow board id of this <code>User Flow</code>
     */
    private String getFlowBoardId() {
        return super.getProperty("user_flow_board");
    }

    /**
     * Get the binder id of this <code>User Flow</code>
     */
    public String getBinderId() {
        if (binderId == null) {
            binderId = super.getProperty("user_flow_board_id");
        }
        return binderId;
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public BinderFlow getFlow() {
        String flowObjectId = super.getProperty("user_flow_flow");
        if (!StringUtils2.isEmpty(flowObjectId)) {
            // The cached flow is rebuilt only when the stored flow id changes. An empty id leaves
            // the field untouched, so the last built flow, or null, is returned.
            if (flow == null || !StringUtils2.isEqual(flow.getId(), flowObjectId)) {
                flow = new BinderFlow();
                flow.setId(flowObjectId);
                flow.setObjectId(getFlowBoardId());
                // loads and caches the binder id
                getBinderId();
            }
        }
        return flow;
    }

    public InnerBinder getInnerBinder() {
        // A new InnerBinder bound to the flow board is created on each call.
        InnerBinder innerBinder = new InnerBinder();
        innerBinder.setObjectId(getFlowBoardId());
        return innerBinder;
    }

    public long getLastFeedUpdatedTime() {
        return super.getPropertyLongValue("timestamp");
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    public boolean isBookmarked() {
        return super.getPropertyBoolValue("is_bookmarked");
    }
}
