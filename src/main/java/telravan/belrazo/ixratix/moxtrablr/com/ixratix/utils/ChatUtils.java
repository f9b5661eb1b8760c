/*
 * Classifies binders and chats by their tags and prunes chat lists. Tag checks go through two
 * checkBinderByTag overloads: one reads a BinderConfigResponse tag list, the other a Chat's tag
 * map. Both stop at the first tag whose name matches and return true only if that tag's value
 * equals "Y" or "Yes" under StringUtils2. The named predicates are thin wrappers that fix the tag
 * name, and filterChats removes chats from the caller's list in place.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.sdk.chat.model.Chat;

import util.StringUtils2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public class ChatUtils {

    public static boolean checkBinderByTag(BinderConfigResponse response, String tag) {

        if (response == null || response.getData() == null || StringUtils2.isEmpty(tag)) {
            return false;
        }
        boolean flag = false;
        List<BinderConfigResponse.DataBean.TagsBean> tagbeans = response.getData().getTags();
        if (tagbeans == null) {
            return false;
        }
        for (BinderConfigResponse.DataBean.TagsBean mepTags : tagbeans) {
            // The first tag whose name matches decides, because of the break. For tags [is_x=N,
            // is_x=Y], the result is false.
            if(mepTags!=null && StringUtils2.nameMatches(mepTags.getName(), tag)) {
                if(StringUtils2.valueEquals(mepTags.getValue(), "Y") || StringUtils2.valueEquals(mepTags.getValue(), "Yes")) {
                    flag = true;
                }
                break;
            }
        }
        return flag;
    }

    // Do filter chats list based on the bundle params
    public static List<Chat> filterChats(List<Chat> chats, Bundle b) {
        if(chats == null || chats.isEmpty()) {
            return chats; // Null or empty list
        }

        // Removal goes through the iterator, so the caller's list itself is changed and the same
        // instance is returned.
        Iterator<Chat> i = chats.iterator();
        while (i.hasNext()) {
            Chat chat = i.next();
            Map<String, String> tags = chat.getTags();
            // Filter Custom Binder in copy mode
            if(b != null && b.getBoolean("copy_todo")) {
                if(tags != null && tags.containsKey("CustomerBinder")) {
                    if(StringUtils2.valueEquals("YES", tags.get("CustomerBinder"))) {
                        i.remove();
                        continue;
                    }

                }
            }

            // Filter the soft deleted chats
            if(tags != null && tags.containsKey("DELETED")) {
                // Only the presence of the DELETED key matters; its value is never read.
                i.remove();
            }
        }

        return chats;
    }

    public static boolean isChannelBinder(BinderConfigResponse bs) {
        return checkBinderByTag(bs, "is_channel_binder");
    }

    /**
     * A binder is a social binder if the social binder tag is set, otherwise the
     * social binder flag of the response data is checked.
     */
    public static boolean isSocialBinder(BinderConfigResponse bs) {
        if (checkBinderByTag(bs, "is_social_binder")) return true;
        // The response-data flag is used only when the tag check fails; a null response or null
        // data counts as not social.
        if (bs != null && bs.getData() !=  null && bs.getData().is_social_binder()) return true;
        return false;
    }

    public static boolean isCustomBinder(Chat currentChat) {
        Map<String, String> tags = currentChat.getTags();
        if(tags == null || !tags.containsKey("CustomerBinder")) {
            return false;
        }

        String custom = tags.get("CustomerBinder");
        // The value is uppercased before comparing, so "yes" and "Yes" both match. That is looser
        // than checkBinderByTag, which accepts only "Y" or "Yes". A chat with a null tag map
        // returns false, but a null chat throws.
        if(!TextUtils.isEmpty(custom) && TextUtils.equals("YES", custom.toUpperCase())) {
            return true;
        }
        return false;
    }

    public static boolean isServiceBinder(BinderConfigResponse bs) {
        return checkBinderByTag(bs, "is_service_binder");
    }

    public static boolean isServiceBinder(Chat chat) {
        return checkBinderByTag(chat, "is_service_binder");
    }

    public static boolean checkBinderByTag(Chat chat, String tag) {

        if (chat == null || StringUtils2.isEmpty(tag)) {
            return false;
        }

        final String mepTagName = tag;
        boolean flag = false;
        Map<String, String> tagbeans = chat.getTags();

        if (tagbeans == null) {
            return false;
        }

        for (String mepTags : tagbeans.keySet()) {
            // Iteration order is whatever the map gives. If several keys pass nameMatches, which
            // one decides depends on that order.
            if(mepTags!=null && StringUtils2.nameMatches(mepTags, mepTagName)) {
                if(StringUtils2.valueEquals(tagbeans.get(mepTags), "Y") || StringUtils2.valueEquals(tagbeans.get(mepTags), "Yes")) {
                    flag = true;
                }
                break;
            }
        }
        return flag;
    }
}
