/*
 * Wraps a UserCategoryVO so it can travel in an Android Parcel, writing and reading its item id
 * and object id. The static write and read methods take a shared IdentityCollection so an instance
 * met twice is sent once and rebuilt as one shared object. writeToParcel and CREATOR each start
 * with an empty collection.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserCategoryVO$$Parcelable
    implements Parcelable, ParcelWrapper<UserCategoryVO>
{

    public UserCategoryVO$$Parcelable(UserCategoryVO usercategoryvo)
    {
        userCategoryVO = usercategoryvo;
    }

    /**
     * Returns the instance already rebuilt when the leading int was seen before in this
     * collection. Otherwise it builds a new object from the two strings that follow.
     */
    public static UserCategoryVO read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved key means the object with that identity is still being built. Returning
            // it here would hand back a half-filled instance, so reading stops with an exception.
            if(identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                UserCategoryVO usercategoryvo = (UserCategoryVO)identitycollection.get(identity);
                return usercategoryvo;
            }
        }
        // The new object is put under a reserved slot before its fields are read, so a nested read
        // that points back at it reaches the loop check above.
        int reservation = identitycollection.reserve();
        UserCategoryVO created = new UserCategoryVO();
        identitycollection.put(reservation, created);
        // The strings are read in the order write puts them, item id then object id; swapping
        // either side would mix the two fields up.
        created.setItemId(parcel.readString());
        created.setObjectId(parcel.readString());
        identitycollection.put(identity, created);
        return created;
    }

    /**
     * Writes only the key for an object already in the collection. Otherwise it registers the
     * object and writes its key and both ids. For example, with one collection, writing the same
     * object twice gives key, itemId, objectId, key.
     */
    public static void write(UserCategoryVO usercategoryvo, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(usercategoryvo);
        // getKey gives -1 for an object not yet registered.
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            key = identitycollection.put(usercategoryvo);
            parcel.writeInt(key);
            parcel.writeString(usercategoryvo.getItemId());
            parcel.writeString(usercategoryvo.getObjectId());
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public UserCategoryVO getParcel()
    {
        return userCategoryVO;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh collection means sharing is tracked only within this one write.
        write(userCategoryVO, parcel, flags, new IdentityCollection());
    }

    public static final Parcelable.Creator<UserCategoryVO$$Parcelable> CREATOR = new Parcelable.Creator<UserCategoryVO$$Parcelable>()
    {
        public UserCategoryVO$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UserCategoryVO$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public UserCategoryVO$$Parcelable[] newArray(int size)
        {
            return new UserCategoryVO$$Parcelable[size];
        }
    };
    /**
     * The wrapped instance, set by the constructor and returned by getParcel.
     */
    private UserCategoryVO userCategoryVO;

}
