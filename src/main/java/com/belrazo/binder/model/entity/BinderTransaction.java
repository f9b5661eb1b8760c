/*
 * Models a multi-step transaction in a binder: title, content, dates and flags come from entity
 * properties, and the related creator and feed objects are rebuilt from id properties. getSteps
 * loads the step list through a RETRIEVE_LIST request and sorts it by order number. isAssignedToMe
 * walks those sorted steps to decide whether the current user owns the earliest step still waiting
 * for action. The nested Step class exposes a step's assignee, its actions as JSON and its action
 * logs. Step's getSubmittedAction matches a log's clicked button id against the action list.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import app.util.ListIndexHelpers;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BinderTransaction extends EntityBase {
    private BinderMember creator;
    private BinderFeed feed;
    /**
     * Orders steps ascending by their order_number property; equal numbers compare as 0, so
     * Collections.sort keeps their relative order.
     */
    private Comparator stepComparator = new Comparator() {
        public int compareSteps(BinderTransaction.Step step1, BinderTransaction.Step step2) {
            int no1 = step1.getOrderNumber();
            int no2 = step2.getOrderNumber();
            if (no1 < no2) return -1;
            if (no1 > no2)
                return 1;
            return 0;
        }

        @Override
        public int compare(Object object1, Object object2) {
            return compareSteps((BinderTransaction.Step) object1, (BinderTransaction.Step) object2);
        }
    };

    public String getContent() {
        return super.getProperty("content");
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public BinderMember getCreator() {
        String creatorId = super.getProperty("creator");
        // An empty creator id clears the cache, and a different id builds a new BinderMember.
        if (StringUtils2.isEmpty(creatorId)) {
            this.creator = null;
        } else if ((this.creator == null) || (!StringUtils2.isEqual(this.creator.getId(), creatorId))) {
            this.creator = new BinderMember();
            this.creator.setId(creatorId);
            this.creator.setObjectId(mObjectId);
        }

        return this.creator;
    }

    /**
     * Never returns null: an empty or unparsable display_status yields an empty JSONObject, and
     * parse errors are only printed.
     */
    public JSONObject getDisplayStatus() {
        JSONObject jo = new JSONObject();
        String ps = super.getProperty("display_status");
        try {
            if (!(StringUtils2.isEmpty(ps))) {
                jo = new JSONObject(ps);
            }
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        return jo;
    }

    public long getExpiryDate() {
        return super.getPropertyLongValue("expiration_date");
    }

    public BinderFeed getFeed() {
        String feedId = super.getProperty("transaction_main_feed");
        if (StringUtils2.isEmpty(feedId)) {
            this.feed = null;
        } else if ((this.feed == null) || (!StringUtils2.isEqual(this.feed.getId(), feedId))) {
            this.feed = new BinderFeed();
            this.feed.setId(feedId);
            this.feed.setObjectId(mObjectId);
        }

        return this.feed;
    }

    public List<BinderReference> getReferences() {
        List references = new ArrayList<BinderReference>();
        List<String> referenceIds = super.getPropertyStringArrayValue("transaction_references");
        if (referenceIds != null) {
            for (String referenceId : referenceIds) {
                BinderReference reference = new BinderReference();
                reference.setId(referenceId);
                reference.setObjectId(mObjectId);

                List<EntityBase> files = reference.getFiles();
                if (!(reference.isOriginalFileDeleted())) {
                    if ((files != null) && (!(files.isEmpty())))
                        references.add(reference);
                }
            }
        }
        return references;
    }

    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public List<Step> getSteps() {
        final List steps = new ArrayList<BinderTransaction.Step>();
        JsonRequest request = RequestFactory.createRequest("RETRIEVE_LIST", UUID.randomUUID().toString());
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("property", "steps");
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData rdata = response.getDatas();
                    List<JsonResponseData> listDatas = rdata.datasWithKey("steps");
                    if (listDatas != null) {
                        for (JsonResponseData itemData : listDatas) {
                            String itemId = itemData.stringValueWithKey("id");

                            BinderTransaction.Step step = new BinderTransaction.Step();
                            step.setId(itemId);
                            step.setObjectId(mObjectId);

                            steps.add(step);
                        }
                    }
                }
            }
        }
        );
        // Sorts the steps the listener has added by order number using stepComparator;
        // isAssignedToMe relies on this ascending order.
        Collections.sort(steps, this.stepComparator);
        return steps;
    }

    public String getTitle() {
        return super.getProperty("title");
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    public boolean isActive() {
        return super.getPropertyBoolValue("is_active");
    }

    /**
     * Scans steps in ascending order, skipping those without an assignee or with any action log.
     * The order number of the first remaining step is recorded. The method returns true when the
     * transaction is active and the current user is assignee of a remaining step with that same
     * number.
     */
    public boolean isAssignedToMe() {
        List<Step> steps = getSteps();
        if (steps != null) {
            boolean active = isActive();
            // Integer.MIN_VALUE marks that no pending step has been seen yet.
            int stepOrderNumber = -2147483648;
            for (Step step : steps) {
                UserObject o = step.getAssignee();
                if (o != null) {
                    boolean assignedToMe = o.isMyself();
                    List<ActionLog> logs = step.getActionLogs();
                    ActionLog log = null;
                    if (logs != null) {
                        if (logs.size() > 0) {
                            log = logs.get(0);
                        }
                    }
                    // A step with at least one action log counts as done and cannot set the
                    // pending order number.
                    if (log != null) continue;
                    int currStepOrderNumber = step.getOrderNumber();
                    if (stepOrderNumber == -2147483648)
                        stepOrderNumber = currStepOrderNumber;
                    // Example: with steps ordered 1 (logged), 2 (other user) and 2 (me), order 2
                    // is recorded at the second step and the third step matches, giving true. With
                    // steps 1 (other user, no log) and 2 (me), the recorded order is 1 and the
                    // result is false.
                    if ((assignedToMe) && (active)) {
                        if (stepOrderNumber == currStepOrderNumber)
                            return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isExpired() {
        return super.getPropertyBoolValue("is_expired");
    }

    /**
     * One recorded button click on a step, identified by the clicked button id and its timestamp.
     */
    public static class ActionLog extends EntityBase {
        public String getClickBtnId() {
            return super.getProperty("click_btn_id");
        }

        public long getClickBtnTime() {
            return super.getPropertyLongValue("click_btn_timestamp");
        }
    }

    public static class Step
            extends EntityBase {
        private BinderMember assignee;
        /**
         * Parsed once from the actions property and then reused; it stays null while the property
         * is empty or fails to parse, so later calls try again.
         */
        private JSONArray actions;

        /**
         * Wraps each id in action_logs as an ActionLog sharing this step's object id; returns
         * null, not an empty list, when there are none.
         */
        public List<BinderTransaction.ActionLog> getActionLogs() {
            List<String> logIds = super.getPropertyStringArrayValue("action_logs");
            if ((logIds != null) && (logIds.size() > 0)) {
                List logs = new ArrayList<BinderTransaction.ActionLog>();
                for (String logId : logIds) {
                    BinderTransaction.ActionLog log = new BinderTransaction.ActionLog();
                    log.setId(logId);
                    log.setObjectId(mObjectId);

                    logs.add(log);
                }
                return logs;
            }
            return null;
        }

        public String getActionStyle() {
            return super.getProperty("action_style");
        }

        public JSONArray getActions() {
            if (this.actions == null) {
                String aStr = super.getProperty("actions");
                if (!(StringUtils2.isEmpty(aStr))) {
                    try {
                        this.actions = new JSONArray(aStr);
                    } catch (JSONException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
            return this.actions;
        }

        /**
         * Unlike the other cached lookups, an empty assignee id leaves the previously cached
         * member in place instead of clearing it.
         */
        public BinderMember getAssignee() {
            String assigneeId = super.getProperty("assignee");
            if (!(StringUtils2.isEmpty(assigneeId)))
                if ((this.assignee == null) || (!StringUtils2.isEqual(this.assignee.getId(), assigneeId))) {
                    this.assignee = new BinderMember();
                    this.assignee.setId(assigneeId);
                    this.assignee.setObjectId(mObjectId);
                }
            return this.assignee;
        }

        public int getOrderNumber() {
            return super.getPropertyIntValue("order_number");
        }

        /**
         * Takes the log chosen by ListIndexHelpers.getFromEnd with -1 and returns the first entry
         * in getActions whose id string equals that log's click_btn_id. Returns null when there
         * are no logs, no actions or no match. A JSON error stops the scan and is only printed,
         * leaving null.
         */
        public JSONObject getSubmittedAction() {
            List<BinderTransaction.ActionLog> logs = getActionLogs();
            BinderTransaction.ActionLog lastLog = null;
            if ((logs != null) && (logs.size() > 0)) {
                lastLog = (BinderTransaction.ActionLog) ListIndexHelpers.getFromEnd(logs, -1);
            }
            JSONObject result = null;
            if (lastLog != null) {
                JSONArray actions = getActions();
                if (actions != null) {
                    try {
                        for (int i = 0; i < actions.length(); ++i) {
                            JSONObject item = actions.getJSONObject(i);
                            if (item == null) continue;
                            String id = item.optString("id");
                            if (!(StringUtils2.isEqual(lastLog.getClickBtnId(), id))) continue;
                            result = item;
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }
}
