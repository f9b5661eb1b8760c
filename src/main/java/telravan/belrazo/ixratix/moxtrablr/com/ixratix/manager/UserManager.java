/*
 * Stores and reads the user record: saveUser writes through SyncWriter, and getUser and updateUser
 * go through UserDao, with exceptions printed instead of thrown.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SyncWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.UserDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public class UserManager {
    public UserDao userStore = new UserDao();
    public SyncWriter database = new SyncWriter();

    public void saveUser(Users users) {
        try {
            database.saveUsers(users);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Users getUser() {
        // The fresh Users object is returned if the DAO throws, so this method never throws
        // itself; whether it can return null depends on userStore.getUser.
        Users user = new Users();
        try {
            user = userStore.getUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Returns the result of updateAvailStatus for the key and value, or 0 if that call throws.
     */
    public int updateUser(String key, String value) {
        int result = 0;
        try {
            result = userStore.updateAvailStatus(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
