/*
 * Serializes a UserObjectVO into an Android Parcel and rebuilds it, keeping only its item id and
 * object id. Both directions go through an IdentityCollection, so an object repeated within one
 * pass is written once and read back as one shared instance. The top-level entry points each use a
 * new, empty collection.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserObjectVO$$Parcelable
    implements Parcelable, ParcelWrapper<UserObjectVO>
{

    public UserObjectVO$$Parcelable(UserObjectVO userobjectvo)
    {
        userObjectVO = userobjectvo;
    }

    /**
     * The result is either a cached instance for a known key or a new object filled from the next
     * two strings in the parcel.
     */
    public static UserObjectVO read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // Finding the key still reserved signals a cycle during construction, which reading
            // cannot finish.
            if(identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                UserObjectVO userobjectvo = (UserObjectVO)identitycollection.get(identity);
                return userobjectvo;
            }
        }
        // The object is registered under a reservation before its strings are read, which is what
        // the reserved check above relies on.
        int reservation = identitycollection.reserve();
        UserObjectVO created = new UserObjectVO();
        identitycollection.put(reservation, created);
        // These reads follow the write order exactly; any change to write needs the same change
        // here.
        created.setItemId(parcel.readString());
        created.setObjectId(parcel.readString());
        identitycollection.put(identity, created);
        return created;
    }

    /**
     * When getKey already knows the object, only its key goes out. Otherwise the key is followed
     * by itemId and objectId.
     */
    public static void write(UserObjectVO userobjectvo, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(userobjectvo);
        // -1 marks an object that has not yet been written in this pass.
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            key = identitycollection.put(userobjectvo);
            parcel.writeInt(key);
            parcel.writeString(userobjectvo.getItemId());
            parcel.writeString(userobjectvo.getObjectId());
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public UserObjectVO getParcel()
    {
        return userObjectVO;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A new collection per call, so duplicates are only collapsed within this single write.
        write(userObjectVO, parcel, flags, new IdentityCollection());
    }

    public static final Parcelable.Creator<UserObjectVO$$Parcelable> CREATOR = new Parcelable.Creator<UserObjectVO$$Parcelable>()
    {
        public UserObjectVO$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UserObjectVO$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public UserObjectVO$$Parcelable[] newArray(int size)
        {
            return new UserObjectVO$$Parcelable[size];
        }
    };
    /**
     * The wrapped value passed to the constructor or produced by CREATOR.
     */
    private UserObjectVO userObjectVO;

}
