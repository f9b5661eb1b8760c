/*
 * Exposes one transaction assignee's status, update time, actor and action buttons from its stored
 * properties. The buttons property holds a JSON array that getActions turns into Action objects.
 * The actor is kept in a field and rebuilt only when its id changes.
 */
package com.belrazo.binder.model.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils2;

public class TransactionAssignee extends EntityBase {

    private BinderMember cachedActor;

    /**
     * One button entry; fields missing from the JSON read as empty strings because optString is
     * used.
     */
    public class Action {
        public String text;
        public String payload;
        public String uiStyle;
        public String btnType;
    }

    public int getStatus() {
        return super.getPropertyIntValue("status");
    }

    public Action[] getActions() {
        String actionsText = super.getProperty("buttons");
        Action[] actions = null;
        // Null is returned when buttons is empty or cannot be parsed as an array. For example,
        // [{"text":"OK"}] gives one Action with text "OK" and the other fields empty.
        if (!StringUtils2.isEmpty(actionsText)) {
            try {
                JSONArray actionArray = new JSONArray(actionsText);
                int count = actionArray.length();
                actions = new Action[count];
                for (int i = 0; i < count; i++) {
                    JSONObject object = actionArray.getJSONObject(i);
                    Action action = new Action();
                    action.text = object.optString("text");
                    action.payload = object.optString("payload");
                    action.btnType = object.optString("btn_type");
                    action.uiStyle = object.optString("ui_style");
                    actions[i] = action;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                actions = null;
            }
        }
        return actions;
    }

    public BinderMember getActor() {
        String actorId = super.getProperty("actor");
        // An empty actor id clears the cache and returns null. Otherwise the same BinderMember is
        // returned while the id still matches.
        if (StringUtils2.isEmpty(actorId)) {
            cachedActor = null;
        } else {
            if (cachedActor == null || !StringUtils2.equals(cachedActor.getId(), actorId)) {
                cachedActor = new BinderMember();
                cachedActor.setId(actorId);
                cachedActor.setObjectId(mObjectId);
            }
        }
        return cachedActor;
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }
}
