/*
 * Answers questions about the signed-in user held by MEPAppConfig: that user's unique id, whether
 * a given id belongs to that user, and whether the user's role name matches "Customer". Each
 * method returns null or false when no current user is set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import util.StringUtils2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public class MyProfileUtil {
    public static String  getCurrentUserUniqueId(){
        if(MEPAppConfig.getCurrentUser()!= null) {
            return MEPAppConfig.getCurrentUser().getUnique_id();
        }
        return null;
    }

    /**
     * A null or empty id returns false before the comparison, so it never matches a missing
     * current user.
     */
    public static boolean isCurrentUser(String userId){
        if(StringUtils2.isEmpty(userId))
            return false;

            return StringUtils2.equals(userId,getCurrentUserUniqueId());
    }

   public static boolean isCustomer(){
       if(MEPAppConfig.getCurrentUser()!= null && StringUtils2.isSame(MEPAppConfig.getCurrentUser().getRole_name(),"Customer")) {
           return true ;
       }
       return false ;
   }
}
