/*
 * Moves a UserTeamVO across an Android Parcel as an int identity and two strings, its item id and
 * object id. The paired static read and write keep an IdentityCollection so a shared reference is
 * written once and read back as the same instance. writeToParcel and CREATOR open a new collection
 * per call.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTeamVO$$Parcelable
    implements Parcelable, ParcelWrapper<UserTeamVO>
{

    public UserTeamVO$$Parcelable(UserTeamVO userteamvo)
    {
        userTeamVO = userteamvo;
    }

    /**
     * Returns the cached object for a known key. A new key creates an instance and fills it from
     * the parcel.
     */
    public static UserTeamVO read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved entry is an object whose construction has not finished, so reaching it
            // again is an instance loop and raises an exception.
            if(identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                UserTeamVO userteamvo = (UserTeamVO)identitycollection.get(identity);
                return userteamvo;
            }
        }
        // Reservation precedes the field reads so a self-reference during reading is detected, not
        // recursed.
        int reservation = identitycollection.reserve();
        UserTeamVO created = new UserTeamVO();
        identitycollection.put(reservation, created);
        // Order matters: item id then object id, as written.
        created.setItemId(parcel.readString());
        created.setObjectId(parcel.readString());
        identitycollection.put(identity, created);
        return created;
    }

    /**
     * Known objects are written as a bare key. New ones are registered, then written as key, item
     * id, object id.
     */
    public static void write(UserTeamVO userteamvo, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(userteamvo);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            // The key returned here is the one read looks up for later repeats.
            key = identitycollection.put(userteamvo);
            parcel.writeInt(key);
            parcel.writeString(userteamvo.getItemId());
            parcel.writeString(userteamvo.getObjectId());
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public UserTeamVO getParcel()
    {
        return userTeamVO;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(userTeamVO, parcel, flags, new IdentityCollection());
    }

    public static final Parcelable.Creator<UserTeamVO$$Parcelable> CREATOR = new Parcelable.Creator<UserTeamVO$$Parcelable>()
    {
        public UserTeamVO$$Parcelable createFromParcel(Parcel parcel)
        {
            // Unparcelling always begins with an empty identity collection.
            return new UserTeamVO$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public UserTeamVO$$Parcelable[] newArray(int size)
        {
            return new UserTeamVO$$Parcelable[size];
        }
    };
    /**
     * The wrapped value exposed through getParcel.
     */
    private UserTeamVO userTeamVO;

}
