/*
 * Assigns stable integer notification ids to string keys and keeps the latest messages for each
 * id. The static maps act as a per-process cache over the private "notifications" preferences.
 * Those preferences store each key's id and the highest id issued, so a key keeps its id after a
 * restart and new ids continue above the stored maximum.
 */
package com.belrazo.binder.ui.notification;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NotificationStorage {

    /**
     * -1 means the counter has not yet been loaded from preferences.
     */
    public static int lastNotificationId = -1;
    public static Map notificationIdsByKey =
            new HashMap();

    public static Map recentMessagesById = new HashMap();
    synchronized private static int nextNotificationId(Context ctx) {
        if(lastNotificationId == -1){
            // With nothing stored, the counter starts at 100, so the first id handed out is 101.
            lastNotificationId = ctx
                    .getSharedPreferences("notifications", Context.MODE_PRIVATE)
                    .getInt("KEY_MAX_ID", 100);
        }
        return ++lastNotificationId;
    }

    public static void clearCacheForNotification(int notificationId) {
        recentMessagesById.remove(notificationId);
    }

    public static Set<Integer> getAllNotificationIDs(){
        return recentMessagesById.keySet();
    }

    public static int getExistingNotificationID(Context ctx, String key){
        int id;
        if(notificationIdsByKey.containsKey(key)){
            id = (Integer) notificationIdsByKey.get(key);
        }else{
            id = loadStoredId(ctx, key);
            if(id != -1){
                notificationIdsByKey.put(key, id);
            }
        }
        return id;
    }

    public static int getNotificationID(Context ctx, String key) {
        int id =  getExistingNotificationID(ctx, key);
        // -1 is the not-found value from both the cache and preferences, so only then is a new id
        // issued and saved.
        if(id == -1){
            id = nextNotificationId(ctx);
            saveNotificationId(ctx, key, id);
            notificationIdsByKey.put(key, id);
        }
        return id;
    }

    public static List<String> newMessageArrived(Integer notificationId, String newMessage, int newNotifications){
        if(!recentMessagesById.containsKey(notificationId)){
            recentMessagesById.put(notificationId, new LinkedList());
        }
        List messages = (List) recentMessagesById.get(notificationId);
        // Caps the list at five: the oldest message is dropped before a sixth is added.
        if(messages.size() == 5){
            messages.remove(0);
        }
        if(newNotifications > 0){
            // Trims so that after the add the list holds newNotifications messages. For example, 4
            // stored and 2 new removes 4-2+1 = 3, leaving 1, then 2 after the add. A negative
            // count removes nothing.
            int notificationsToClear = messages.size()-newNotifications+1;
            for(int i=0; i < notificationsToClear; i++){
                messages.remove(0);
            }
        }
        messages.add(newMessage);
        return messages;
    }

    private static void saveNotificationId(Context ctx, String key, int id){
        SharedPreferences pref = ctx.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(key, id);
        // The new id is always the highest issued, so storing it as the maximum lets
        // nextNotificationId resume after it.
        edit.putInt("KEY_MAX_ID", id);
        edit.commit();
    }

    private static int loadStoredId(Context ctx, String key){
        SharedPreferences pref = ctx.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        int id = pref.getInt(key, -1);
        return id;
    }
}
