/*
 * Carries a UserContactVO through an Android Parcel as an identity key followed by its item id and
 * object id. read and write share one IdentityCollection per pass, so repeated references collapse
 * to one key and come back as the same object. The CREATOR and writeToParcel entry points open a
 * new collection for each call.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserContactVO$$Parcelable
    implements Parcelable, ParcelWrapper<UserContactVO>
{

    public UserContactVO$$Parcelable(UserContactVO usercontactvo)
    {
        userContactVO = usercontactvo;
    }

    /**
     * Reads the key first; a key seen before returns the stored object, and a new key builds one
     * from the next two strings.
     */
    public static UserContactVO read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // Still reserved means the object for this key is mid-construction, so this is a
            // reference loop that reading cannot resolve.
            if(identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                UserContactVO usercontactvo = (UserContactVO)identitycollection.get(identity);
                return usercontactvo;
            }
        }
        // Reserving first and putting the bare object there lets a recursive read hit the reserved
        // check instead of looping forever.
        int reservation = identitycollection.reserve();
        UserContactVO created = new UserContactVO();
        identitycollection.put(reservation, created);
        // The read order must match write: item id, then object id.
        created.setItemId(parcel.readString());
        created.setObjectId(parcel.readString());
        // The object is registered under the key from the parcel so later occurrences of that key
        // resolve to it.
        identitycollection.put(identity, created);
        return created;
    }

    /**
     * A repeat object costs one int. A first-seen object writes its new key and then both ids.
     */
    public static void write(UserContactVO usercontactvo, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(usercontactvo);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            // put registers the object and returns the key that read will later match.
            key = identitycollection.put(usercontactvo);
            parcel.writeInt(key);
            parcel.writeString(usercontactvo.getItemId());
            parcel.writeString(usercontactvo.getObjectId());
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public UserContactVO getParcel()
    {
        return userContactVO;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(userContactVO, parcel, flags, new IdentityCollection());
    }

    public static final Parcelable.Creator<UserContactVO$$Parcelable> CREATOR = new Parcelable.Creator<UserContactVO$$Parcelable>()
    {
        public UserContactVO$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts with an empty identity collection.
            return new UserContactVO$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public UserContactVO$$Parcelable[] newArray(int size)
        {
            return new UserContactVO$$Parcelable[size];
        }
    };
    /**
     * Held so getParcel can hand back the wrapped object after unparcelling.
     */
    private UserContactVO userContactVO;

}
