/*
 * Presents a UserObject as the SDK User model. The constructor copies the profile fields once, so
 * the getters return that snapshot. Equality, hashing, the avatar server lookup and parceling
 * still go through the wrapped object. Parceling carries only the id and object id, and the
 * CREATOR rebuilds a UserObject from those two. getSharedChats and fetchAvatar may reach the
 * server and answer through an ApiCallback.
 */
package com.belrazo.sdk.common.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MemberProfileInteractor;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UserImpl implements User {

    private static final String TAG = UserImpl.class.getSimpleName();

    private final UserObject userObject;
    private final String uniqueId;
    private final String orgId;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String jobTitle;
    private final boolean myself;
    private final boolean online;
    private final String picture;

    /**
     * Reads the strings in the order writeToParcel writes them: id first, then object id. Swapping
     * either side breaks the round trip.
     */
    public static final Parcelable.Creator<UserImpl> CREATOR = new Parcelable.Creator<UserImpl>() {
        public UserImpl createFromParcel(Parcel in) {
            String id = in.readString();
            String objectId = in.readString();

            UserObject userObject = new UserObject();
            userObject.setId(id);
            userObject.setObjectId(objectId);

            return new UserImpl(userObject);
        }

        public UserImpl[] newArray(int size) {
            return new UserImpl[size];
        }
    };

    /**
     * userObject must be non-null, because every field is read from it here. A UserContact can be
     * passed directly, as UserRepoImpl does.
     */
    public UserImpl(UserObject userObject) {
        this.userObject = userObject;
        this.uniqueId = userObject.getUniqueId();
        this.orgId = userObject.getOrgId();
        this.firstName = userObject.getFirstName();
        this.lastName = userObject.getLastName();
        this.picture = userObject.getPicture();
        this.myself = userObject.isMyself();
        this.email = userObject.getEmail();
        this.jobTitle = userObject.getJobTitle();
        this.online = userObject.isOnline();
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getOrgId() {
        return orgId;
    }

    @Override
    public String getFirstName() {
        // Null becomes an empty string, and surrounding whitespace is removed, so " Ann " yields
        // "Ann". The raw value stays in the field and shows up untrimmed in toString.
        if(firstName != null) {
            return firstName.trim();
        }

        return "";
    }

    @Override
    public String getLastName() {
        // Follows the same rule as getFirstName: null gives "", otherwise the value is trimmed.
        if(lastName != null) {
            return lastName.trim();
        }
        return "";
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void getSharedChats(@NonNull final ApiCallback<List<Chat>> apiCallback) {
        Log.i(TAG, "getSharedChats() called with callback = {}", apiCallback);

        // Each call creates a fresh interactor bound to this user's UserObject. It is cleaned up
        // once the shared binders arrive or the fetch fails.
        MemberProfileInteractor profileInteractor =
                InteractorFactory.getInstance().makeMemberProfileInteractor();
        profileInteractor.init(SdkFactory.getBinderSdk(), getUserObject());
        profileInteractor.fetchSharedBinders(new Interactor.Callback<List<UserBinder>>() {
            @Override
            public void onCompleted(List<UserBinder> userBinders) {
                Log.i(TAG, "getSharedChats() done with result size = {}", userBinders.size());
                // Cleanup runs before the result is built, since only the delivered userBinders
                // list is used after this point.
                profileInteractor.cleanup();

                List<Chat> sharedChats = new ArrayList<>();
                for (UserBinder userBinder : userBinders) {
                    // Null entries and meet binders are skipped, so the chat list can be shorter
                    // than userBinders. For example, three binders of which one is a meet give two
                    // chats.
                    if (userBinder != null && !userBinder.isMeet()) {
                        Chat sharedChat = new ChatImpl(userBinder);
                        sharedChats.add(sharedChat);
                    }
                }
                apiCallback.onCompleted(sharedChats);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(TAG, "getSharedChats() called failed with errorCode = {}, errorMsg = {}",
                        errCode, errMsg);
                profileInteractor.cleanup();
                // The SDK message comes from the converted code, so errMsg only reaches the log.
                int convertedErrCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                String convertedErrMsg =
                        ErrorCodeUtils.convertToSDKErrorMessage(convertedErrCode);

                apiCallback.onError(convertedErrCode, convertedErrMsg);
            }
        });

    }

    @Override
    public String getTitle() {
        return jobTitle;
    }

    public boolean isOnline() {
        return online;
    }

    @Override
    public void fetchAvatar(ApiCallback<String> apiCallback) {
        // A cached picture is returned at once. A null or empty picture falls back to a server
        // lookup by object id and id, which answers through the same callback.
        if(!TextUtils.isEmpty(picture)) {
            Log.i(TAG, "fetchAvatar(), fetch avatar directly.");
            apiCallback.onCompleted(picture);
        } else {
            Log.i(TAG, "fetchAvatar(), fetch avatar from server.");
            MethodWrapper.fetchAvatar(userObject.getObjectId(), userObject.getId(), apiCallback);
        }
    }

    @Override
    public boolean isMyself() {
        return myself;
    }

    @Override
    public String toString() {
        return "User{" +
                "mUniqueID='" + uniqueId + '\'' +
                ", mOrgID='" + orgId + '\'' +
                ", mFirstName='" + firstName + '\'' +
                ", mLastName='" + lastName + '\'' +
                ", mEmail='" + email + '\'' +
                ", mTitle='" + jobTitle + '\'' +
                ", mLastName='" + lastName + '\'' +
                ", mIsOnline='" + online + '\'' +
                ", isMyself='" + myself + '\'' +
                '}';
    }

    public UserObject getUserObject() {
        return userObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing with getClass means an instance of a subclass never equals a UserImpl, even
        // when both wrap the same UserObject.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserImpl user = (UserImpl) o;

        // Identity rests on the wrapped UserObject, matching hashCode below. Two wrappers of equal
        // objects are equal even if their copied fields differ.
        return userObject.equals(user.userObject);
    }

    @Override
    public int hashCode() {
        return userObject.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only these two values cross the parcel, in the order the CREATOR reads them; none of the
        // other copied fields are written.
        out.writeString(userObject.getId());
        out.writeString(userObject.getObjectId());
    }
}
