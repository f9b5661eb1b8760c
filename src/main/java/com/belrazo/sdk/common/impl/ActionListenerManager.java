/*
 * Process-wide registry that maps a tag and an entity id to any object, so separate components can
 * store an object and later find it. The key is the two parts joined, each first passed through
 * StringUtils.avoidNull. The map is a ConcurrentHashMap, so calls from different threads need no
 * outside locking. Callers put an object after creating it and remove it when done; nothing here
 * removes entries on its own.
 */
package com.belrazo.sdk.common.impl;

import android.text.TextUtils;

import com.belrazo.binder.ui.util.StringUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class ActionListenerManager {
    public static final String TAG_MEET_SESSION = "MeetSession";

    public static final String TAG_CHAT_CONTROLLER = "ChatController";
    public static final String TAG_MEET_CONTROLLER = "MeetSessionController";
    /**
     * Same string as TAG_MEET_CONTROLLER, so both tags build the same keys and reach the same
     * entries.
     */
    public static final String TAG_MEET_SESSION_CONTROLLER = "MeetSessionController";
    public static final String TAG_MEET_RING_CONTROLLER = "MeetRingController";
    public static final String TAG_TODO_CONTROLLER = "TodoController";
    public static final String TAG_MYFAVORITES_CONTROLLER = "MyFavoritesController";
    public static final String TAG_MY_TODOS_CONTROLLER = "MyTodosController";
    public static final String TAG_USER_PROFILE_CONTROLLER = "UserProfileController";
    public static final String TAG_MENTIONS_CONTROLLER = "MentionsController";
    public static final String TAG_CONTACT_CONTROLLER = "ContactController";
    public static final String TAG_GLOBAL_SEARCH_CONTROLLER = "GlobalSearchController";
    public static final String TAG_CHAT_SETTINGS_CONTROLLER = "ChatSettingsController";
    public static final String TAG_CHAT_SEARCH_CONTROLLER = "ChatSearchController";

    private static ActionListenerManager instance = null;

    /**
     * Raw map typed as Object. It only ever holds non-null values, because putObject rejects null.
     */
    private ConcurrentHashMap listenerObjects;

    private ActionListenerManager() {
        if (listenerObjects == null) {
            listenerObjects = new ConcurrentHashMap();
        }
    }

    /**
     * The key has no separator. Example: tag "ChatController" and id "42" give "ChatController42".
     */
    private String buildKey(String tag, String entityId) {
        return StringUtils.avoidNull(tag) + StringUtils.avoidNull(entityId);
    }

    /**
     * Creation happens under the class lock, so only one instance is ever built. Every call takes
     * the lock, even after the instance exists.
     */
    public static ActionListenerManager getInstance() {
        synchronized (ActionListenerManager.class) {
            if (instance == null) {
                instance = new ActionListenerManager();
            }
        }
        return instance;
    }

    public Object getObject(String tag, String entityId) {
        String key = buildKey(tag, entityId);
        // Returns null when nothing is stored. Because null objects are never stored, null always
        // means the key is absent.
        if (listenerObjects.containsKey(key)) return listenerObjects.get(key);
        return null;
    }

    public void putObject(String tag, String entityId, Object object) {
        String key = buildKey(tag, entityId);
        // An empty key and a null object are both ignored without any error. Putting under an
        // existing key replaces the previous object.
        if (TextUtils.isEmpty(key) || object == null) return;
        listenerObjects.put(key, object);
    }

    public void removeObject(String tag, String entityId) {
        String key = buildKey(tag, entityId);
        // Removing a key that is absent does nothing.
        if (listenerObjects.containsKey(key))
            listenerObjects.remove(key);
    }
}
