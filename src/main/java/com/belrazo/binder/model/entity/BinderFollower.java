/*
 * Wraps a binder follower's EntityBase properties: access time and the bookmark flag are read
 * directly, while the actor and flow are built from stored ids and kept in fields, so repeated
 * calls return the same instance until the id changes.
 */
package com.belrazo.binder.model.entity;

import util.StringUtils2;

public class BinderFollower extends EntityBase {
    private UserObject actor;

    private BinderFlow flow;

    /**
     * Get when the follower accessed the binder last time.
     *
     * @return last access date
     */
    public long getAccessTime() {
        return super.getPropertyLongValue("accessed_time");
    }

    /**
     * Get the actor.
     *
     * @return the actor user of the follower
     */
    public UserObject getActor() {
        // Reuses the cached actor while its id matches the property; an empty id clears the cache
        // and returns null.
        String actorId = super.getProperty("actor");
        if (StringUtils2.isEmpty(actorId)) {
            actor = null;
        } else if (actor == null || !StringUtils2.equals(actor.getId(), actorId)) {
            actor = new UserObject(mObjectId,actorId);
        }

        return actor;
    }

    /**
     * Get the flow that the follower is assigned to
     *
     * @return the flow that the follower is assigned
     */
    public BinderFlow getFlow() {
        // Same caching as getActor. The rebuilt flow gets this follower's object id, so it points
        // at the same binder object.
        String flowId = super.getProperty("current_flow");
        if (StringUtils2.isEmpty(flowId)) {
            flow = null;
        } else if (flow == null || !StringUtils2.equals(flow.getId(), flowId)) {
            flow = new BinderFlow();
            flow.setId(flowId);
            flow.setObjectId(mObjectId);
        }

        return flow;
    }

    /**
     * Check if the follower is bookmarked
     *
     * @return true if the follower is bookmarked, otherwise return false.
     */
    public boolean isBookmarked() {
        return super.getPropertyBoolValue("is_bookmarked");
    }
}
