/*
 * Stores and reads the framework's session, user, meeting and permission values through static
 * helpers over three Android preference files. Most values go through getSharedPreferences, which
 * builds one encrypted store on first use and caches it in a static field for every later call.
 * ACL permission flags and the domain and base-URL values are kept in two separate plain files,
 * opened directly by name through the Context. A few values, such as the token, the RM flag, the
 * last-activity counters and the employee version, live only in static fields and are lost when
 * the process ends. clearPreference removes a fixed list of keys from the encrypted store and
 * resets some of those fields, clearACLData empties the ACL file, and neither touches the domain
 * file.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.belrazo.util.Log;

import util.StringUtils2;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Set;

/**
 * Class to save/retrieve/remove data from shared preference.
 */

public class PreferenceManager {

	/**
	 * Every encrypted-store helper passes this name to getSharedPreferences. Because the store is
	 * cached after the first call, this is the file the encrypted data lands in unless the
	 * keystore path fails. The constructor also opens a plain file with this same name.
	 */
	private static final String PREF_NAME = "IxraTixAndroid";
	/**
	 * The key strings below are the names written to disk. Changing any value makes data saved
	 * under the old name unreachable, because the getters would then look up a key that was never
	 * written.
	 */
	private static final String EMAIL = "EMAIL";
	private static final String MEET_STATUS = "MEET_STATUS";
	private static final String IMAGE_URL = "IMAGE_URL";
	/**
	 * Written by setGcmKey and read by getGCMSenderKey under this one key. clearPreference removes
	 * it.
	 */
	private static final String GCM_KEY = "GCMKEY";
	private static final String ISJOIN_MEET = "ISJOINMEET";
	private static final String ISLOGOUT = "ISLOGOUT";
	private static final String ISINDIVIDUAL = "ISINDIVIDUAL";
	/**
	 * Backs setIsRate and getIsRate. The lower-case stored name differs from the constant's name,
	 * and only the string value matters on disk.
	 */
	private static final String RATESCREEN_ENABLE = "rateingscreenenable";
	/**
	 * Stored as a String, not a boolean, so the flag is compared as text by whoever reads it.
	 */
	private static final String IS_CUSTOMER_ACCESSIBLE = "ISCUSTOMERACCESSIBLE";
	private static final String UNIQUEID = "UNIQUE_ID";
	private static final String USERCREATED = "USERCREATED";
	private static final String APP_VERSION = "APP_VERSION";
	/**
	 * Kept apart from ISJOIN_MEET: setIsJoined and setIsjoinMeet write two independent flags.
	 */
	private static final String ISJOINED = "ISJOINED";
	private static final String ISLEAVEMEET = "ISLEAVEMEET";
	private static final String ORGID = "ORGID";
	private static final String USERID = "USERID";
	private static final String SESSION_ID = "SESSION_ID";
	private static final String SESSION_KEY = "SESSION_KEY";
	private static final String SESSION_MEET_NAME = "SESSION_MEET_NAME";
	private static final String SESSION_MEET_AGENDA = "SESSION_MEET_AGENDA";
	private static final String OVERRIDEFIELD = "OVERRIDEFIELD";
	private static final String SCHEDULE_STARTTIME = "STARTTIME";
	private static final String SCHEDULE_ENDTIME = "ENDTIME";
	private static final String SCHEDULE_STARTTIME_STRING = "STARTTIMESTRING";
	private static final String SCHEDULE_ENDTIME_STRING = "ENDTIMESTRING";
	private static final String BINDER_NAME = "BINDER_NAME";
	private static final String GCM_REG_ID = "GCM_REG_ID";
	private static final String IS_FIRST_TIME = "IS_FIRST_TIME";
	private static final String SERVER_URL = "SERVER_URL";
	/**
	 * Log tag used by clearPreference.
	 */
	private static final String TAG = "PreferenceUtil";
	private static final String USER_NAME = "USER_NAME";
	private static final String USER_CREATION = "USER_CREATION";
	private static final String USER_GCM_REG_ID = "USER_GCM_REG_ID";
	private static final String USER_CREATION_LONG = "USER_CREATION_LONG";
	/**
	 * Three separate integer keys coexist here: USER_STATUS_VERSION (setAvailibilityStatusVersion,
	 * default -1), USERME_STATUS_VESION (setUserStatusMEVesion, default 0) and USER_STATUS_VESION
	 * (setUserStatusVesion, default 0). Each keeps its own value.
	 */
	private static final String USER_STATUS_VERSION = "USER_STATUS_VERSION";
	private static final String USERME_STATUS_VESION = "USERME_STATUS_VESION";
	private static final String USER_STATUS_VESION = "USER_STATUS_VESION";
	private static final String CALL_STATUS_VERSION = "CALL_STATUS_VERSION";
	/**
	 * The lower-case constant holds the key for setTimeOut and getTimeOut, stored as a long.
	 */
	private static final String timeOut = "timeOut";
	/**
	 * AGENT_LEFT is not in clearPreference's removal list, so a stored value outlives a clear.
	 */
	private static final String AGENT_LEFT = "ISAGENTLEFT";
	private static final String USER_AVAILABLE_STATUS = "USER_AVAILABLE_STATUS";
	/**
	 * Lives in the PREF_DOMAIN_NAME file, not in the encrypted store.
	 */
	private static final String MEP_BASE_URL = "mepbaseurl";
	private static final String TEMP_MEETID = "TEMP_MEETID";
	private static final String ROLE_DISPLAYNAME = "ROLE_DISPLAYNAME";
	/**
	 * Only setISO writes this key, and it removes the key when given an empty value.
	 * clearPreference does not list it.
	 */
	private static final String ISO = "ISO";
	private static final String STATUS_REMARK = "STATUS_REMARK";
	private static final String DEFAULT_BINDER_ID = "DEFAULT_BINDER_ID";
	private static final String CUSNAME = "CUSNAME";
	private static final String CUSID = "CUSID";
	private static final String CUSTSTATUS = "CUSTSTATUS";
	private static final String CUSTOMER_VERSION = "CUSTOMER_VERSION";
	private static final String IS_SUPPORT_ON_DASHBOARD = "IS_SUPPORT_ON_DASHBOARD";
	private static final String SUPPORT_BINDER_ID = "SUPPORT_BINDER_ID";
	/**
	 * The name says binder id, but setIsFromContactProfile stores a boolean under this key.
	 */
	private static final String CONTACT_PROFILE_BINDER_ID = "CONTACT_BINDER_ID";
	private static final String NEED_ADD_CUSTOMER_TAG = "NEED_ADD_CUSTOMER_TAG";
	/**
	 * Not removed by clearPreference. getLastRingMeetId returns "" when it is absent.
	 */
	private static final String LAST_RING_MEET_ID = "last_ring_meet_id";
	/**
	 * Distinct from DEFAULT_BINDER_ID and SUPPORT_BINDER_ID. Three binder ids are stored side by
	 * side.
	 */
	private static final String BINDERID = "BINDER_ID";
	private static final String USER_LAST_AVAILABLE_DISPLAY_STATUS = "USER_LAST_AVAILABLE_DISPLAY_STATUS";
	private static final String DOMAIN_NAME = "domainname";
	private static final String LAST_ACTIVE_TIMESTAMP_USER = "LAST_ACTIVE_TIMESTAMP_USER";
	/**
	 * Name of the plain file holding the API domain, base URL and domain name. No clear method in
	 * this class empties it, so these values survive logout-style clears.
	 */
	private static final String PREF_DOMAIN_NAME = "IxraTixDomain";
	/**
	 * Name of the plain, unencrypted file that holds every ACL-CUS and ACL-FUN boolean.
	 * clearACLData empties it as a whole.
	 */
	private static final String PREF_ACL_NAME = "IxraTixACL";
	private static final String BINDER_VERSION = "BINDER_VERSION";
	private static final String CUSTOMER_EMPLOYEE_VERSION = "CUSTOMER_EMPLOYEE_VERSION";
	private static final String FEED_ID = "FEED_ID";
	private static final String FLAG_ID = "FLAG_ID";
	private static final String ISRM = "isRM";
	private static final String BELRAZO_API_DOMAIN = "belrazo_api_domain";
	private static final String NOTIFICATION_INTENT = "notificationintent";
	/**
	 * The stored key is exactly the string written here. Altering its spelling would orphan every
	 * set saved so far.
	 */
	private static final String UNIQUEIDS = "UNIUEIDS";
	private static final String VERSION = "VERSION";
	/**
	 * The ACL key names are public so callers can pass them to getACLFUNConfig and
	 * setACLFUNConfig. The per-key methods further down write these very same keys, so both routes
	 * see one value.
	 */
	public static final String ACL_CUS_1 = "ACL-CUS-1";
	public static final String ACL_CUS_2 = "ACL-CUS-2";
	public static final String ACL_CUS_3 = "ACL-CUS-3";
	public static final String ACL_CUS_4 = "ACL-CUS-4";
	public static final String ACL_CUS_5 = "ACL-CUS-5";
	public static final String ACL_CUS_6 = "ACL-CUS-6";
	public static final String ACL_FUN_1 = "ACL-FUN-1";
	public static final String ACL_FUN_4C = "ACL-FUN-4C";
	public static final String ACL_FUN_5C = "ACL-FUN-5C";
	public static final String ACL_FUN_5 = "ACL-FUN-5";
	public static final String ACL_FUN_6C = "ACL-FUN-6C";
	public static final String ACL_FUN_6 = "ACL-FUN-6";
	public static final String ACL_FUN_7 = "ACL-FUN-7";
	public static final String ACL_FUN_8C = "ACL-FUN-8C";
	public static final String ACL_FUN_8 = "ACL-FUN-8";
	public static final String ACL_FUN_15 = "ACL-FUN-15";
	public static final String ACL_FUN_30 = "ACL-FUN-30";
	public static final String ACL_FUN_130 = "ACL-FUN-130";
	/**
	 * ACL_FUN_200 to ACL_FUN_202 have no dedicated accessor methods and are read and written only
	 * through the generic config methods.
	 */
	public static final String ACL_FUN_200 = "ACL-FUN-200";
	public static final String ACL_FUN_201 = "ACL-FUN-201";
	public static final String ACL_FUN_202 = "ACL-FUN-202";
	public static final String ACL_FUN_23 = "ACL-FUN-23";
	public static final String ACL_FUN_27 = "ACL-FUN-27";
	public static final String ACL_FUN_20 = "ACL-FUN-20";
	public static final String ACL_FUN_47 = "ACL-FUN-47";
	public static final String ACL_FUN_38 = "ACL-FUN-38";
	public static final String ACL_FUN_40 = "ACL-FUN-40";
	public static final String ACL_FUN_41 = "ACL-FUN-41";
	public static final String ACL_FUN_19 = "ACL-FUN-19";
	public static final String ACL_FUN_39 = "ACL-FUN-39";
	public static final String ACL_FUN_21 = "ACL-FUN-21";
	public static final String ACL_FUN_22 = "ACL-FUN-22";
	public static final String ACL_FUN_24 = "ACL-FUN-24";
	public static final String ACL_FUN_61 = "ACL-FUN-61";
	public static final String ACL_FUN_62 = "ACL-FUN-62";
	public static final String ACL_FUN_63 = "ACL-FUN-63";
	public static final String ACL_FUN_78 = "ACL-FUN-78";
	public static final String ACL_FUN_90 = "ACL-FUN-90";
	public static final String ACL_FUN_58 = "ACL-FUN-58";
	public static final String ACL_FUN_59 = "ACL-FUN-59";
	public static final String ACL_FUN_64 = "ACL-FUN-64";
	public static final String ACL_FUN_122 = "ACL-FUN-122";
	public static final String ACL_FUN_65 = "ACL-FUN-65";
	public static final String ACL_FUN_92 = "ACL-FUN-92";
	public static final String ACL_FUN_66 = "ACL-FUN-66";
	public static final String ACL_FUN_68 = "ACL-FUN-68";
	public static final String ACL_FUN_94 = "ACL-FUN-94";
	public static final String ACL_FUN_157 = "ACL-FUN-157";
	public static final String ACL_FUN_158 = "ACL-FUN-158";
	public static final String ACL_FUN_159 = "ACL-FUN-159";
	public static final String ACL_FUN_160 = "ACL-FUN-160";
	public static final String ACL_FUN_161 = "ACL-FUN-161";
	public static final String ACL_FUN_162 = "ACL-FUN-162";
	public static final String ACL_FUN_163 = "ACL-FUN-163";
	public static final String ACL_FUN_167 = "ACL-FUN-167";
	/**
	 * ACL_FUN_412, ACL_FUN_462, ACL_FUN_327 and ACL_FUN_549 have no per-key getter or setter. Use
	 * getACLFUNConfig and setACLFUNConfig with these constants.
	 */
	public static final String ACL_FUN_412 = "ACL-FUN-412";
	public static final String ACL_FUN_462 = "ACL-FUN-462";
	public static final String ACL_FUN_327 = "ACL-FUN-327";
	public static final String ACL_FUN_549 = "ACL-FUN-549";
	public static final String ACL_FUN_17 = "ACL-FUN-17";
	/**
	 * ACL_FUN_150C is a key separate from ACL_FUN_150, and only the generic methods reach it.
	 */
	public static final String ACL_FUN_150C = "ACL-FUN-150C";

	/**
	 * Unlike the ACL flags, the ACL version lives in the encrypted main store. clearPreference
	 * removes it, while clearACLData does not.
	 */
	private static final String ACL_VERSION = "ACL_VERSION";

	public static final String ACL_FUN_155 = "ACL-FUN-155";

	/**
	 * These keys, through ACL_FUN_438, have no dedicated accessors and are reachable only through
	 * the generic config methods.
	 */
	public static final String ACL_FUN_239 = "ACL-FUN-239";
	public static final String ACL_FUN_437 = "ACL-FUN-437";
	public static final String ACL_FUN_431 = "ACL-FUN-431";
	public static final String ACL_FUN_432 = "ACL-FUN-432";
	public static final String ACL_FUN_433 = "ACL-FUN-433";
	public static final String ACL_FUN_434 = "ACL-FUN-434";
	public static final String ACL_FUN_438 = "ACL-FUN-438";

	/**
	 * These three keys do have per-key setters and getters, setACLFUN124 and the rest, further
	 * down.
	 */
	public static final String ACL_FUN_124 = "ACL-FUN-124";
	public static final String ACL_FUN_132 = "ACL-FUN-132";
	public static final String ACL_FUN_129 = "ACL-FUN-129";

	/**
	 * ACL_FUN_374 to ACL_FUN_377 have no dedicated accessors.
	 */
	public static final String ACL_FUN_374 = "ACL-FUN-374";
	public static final String ACL_FUN_375 = "ACL-FUN-375";
	public static final String ACL_FUN_376 = "ACL-FUN-376";
	public static final String ACL_FUN_377 = "ACL-FUN-377";

	/**
	 * ACL_FUN_539 has no dedicated accessor, unlike ACL_FUN_153, ACL_FUN_29, ACL_FUN_151 and
	 * ACL_FUN_152 that follow.
	 */
	public static final String ACL_FUN_539 = "ACL-FUN-539";
	public static final String ACL_FUN_153 = "ACL-FUN-153";
	public static final String ACL_FUN_29 = "ACL-FUN-29";
	public static final String ACL_FUN_151 = "ACL-FUN-151";
	public static final String ACL_FUN_152 = "ACL-FUN-152";

	public static final String ACL_FUN_14 = "ACL-FUN-14";
	public static final String ACL_FUN_16 = "ACL-FUN-16";
	public static final String ACL_FUN_25 = "ACL-FUN-25";
	public static final String ACL_FUN_44 = "ACL-FUN-44";
	public static final String ACL_FUN_43 = "ACL-FUN-43";
	public static final String ACL_FUN_42 = "ACL-FUN-42";
	public static final String ACL_FUN_79 = "ACL-FUN-79";
	public static final String ACL_FUN_45 = "ACL-FUN-45";
	/**
	 * ACL_FUN_436, ACL_FUN_517, ACL_FUN_514, ACL_FUN_536 and ACL_FUN_422 are reachable only
	 * through the generic config methods.
	 */
	public static final String ACL_FUN_436 = "ACL-FUN-436";
	public static final String ACL_FUN_517 = "ACL-FUN-517";
	public static final String ACL_FUN_514 = "ACL-FUN-514";
	public static final String ACL_FUN_536 = "ACL-FUN-536";
	public static final String ACL_FUN_422 = "ACL-FUN-422";
	public static final String ACL_FUN_123 = "ACL-FUN-123";
	public static final String ACL_FUN_150 = "ACL-FUN-150";
	/**
	 * ACL_FUN_168, ACL_FUN_169, ACL_FUN_242, ACL_FUN_264 and ACL_FUN_386 likewise have no per-key
	 * methods.
	 */
	public static final String ACL_FUN_168 = "ACL-FUN-168";
	public static final String ACL_FUN_169 = "ACL-FUN-169";
	public static final String ACL_FUN_242 = "ACL-FUN-242";
	public static final String ACL_FUN_264 = "ACL-FUN-264";
	public static final String ACL_FUN_386 = "ACL-FUN-386";
	public static final String ACL_FUN_4 = "ACL-FUN-4";
	public static final String ACL_FUN_67 = "ACL-FUN-67";
	public static final String ACL_FUN_70 = "ACL-FUN-70";
	/**
	 * ACL_FUN_77 and ACL_FUN_93 have no per-key methods, while ACL_FUN_4, ACL_FUN_67 and
	 * ACL_FUN_70 above do.
	 */
	public static final String ACL_FUN_77 = "ACL-FUN-77";
	public static final String ACL_FUN_93 = "ACL-FUN-93";

	/**
	 * Held only in memory for the process. It starts at 0, and clearPreference puts it back to 0.
	 */
	private static int LAST_ACTIVITY;
	/**
	 * Kept in memory only and not reset by clearPreference, so it keeps its value until the
	 * process ends.
	 */
	private static int LAST_ACTIVITY_CHAT;
	/**
	 * Process-lifetime flag with no reset anywhere in this class.
	 */
	private static boolean IS_CAL_MEET_JOIN;
	/**
	 * The token is never written to disk. After clearPreference or a fresh process start, getToken
	 * returns null until setToken is called again.
	 */
	private static String TOKEN;
	/**
	 * In-memory only. It starts false in each new process and clearPreference leaves it as is.
	 */
	private static boolean isRM;
	/**
	 * A value of -1 marks "not yet set". It is restored to -1 by clearPreference and in every new
	 * process.
	 */
	private static int EMPLOYEE_VERSION = -1;

	/**
	 * Instance-side handle to the plain PREF_NAME file. The static helpers never use it.
	 */
	public SharedPreferences pref;

	/**
	 * Created once in the constructor. Changes made through it stay pending until the caller
	 * invokes apply or commit.
	 */
	public Editor editor;

	// Context
	public Context _context;

	// Shared pref mode
	public int PRIVATE_MODE = 0;

	/**
	 * Cache for the store built in getSharedPreferences. It is set at most once per process, apart
	 * from the fallback assignment, and is never cleared.
	 */
	private static SharedPreferences SHARED_PREFERENCE_INSTANCE;

	// Constructor
	public PreferenceManager(Context context) {
		this._context = context;
		// Opened directly by name rather than through getSharedPreferences, so this reads the
		// unencrypted file and not the encrypted store. PRIVATE_MODE holds 0, the value of
		// Context.MODE_PRIVATE.
		pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// One Editor is kept for the whole lifetime of the instance.
		editor = pref.edit();
	}

	/**
	 * Function to clear all ACL data.
	 */
	public static void clearACLData(Context context) {
		// clear drops every key in the ACL file, including keys with no constant here, and apply
		// writes the change in the background. ACL_VERSION is held in the other store and keeps
		// its value.
		context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).edit().clear().apply();
	}

	/**
	 * Function to clear all data.
	 */
	public static boolean clearPreference(Context context) {
		Log.i(TAG, "clearPreference()");
		// Editor on the cached encrypted store. Every remove below is only staged until the commit
		// at the end.
		Editor editor = getSharedPreferences(context, PREF_NAME).edit();
		editor.remove(PREF_NAME);
		editor.remove(ISJOIN_MEET);
		editor.remove(BINDERID);
		editor.remove(USER_STATUS_VESION);
		editor.remove(USERME_STATUS_VESION);
		editor.remove(GCM_KEY);
		editor.remove(USER_CREATION);
		editor.remove(USER_CREATION_LONG);
		editor.remove(ISINDIVIDUAL);
		editor.remove(SUPPORT_BINDER_ID);
		editor.remove(RATESCREEN_ENABLE);
		editor.remove(DEFAULT_BINDER_ID);
		editor.remove(STATUS_REMARK);
		editor.remove(EMAIL);
		editor.remove(UNIQUEID);
		editor.remove(USERID);
		editor.remove(OVERRIDEFIELD);
		editor.remove(LAST_ACTIVE_TIMESTAMP_USER);
		// Both the long and the string schedule times are removed, so their getters fall back to
		// 0, null and "" respectively.
		editor.remove(SCHEDULE_STARTTIME);
		editor.remove(SCHEDULE_ENDTIME);
		editor.remove(TEMP_MEETID);
		editor.remove(SCHEDULE_STARTTIME_STRING);
		editor.remove(SCHEDULE_ENDTIME_STRING);
		editor.remove(SESSION_KEY);
		editor.remove(SESSION_MEET_NAME);
		editor.remove(SESSION_MEET_AGENDA);
		editor.remove(BINDER_NAME);
		editor.remove(USER_GCM_REG_ID);
		editor.remove(APP_VERSION);
		editor.remove(IS_FIRST_TIME);
		editor.remove(IMAGE_URL);
		editor.remove(SERVER_URL);
		editor.remove(USER_AVAILABLE_STATUS);
		editor.remove(USER_LAST_AVAILABLE_DISPLAY_STATUS);
		editor.remove(USER_STATUS_VERSION);
		editor.remove(CUSTOMER_EMPLOYEE_VERSION);
		editor.remove(NOTIFICATION_INTENT);
		editor.remove(MEET_STATUS);
		editor.remove(IS_CUSTOMER_ACCESSIBLE);
		editor.remove(ORGID);
		// Only the keys named in this list are removed. ISLOGOUT, AGENT_LEFT,
		// IS_SUPPORT_ON_DASHBOARD, ISO, USER_NAME and LAST_RING_MEET_ID keep their values, so a
		// new key added to this class needs its own remove line here to be cleared.
		editor.remove(USERCREATED);
		editor.remove(VERSION);
		editor.remove(CUSTOMER_VERSION);
		editor.remove(BINDER_VERSION);
		editor.remove(SESSION_ID);
		editor.remove(FLAG_ID);
		editor.remove(FEED_ID);
		editor.remove(USER_AVAILABLE_STATUS);
		editor.remove(USER_LAST_AVAILABLE_DISPLAY_STATUS);
		editor.remove(CALL_STATUS_VERSION);
		editor.remove(ROLE_DISPLAYNAME);
		editor.remove(IS_FIRST_TIME);
		// The ACL flags themselves sit in PREF_ACL_NAME. Resetting both the version and the flags
		// needs clearACLData as well.
		editor.remove(ACL_VERSION);
		editor.remove(timeOut);
		editor.remove(CONTACT_PROFILE_BINDER_ID);
		editor.remove(ISLEAVEMEET);
		editor.remove(UNIQUEIDS);
		editor.remove(ISJOINED);
		editor.remove(CUSID);
		editor.remove(CUSNAME);
		editor.remove(CUSTSTATUS);
		// Only these three static fields are reset. isRM, LAST_ACTIVITY_CHAT and IS_CAL_MEET_JOIN
		// keep their in-memory values.
		LAST_ACTIVITY = 0;
		TOKEN = null;
		EMPLOYEE_VERSION = -1;
		// commit writes synchronously and returns whether the write succeeded. The static fields
		// above are already reset even if it returns false.
		return editor.commit();

	}

	/**
	 * function to save the email to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void saveEmail(Context context, String value) {
		// apply updates the in-memory map at once and writes to disk in the background, so a
		// getEmail right after sees the new value but no write failure is reported.
		getSharedPreferences(context, PREF_NAME).edit().putString(EMAIL, value).apply();
	}

	/**
	 * function to fetch the email from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getEmail(Context context) {
		// Returns null when nothing was saved or after clearPreference.
		return getSharedPreferences(context, PREF_NAME).getString(EMAIL, null);
	}

	/**
	 * function to save the meetStatus to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setMeetStatus(Context context, String value) {
		getSharedPreferences(context, PREF_NAME).edit().putString(MEET_STATUS, value).apply();
	}

	/**
	 * function to fetch the meetStatus from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getMeetStatus(Context context) {
		// Returns null when unset. clearPreference removes MEET_STATUS.
		return getSharedPreferences(context, PREF_NAME).getString(MEET_STATUS, null);
	}

	/**
	 * The chat screen stores true when a chat's members hold no customer yet, so the customer tag
	 * is still to be added.
	 */
	public static void setNeedAddCustomerTag(Context context, boolean value) {
		getSharedPreferences(context, PREF_NAME).edit().putBoolean(NEED_ADD_CUSTOMER_TAG, value).apply();
	}

	/**
	 * function to save the setIsSupportOnDashBoard to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setIsSupportOnDashBoard(Context context, boolean value) {
		// IS_SUPPORT_ON_DASHBOARD is not in clearPreference's list, so a true saved here remains
		// true after a clear.
		getSharedPreferences(context, PREF_NAME).edit().putBoolean(IS_SUPPORT_ON_DASHBOARD, value).apply();
	}

	/**
	 * function to fetch the getIsSupportOnDashBoard from preference
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getIsSupportOnDashBoard(Context context) {
		// An absent key reads as false, the same as a stored false.
		return getSharedPreferences(context, PREF_NAME).getBoolean(IS_SUPPORT_ON_DASHBOARD, false);
	}

	/**
	 * function to save the isCustomerAccessible to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setIsCustomerAccessible(Context context, String value) {
		// Saved as text. Whatever string the caller passes, including null, comes back unchanged
		// from getIsCustomerAccessible.
		getSharedPreferences(context, PREF_NAME).edit().putString(IS_CUSTOMER_ACCESSIBLE, value).apply();
	}

	/**
	 * function to fetch the isCustomerAccessible from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getIsCustomerAccessible(Context context) {
		// Returns null when unset.
		return getSharedPreferences(context, PREF_NAME).getString(IS_CUSTOMER_ACCESSIBLE, null);
	}

	/**
	 * function to save the UniqueId to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUniqueId(Context context, String value) {
		// Single id under UNIQUEID. It is separate from the set stored by setUniqueIDS under
		// UNIQUEIDS.
		getSharedPreferences(context, PREF_NAME).edit().putString(UNIQUEID, value).apply();
	}

	/**
	 * function to fetch the UniqueId from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getUniqueId(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(UNIQUEID, null);
	}

	/**
	 * function to save the IsAgent Left to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setIsAgentLeft(Context context, boolean value) {
		// Persists across clearPreference because AGENT_LEFT is not removed there.
		getSharedPreferences(context, PREF_NAME).edit().putBoolean(AGENT_LEFT, value).apply();
	}

	/**
	 * function to fetch the IsAgent Left status from preference
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getIsAgentLeft(Context context) {
		// Returns false both when the key is absent and when false was stored.
		return getSharedPreferences(context, PREF_NAME).getBoolean(AGENT_LEFT, false);
	}

	/**
	 * function to keep the IsRM flag in memory
	 * 
	 */
	public static void setIsRM(Context context, boolean value) {
		// The Context is ignored and nothing is written to disk, so the flag lasts only as long as
		// the process.
		isRM = value;
	}

	/**
	 * function to fetch the in-memory IsRM flag
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getIsRM(Context context) {
		// Returns false in a new process until setIsRM is called.
		return isRM;
	}

	/**
	 * function to save the setIsFromContactProfile to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setIsFromContactProfile(Context context, boolean value) {
		// The key is typed as boolean from here on. Storing a String under
		// CONTACT_PROFILE_BINDER_ID elsewhere would make getBoolean throw a ClassCastException
		// when it reads the value.
		getSharedPreferences(context, PREF_NAME).edit().putBoolean(CONTACT_PROFILE_BINDER_ID, value).apply();
	}

	/**
	 * function to fetch the getIsFromContactProfile from preference
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getIsFromContactProfile(Context context) {
		// Defaults to false. clearPreference removes this key.
		return getSharedPreferences(context, PREF_NAME).getBoolean(CONTACT_PROFILE_BINDER_ID, false);
	}

	/**
	 * function to save the user's display availability status to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUserDisplayAvailableStatus(Context context, String value) {
		// Uses USER_LAST_AVAILABLE_DISPLAY_STATUS, a key separate from the one
		// setUserAvailableStatus writes, so the two statuses are updated independently.
		getSharedPreferences(context, PREF_NAME).edit().putString(USER_LAST_AVAILABLE_DISPLAY_STATUS, value).apply();
	}

	/**
	 * function to fetch the user's display availability status from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserDisplayAvailableStatus(Context context) {
		// Returns null when unset.
		return getSharedPreferences(context, PREF_NAME).getString(USER_LAST_AVAILABLE_DISPLAY_STATUS, null);
	}

	/**
	 * function to save the user_availability_Status to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUserAvailableStatus(Context context, String value) {
		// Uses USER_AVAILABLE_STATUS. Both this and the display status are cleared by
		// clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putString(USER_AVAILABLE_STATUS, value).apply();
	}

	/**
	 * function to fetch the user_availability_Status from preference
	 *
	 * @param context
	 * @return
	 */
	public static String getUserAvailableStatus(Context context) {
		// Returns null when unset.
		return getSharedPreferences(context, PREF_NAME).getString(USER_AVAILABLE_STATUS, null);
	}

	/**
	 * function to save the customer availability status to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setCustomerAvailableStatus(Context context, String value) {
		// Customer status, name and number are three separate keys (CUSTSTATUS, CUSNAME, CUSID),
		// and all three are removed by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putString(CUSTSTATUS, value).apply();
	}

	/**
	 * function to save the customer name to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setCustomerName(Context context, String value) {
		getSharedPreferences(context, PREF_NAME).edit().putString(CUSNAME, value).apply();
	}

	/**
	 * function to save the customer number to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setCustomerNumber(Context context, String value) {
		// Despite the method name, the value goes under CUSID, and getCustomerNumber reads it back
		// from there.
		getSharedPreferences(context, PREF_NAME).edit().putString(CUSID, value).apply();
	}

	/**
	 * function to fetch the customer availability status from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getCustomerAvailableStatus(Context context) {
		// Returns null when unset.
		return getSharedPreferences(context, PREF_NAME).getString(CUSTSTATUS, null);
	}

	/**
	 * function to fetch the customer name from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getCustomerName(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(CUSNAME, null);
	}

	/**
	 * function to fetch the CUSTOMER ID from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getCustomerNumber(Context context) {
		// Reads CUSID, the key setCustomerNumber writes.
		return getSharedPreferences(context, PREF_NAME).getString(CUSID, null);
	}

	/**
	 * function to save the isJoinMeet flag to preference
	 * 
	 * @param context
	 * @param isjoinMeet
	 */
	public static void setIsjoinMeet(Context context, boolean isjoinMeet) {
		// Writes ISJOIN_MEET. This flag is independent of the ISJOINED flag written by
		// setIsJoined.
		getSharedPreferences(context, PREF_NAME).edit().putBoolean(ISJOIN_MEET, isjoinMeet).apply();
	}

	/**
	 * function to fetch the isJoinMeet flag from preference
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getIsjoinMeet(Context context) {
		// Returns false when absent.
		return getSharedPreferences(context, PREF_NAME).getBoolean(ISJOIN_MEET, false);
	}

	/**
	 * function to save the isLogout to preference
	 * 
	 * @param context
	 * @param isLogOut
	 */
	public static void setIslogout(Context context, boolean isLogOut) {
		// ISLOGOUT is not removed by clearPreference, so a value stored here survives that clear.
		getSharedPreferences(context, PREF_NAME).edit().putBoolean(ISLOGOUT, isLogOut).apply();
	}

	/**
	 * function to fetch the isLogout from preference
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getIslogout(Context context) {
		// Returns false when never set.
		return getSharedPreferences(context, PREF_NAME).getBoolean(ISLOGOUT, false);
	}

	/**
	 * function to save the isIndividual to preference
	 * 
	 * @param context
	 * @param isIndividual
	 */
	public static void setIsIndividual(Context context, boolean isIndividual) {
		// Stored under ISINDIVIDUAL and removed by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putBoolean(ISINDIVIDUAL, isIndividual).apply();
	}

	/**
	 * function to fetch the isIndividual from preference
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getIsIndividual(Context context) {
		return getSharedPreferences(context, PREF_NAME).getBoolean(ISINDIVIDUAL, false);
	}

	/**
	 * function to save the isRate to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setIsRate(Context context, boolean value) {
		getSharedPreferences(context, PREF_NAME).edit().putBoolean(RATESCREEN_ENABLE, value).apply();
	}

	/**
	 * function to fetch the isRate from preference
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getIsRate(Context context) {
		// Returns false when RATESCREEN_ENABLE is absent.
		return getSharedPreferences(context, PREF_NAME).getBoolean(RATESCREEN_ENABLE, false);
	}

	/**
	 * function to set the userCreatedDate to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUserCreatedDate(Context context, String value) {
		// USERCREATED holds a string and is distinct from USER_CREATION (string) and
		// USER_CREATION_LONG (long). All three are kept separately.
		getSharedPreferences(context, PREF_NAME).edit().putString(USERCREATED, value).apply();
	}

	/**
	 * function to get the userCreatedDate from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserCreatedDate(Context context) {
		// Returns null when unset.
		return getSharedPreferences(context, PREF_NAME).getString(USERCREATED, null);
	}

	/**
	 * function to save the Belrazo API domain to the domain preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setBelrazoApiDomain(Context context, String value) {
		// Goes to the plain domain file. Neither clearPreference nor clearACLData affects it, so
		// it persists until overwritten.
		context.getSharedPreferences(PREF_DOMAIN_NAME, Context.MODE_PRIVATE).edit().putString(BELRAZO_API_DOMAIN, value).apply();
	}

	/**
	 * function to fetch the Belrazo API domain from the domain preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getBelrazoApiDomain(Context context) {
		// Returns null when unset. A null context throws a NullPointerException here, unlike
		// getDomainName.
		return context.getSharedPreferences(PREF_DOMAIN_NAME, Context.MODE_PRIVATE).getString(BELRAZO_API_DOMAIN, null);
	}
	/**
	 * function to save the MEP base URL to the domain preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setMEPBaseUrlName(Context context, String value) {
		// The setter and getter names differ, but both use MEP_BASE_URL in the domain file.
		context.getSharedPreferences(PREF_DOMAIN_NAME, Context.MODE_PRIVATE).edit().putString(MEP_BASE_URL, value).apply();
	}

	/**
	 * function to fetch the MEP base URL from the domain preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getMEPBaseURL(Context context) {
		// Returns null when no base URL was saved.
		return context.getSharedPreferences(PREF_DOMAIN_NAME, Context.MODE_PRIVATE).getString(MEP_BASE_URL, null);
	}

	/**
	 * function to save the domain name to the domain preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setDomainName(Context context, String value) {
		// Stored in the domain file beside the API domain and base URL.
		context.getSharedPreferences(PREF_DOMAIN_NAME, Context.MODE_PRIVATE).edit().putString(DOMAIN_NAME, value).apply();
	}

	/**
	 * function to fetch the domain name from the domain preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getDomainName(Context context) {
		// This is the only accessor in the class that checks for a null Context. The others throw
		// a NullPointerException when handed null.
		if (context != null) {
			return context.getSharedPreferences(PREF_DOMAIN_NAME, Context.MODE_PRIVATE).getString(DOMAIN_NAME, null);
		} else {
			return null;
		}
	}

	/**
	 * function to save the overRide field to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setOverrideField(Context context, String value) {
		// Plain string under OVERRIDEFIELD, removed by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putString(OVERRIDEFIELD, value).apply();
	}

	/**
	 * function to fetch the isOverrideField from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getOverrideField(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(OVERRIDEFIELD, null);
	}

	/**
	 * function to save ScheduleStartDateTime field to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setScheduleStartDateTime(Context context, long value) {
		// Stored as a primitive long. The paired string form lives under SCHEDULE_STARTTIME_STRING
		// and is set separately, so the two can differ.
		getSharedPreferences(context, PREF_NAME).edit().putLong(SCHEDULE_STARTTIME, value).apply();
	}

	/**
	 * function to get ScheduleStartDateTime field from preference
	 * 
	 * @param context
	 * @return
	 */
	public static Long getScheduleStartDateTime(Context context) {
		// The primitive from getLong is autoboxed, so the result is never null. It is 0 when the
		// key is absent.
		return getSharedPreferences(context, PREF_NAME).getLong(SCHEDULE_STARTTIME, 0);
	}

	/**
	 * function to set ScheduleEndDateTime field to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setScheduleEndDateTime(Context context, long value) {
		// Stored as a long under SCHEDULE_ENDTIME. It is independent of the string end time.
		getSharedPreferences(context, PREF_NAME).edit().putLong(SCHEDULE_ENDTIME, value).apply();
	}

	/**
	 * function to get ScheduleEndDateTime field from preference
	 * 
	 * @param context
	 * @return
	 */
	public static Long getScheduleEndDateTime(Context context) {
		// Boxed like the start time and returns 0 when unset.
		return getSharedPreferences(context, PREF_NAME).getLong(SCHEDULE_ENDTIME, 0);
	}

	/**
	 * function to set TempMeetId field to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setTempMeetId(Context context, String value) {
		// The getter is spelled getTempMeetid but reads the same TEMP_MEETID key.
		getSharedPreferences(context, PREF_NAME).edit().putString(TEMP_MEETID, value).apply();
	}

	/**
	 * function to get TempMeetId field from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getTempMeetid(Context context) {
		// Returns null when unset.
		return getSharedPreferences(context, PREF_NAME).getString(TEMP_MEETID, null);
	}

	/**
	 * function to set String ScheduleStartDateTime field to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setStringScheduleStartDateTime(Context context, String value) {
		// String form of the start time, stored apart from the long one.
		getSharedPreferences(context, PREF_NAME).edit().putString(SCHEDULE_STARTTIME_STRING, value).apply();
	}

	/**
	 * function to get String ScheduleStartDateTime field from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getStringScheduleStartDateTime(Context context) {
		// Returns null when unset, whereas the end-time string getter returns "". Callers should
		// check for both.
		return getSharedPreferences(context, PREF_NAME).getString(SCHEDULE_STARTTIME_STRING, null);
	}

	/**
	 * function to set String ScheduleEndDateTime field to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setStringScheduleEndDateTime(Context context, String value) {
		getSharedPreferences(context, PREF_NAME).edit().putString(SCHEDULE_ENDTIME_STRING, value).apply();
	}

	/**
	 * function to get String ScheduleEndDateTime field from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getStringScheduleEndDateTime(Context context) {
		// The default here is "" rather than null. After clearPreference, an empty string comes
		// back, not null.
		return getSharedPreferences(context, PREF_NAME).getString(SCHEDULE_ENDTIME_STRING, "");
	}

	/**
	 * function to save the SessionMeet Name to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void saveSessionMeetName(Context context, String value) {
		// The meeting name and agenda are separate keys, and both are cleared by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putString(SESSION_MEET_NAME, value).apply();
	}

	/**
	 * function to fetch the SessionMeet Name from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getSessionMeetName(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(SESSION_MEET_NAME, null);
	}

	/**
	 * function to save the SessionKey to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void saveSessionKey(Context context, String value) {
		// Stored as plain text within the encrypted store and removed by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putString(SESSION_KEY, value).apply();
	}

	/**
	 * function to fetch the SessionKey from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getSessionKey(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(SESSION_KEY, null);
	}

	/**
	 * function to save the SessionId to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setSessionId(Context context, String value) {
		// SESSION_ID is separate from SESSION_KEY. Each is set and read on its own.
		getSharedPreferences(context, PREF_NAME).edit().putString(SESSION_ID, value).apply();
	}

	/**
	 * function to fetch the SessionId from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getSessionId(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(SESSION_ID, null);
	}

	/**
	 * function to save the GCMKey to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setGcmKey(Context context, String value) {
		// The setter and getter names differ, but both use GCM_KEY.
		getSharedPreferences(context, PREF_NAME).edit().putString(GCM_KEY, value).apply();
	}

	/**
	 * function to fetch the GCMKey from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getGCMSenderKey(Context context) {
		// Returns null when unset.
		return getSharedPreferences(context, PREF_NAME).getString(GCM_KEY, null);
	}

	/**
	 * function to save the ISO to preference; an empty value removes it
	 * 
	 * @param context
	 * @param value
	 */
	public static void setISO(Context context, String value) {
		// A single editor applies either the removal or the put, so exactly one of the two changes
		// is written.
		Editor editor = getSharedPreferences(context, PREF_NAME).edit();
		// When StringUtils2.isEmpty accepts the value, the key is dropped instead of storing an
		// empty string. A later getISO(context, d) then returns d.
		if (StringUtils2.isEmpty(value)) {
			editor.remove(ISO);
		} else {
			editor.putString(ISO, value);
		}
		// The change is applied in the background.
		editor.apply();
	}

	/**
	 * function to fetch the ISO from preference
	 * 
	 * @param context
	 * @param defaultValue
	 * @return
	 */
	public static String getISO(Context context, String defaultValue) {
		// The caller chooses the default. For example, after setISO with an empty value,
		// getISO(context, "X") returns "X".
		return getSharedPreferences(context, PREF_NAME).getString(ISO, defaultValue);
	}

	/**
	 * function to save the StatusRemark to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setStatusRemark(Context context, String value) {
		// Stored under STATUS_REMARK and cleared by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putString(STATUS_REMARK, value).apply();
	}

	/**
	 * function to fetch the StatusRemark from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getStatusRemark(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(STATUS_REMARK, null);
	}

	/**
	 * function to save the DefaultBinderID to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setDefaultBinderID(Context context, String value) {
		// Separate from BINDERID and SUPPORT_BINDER_ID.
		getSharedPreferences(context, PREF_NAME).edit().putString(DEFAULT_BINDER_ID, value).apply();
	}

	/**
	 * function to fetch the DefaultBinderID from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getDefaultBinderID(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(DEFAULT_BINDER_ID, null);
	}

	/**
	 * function to save the setSupportBinderID to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setSupportBinderID(Context context, String value) {
		// Stored under SUPPORT_BINDER_ID and cleared by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putString(SUPPORT_BINDER_ID, value).apply();
	}

	/**
	 * function to fetch the getSupportBinderID from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getSupportBinderID(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(SUPPORT_BINDER_ID, null);
	}

	/**
	 * function to set BinderId field to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setBinderId(Context context, String value) {
		// BINDERID stores the string key "BINDER_ID".
		getSharedPreferences(context, PREF_NAME).edit().putString(BINDERID, value).apply();
	}

	/**
	 * function to get BinderId field from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getBinderId(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(BINDERID, null);
	}

	/**
	 * function to set isjoined field to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setIsJoined(Context context, boolean value) {
		// commit blocks the calling thread until the write reaches disk, unlike the apply used by
		// most setters. Its boolean result is not checked.
		getSharedPreferences(context, PREF_NAME).edit().putBoolean(ISJOINED, value).commit();
	}

	/**
	 * function to get isjoined field from preference
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getIsJoined(Context context) {
		// Returns false when unset.
		return getSharedPreferences(context, PREF_NAME).getBoolean(ISJOINED, false);
	}

	/**
	 * function to set isLeaveMeet field to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setIsLeaveMeet(Context context, boolean value) {
		getSharedPreferences(context, PREF_NAME).edit().putBoolean(ISLEAVEMEET, value).apply();
	}

	/**
	 * function to get isLeaveMeet from preference
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getIsLeaveMeet(Context context) {
		// Returns false when unset. clearPreference removes ISLEAVEMEET.
		return getSharedPreferences(context, PREF_NAME).getBoolean(ISLEAVEMEET, false);
	}

	/**
	 * function to set uniqueIds to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUniqueIDS(Context context, Set<String> value) {
		// Saves the whole set under UNIQUEIDS. There is no add-one method, so callers replace the
		// full set each time.
		getSharedPreferences(context, PREF_NAME).edit().putStringSet(UNIQUEIDS, value).apply();
	}

	/**
	 * function to get uniqueIds from preference
	 * 
	 * @param context
	 * @return
	 */
	public static Set<String> getUniqueIDS(Context context) {
		// Returns null, not an empty set, when nothing was saved or after clearPreference.
		return getSharedPreferences(context, PREF_NAME).getStringSet(UNIQUEIDS, null);
	}

	/**
	 * function to save the BinderName to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setBinderName(Context context, String value) {
		getSharedPreferences(context, PREF_NAME).edit().putString(BINDER_NAME, value).apply();
	}

	/**
	 * function to fetch the BinderName from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getBinderName(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(BINDER_NAME, null);
	}

	/**
	 * function to save the AppVersion to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setAppVersion(Context context, int value) {
		// Stored as an int under APP_VERSION.
		getSharedPreferences(context, PREF_NAME).edit().putInt(APP_VERSION, value).apply();
	}

	/**
	 * function to fetch the AppVersion from preference
	 * 
	 * @param context
	 * @return
	 */
	public static int getAppVersion(Context context) {
		// The -1 default lets callers tell "never stored" apart from a stored 0.
		return getSharedPreferences(context, PREF_NAME).getInt(APP_VERSION, -1);
	}

	/**
	 * function to save the FirstTime to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setFirstTime(Context context, boolean value) {
		// Removed by clearPreference, after which getFirstTime reads false.
		getSharedPreferences(context, PREF_NAME).edit().putBoolean(IS_FIRST_TIME, value).apply();
	}

	/**
	 * function to fetch the FirstTime from preference
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getFirstTime(Context context) {
		// An absent key reads as false, so this returns true only after setFirstTime(context,
		// true).
		return getSharedPreferences(context, PREF_NAME).getBoolean(IS_FIRST_TIME, false);
	}

	public static void saveImageURL(Context context, String value) {
		// IMAGE_URL is removed by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putString(IMAGE_URL, value).apply();
	}

	public static String getIMageUrl(Context context) {
		// Returns null when unset.
		return getSharedPreferences(context, PREF_NAME).getString(IMAGE_URL, null);
	}

	public static boolean isContactsEnabled(Context context) {
		// Reads the ACL-FUN-14 flag from the ACL file. It is false until setACLFUN14(true) or
		// setACLFUNConfig(ACL_FUN_14, true) runs, and it goes back to false after clearACLData.
		return getACLFUN14(context);
	}

	public static void saveSessionMeetAgenda(Context context, String value) {
		// The agenda has its own key, separate from the meeting name.
		getSharedPreferences(context, PREF_NAME).edit().putString(SESSION_MEET_AGENDA, value).apply();
	}

	public static String getSessionMeetAgenda(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(SESSION_MEET_AGENDA, null);
	}

	public static void setTimeOut(Context context, long value) {
		// Stored as a long under the key "timeOut".
		getSharedPreferences(context, PREF_NAME).edit().putLong(timeOut, value).apply();
	}

	public static Long getTimeOut(Context context) {
		// Boxed from getLong, so it is never null. It is 0 when unset.
		return getSharedPreferences(context, PREF_NAME).getLong(timeOut, 0);
	}

	/**
	 * function to save the userId to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUserId(Context context, String value) {
		// USERID is removed by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putString(USERID, value).apply();
	}

	/**
	 * function to fetch the userId from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserId(Context context) {
		// Returns null when unset.
		return getSharedPreferences(context, PREF_NAME).getString(USERID, null);
	}

	/**
	 * function to save the ROLE_DISPLAYNAME to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUserRoleDisplayName(Context context, String value) {
		// Stored under ROLE_DISPLAYNAME and cleared by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putString(ROLE_DISPLAYNAME, value).apply();
	}

	/**
	 * function to fetch the ROLE_DISPLAYNAME from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserRoleDisplayName(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(ROLE_DISPLAYNAME, null);
	}

	/**
	 * function to save the USER_NAME to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUSERNAME(Context context, String value) {
		// USER_NAME is not in clearPreference's list, so the user name survives a clear.
		getSharedPreferences(context, PREF_NAME).edit().putString(USER_NAME, value).apply();
	}

	/**
	 * function to fetch the USERNAME from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getUSERNAME(Context context) {
		// Defaults to "" rather than null, so callers get an empty string when no name was saved.
		return getSharedPreferences(context, PREF_NAME).getString(USER_NAME, "");
	}

	/**
	 * function to save the userCreation to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUserCreation(Context context, String value) {
		// String form, kept separately from the long stored by setUserCreationLong.
		getSharedPreferences(context, PREF_NAME).edit().putString(USER_CREATION, value).apply();
	}

	/**
	 * function to fetch the userCreation from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserCreation(Context context) {
		return getSharedPreferences(context, PREF_NAME).getString(USER_CREATION, null);
	}

	/**
	 * function to save the user's last active timestamp to preference
	 * 
	 */
	public static void setLastActiveTimestampUser(Context context, long statusinlong) {

		// Stored as a long under LAST_ACTIVE_TIMESTAMP_USER. The value is saved as given, with no
		// unit conversion.
		getSharedPreferences(context, PREF_NAME).edit().putLong(LAST_ACTIVE_TIMESTAMP_USER, statusinlong).apply();
	}

	/**
	 * function to fetch the user's last active timestamp from preference
	 * 
	 * @param context
	 * @return
	 */
	public static long getLastActiveTimeStampOfUser(Context context) {
		// Returns 0 when unset or after clearPreference.
		return getSharedPreferences(context, PREF_NAME).getLong(LAST_ACTIVE_TIMESTAMP_USER, 0);
	}

	/**
	 * function to save the USER_CREATION_LONG to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUserCreationLong(Context context, long value) {
		// Long counterpart of the string USER_CREATION value. Both are removed by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putLong(USER_CREATION_LONG, value).apply();
	}

	/**
	 * function to fetch the USER_CREATION_LONG from preference
	 * 
	 * @param context
	 * @return
	 */
	public static long getUserCreationLong(Context context) {
		// Returns 0 when unset.
		return getSharedPreferences(context, PREF_NAME).getLong(USER_CREATION_LONG, 0);
	}

	/**
	 * function to keep the last chat activity in memory
	 * 
	 * @param context
	 */
	public static void setLastChatActivity(Context context, int activity) {
		// The Context is ignored and nothing is persisted. clearPreference does not reset this
		// counter.
		LAST_ACTIVITY_CHAT = activity;
	}

	/**
	 * function to fetch the in-memory last chat activity
	 * 
	 * @param context
	 * @return
	 */
	public static int getLastChatActivity(Context context) {
		// Returns 0 in a new process until set.
		return LAST_ACTIVITY_CHAT;
	}

	/**
	 * function to keep the last activity in memory
	 * 
	 * @param context
	 */
	public static void setLastActivity(Context context, int activity) {
		// In-memory only. clearPreference resets it to 0.
		LAST_ACTIVITY = activity;
	}

	/**
	 * function to fetch the in-memory last activity
	 * 
	 * @param context
	 * @return
	 */
	public static int getLastActivity(Context context) {
		// Returns 0 after clearPreference or in a new process.
		return LAST_ACTIVITY;
	}

	/**
	 * function to keep the calMeetJoin flag in memory
	 * 
	 * @param context
	 */
	public static void setIsCalMeetJoin(Context context, boolean value) {
		// In-memory only, with no reset in this class.
		IS_CAL_MEET_JOIN = value;
	}

	/**
	 * function to fetch the in-memory calMeetJoin flag
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getIsCalMeetJoin(Context context) {
		return IS_CAL_MEET_JOIN;
	}

	/**
	 * function to save the version to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setVersion(Context context, int value) {
		// Stored under VERSION and removed by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putInt(VERSION, value).apply();
	}

	/**
	 * function to fetch the Version from preference
	 * 
	 * @param context
	 * @return
	 */
	public static int getVersion(Context context) {
		// Returns 0 when unset.
		return getSharedPreferences(context, PREF_NAME).getInt(VERSION, 0);
	}

	/**
	 * function to save the customer version to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setCustomer_Version(Context context, int value) {
		// Persisted, unlike the employee version, which is kept only in memory.
		getSharedPreferences(context, PREF_NAME).edit().putInt(CUSTOMER_VERSION, value).apply();
	}

	/**
	 * function to get the customer version from preference
	 * 
	 * @param context
	 * @return
	 */
	public static int getCustomer_Version(Context context) {
		// Returns 0 when unset.
		return getSharedPreferences(context, PREF_NAME).getInt(CUSTOMER_VERSION, 0);
	}

	/**
	 * function to keep the employee version in memory
	 * 
	 * @param context
	 * @param value
	 */
	public static void setEmployee_Version(Context context, int value) {
		// Kept in a static field only. In a new process, getEmployee_Version returns -1, while
		// getCustomer_Version returns whatever was last saved, or 0.
		EMPLOYEE_VERSION = value;
	}

	/**
	 * function to get the in-memory employee version
	 * 
	 * @param context
	 * @return
	 */
	public static int getEmployee_Version(Context context) {
		// Returns -1 until set, and again after clearPreference.
		return EMPLOYEE_VERSION;
	}

	/**
	 * function to save the FlagId to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setFlagId(Context context, int value) {
		// Stored as an int under FLAG_ID.
		getSharedPreferences(context, PREF_NAME).edit().putInt(FLAG_ID, value).apply();
	}

	/**
	 * function to fetch the FlagId from preference
	 * 
	 * @param context
	 * @return
	 */
	public static Integer getFlagId(Context context) {
		// The int from getInt is autoboxed, so the result is never null. It is 0 when unset.
		return getSharedPreferences(context, PREF_NAME).getInt(FLAG_ID, 0);
	}

	/**
	 * function to save the FeedId to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setFeedId(Context context, long value) {
		// Stored as a long under FEED_ID and removed by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putLong(FEED_ID, value).apply();
	}

	/**
	 * function to fetch the FeedId from preference
	 * 
	 * @param context
	 * @return
	 */
	public static Long getFeedId(Context context) {
		// Boxed, never null, and 0 when unset.
		return getSharedPreferences(context, PREF_NAME).getLong(FEED_ID, 0);
	}

	/**
	 * function to save the AvailibilityStatusVersion to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setAvailibilityStatusVersion(Context context, int value) {
		// Writes the USER_STATUS_VERSION key, not either of the VESION keys.
		getSharedPreferences(context, PREF_NAME).edit().putInt(USER_STATUS_VERSION, value).apply();
	}

	/**
	 * function to fetch the AvailibilityStatusVersion from preference
	 * 
	 * @param context
	 * @return
	 */
	public static int getAvailibilityStatusVersion(Context context) {
		// Its -1 default differs from the 0 used by the other version getters, so an unset value
		// here can be told apart from a stored 0.
		return getSharedPreferences(context, PREF_NAME).getInt(USER_STATUS_VERSION, -1);
	}

	/**
	 * function to save the CustomerEmployeeStatusVersion to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setCustomerEmployeeStatusVersion(Context context, int value) {
		// Stored under CUSTOMER_EMPLOYEE_VERSION and cleared by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putInt(CUSTOMER_EMPLOYEE_VERSION, value).apply();
	}

	/**
	 * function to fetch the CustomerEmployeeStatusVersion from preference
	 * 
	 * @param context
	 * @return
	 */
	public static int getCustomerEmployeeStatusVersion(Context context) {
		// Returns 0 when unset.
		return getSharedPreferences(context, PREF_NAME).getInt(CUSTOMER_EMPLOYEE_VERSION, 0);
	}

	/**
	 * function to save the CallStatusVersion to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setCallStatusVersion(Context context, int value) {
		// CALL_STATUS_VERSION is removed by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putInt(CALL_STATUS_VERSION, value).apply();
	}

	/**
	 * function to fetch the CallStatusVersion from preference
	 * 
	 * @param context
	 * @return
	 */
	public static int getCallStatusVersion(Context context) {
		return getSharedPreferences(context, PREF_NAME).getInt(CALL_STATUS_VERSION, 0);
	}

	/**
	 * function to save the userStatusMEVesion to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUserStatusMEVesion(Context context, int value) {
		// Writes USERME_STATUS_VESION, which is independent of USER_STATUS_VESION.
		getSharedPreferences(context, PREF_NAME).edit().putInt(USERME_STATUS_VESION, value).apply();
	}

	/**
	 * function to fetch the userStatusMEVesion from preference
	 * 
	 * @param context
	 * @return
	 */
	public static int getUserStatusMEVesion(Context context) {
		return getSharedPreferences(context, PREF_NAME).getInt(USERME_STATUS_VESION, 0);
	}

	/**
	 * function to save the userStatusVesion to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUserStatusVesion(Context context, int value) {
		// Writes USER_STATUS_VESION. Both VESION keys are cleared by clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putInt(USER_STATUS_VESION, value).apply();
	}

	/**
	 * function to fetch the userStatusVesion from preference
	 * 
	 * @param context
	 * @return
	 */
	public static int getUserStatusVesion(Context context) {
		return getSharedPreferences(context, PREF_NAME).getInt(USER_STATUS_VESION, 0);
	}

	/**
	 * function to save the last ring meet id to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setLastRingMeetId(Context context, String value) {
		// Written synchronously with commit, and its result is ignored. The key is not cleared by
		// clearPreference.
		getSharedPreferences(context, PREF_NAME).edit().putString(LAST_RING_MEET_ID, value).commit();
	}

	/**
	 * function to fetch the last ring meet id from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getLastRingMeetId(Context context) {
		// Returns "" when no meeting id was stored.
		return getSharedPreferences(context, PREF_NAME).getString(LAST_RING_MEET_ID, "");
	}

	/**
	 * function to save the userGcmRegId to preference
	 * 
	 * @param context
	 * @param value
	 */
	public static void setUserGcmRegId(Context context, String value) {
		// Stored under USER_GCM_REG_ID, a key distinct from GCM_KEY.
		getSharedPreferences(context, PREF_NAME).edit().putString(USER_GCM_REG_ID, value).apply();
	}

	/**
	 * function to fetch the userGcmRegId from preference
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserGcmRegId(Context context) {
		// Returns null when unset.
		return getSharedPreferences(context, PREF_NAME).getString(USER_GCM_REG_ID, null);
	}

	// ACL function setters
	public static void setACLFUNConfig(Context context, String funconfig, boolean setter) {
		// A null key returns without writing anything.
		if (funconfig == null) {
			return;
		}
		// The ACL file is opened directly through the Context, so it is unencrypted and separate
		// from the cached store.
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(funconfig, setter).apply();
	}

	/**
	 * functions to set ACL function setters
	 * 
	 * @param m_context
	 * @param setter
	 */
	public static void setACLFUN4(Context m_context, boolean setter) {
		// Each per-key setter from here on is the same write as setACLFUNConfig with its constant,
		// applied in the background to the ACL file.
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_4, setter).apply();
	}

	public static void setACLFUN5(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_5, setter).apply();
	}

	public static void setACLFUN6(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_6, setter).apply();
	}

	public static void setACLFUN7(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_7, setter).apply();
	}

	public static void setACLFUN79(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_79, setter).apply();
	}

	public static void setACLFUN132(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_132, setter).apply();
	}

	public static void setACLFUN8(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_8, setter).apply();
	}

	public static void setACLFUN1(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_1, setter).apply();
	}

	public static void setACLFUN129(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_129, setter).apply();
	}

	public static void setACLFUN124(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_124, setter).apply();
	}

	public static void setACLFUN123(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_123, setter).apply();
	}

	public static void setACLFUN130(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_130, setter).apply();
	}

	/**
	 * This flag drives isContactsEnabled.
	 */
	public static void setACLFUN14(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_14, setter).apply();
	}

	public static void setACLFUN15(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_15, setter).apply();
	}

	public static void setACLFUN20(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_20, setter).apply();
	}

	public static void setACLFUN29(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_29, setter).apply();
	}

	public static void setACLFUN30(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_30, setter).apply();
	}

	/**
	 * Its getter, getACLFUN17, is placed at the end of the class.
	 */
	public static void setACLFUN17(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_17, setter).apply();
	}

	public static void setACLFUN25(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_25, setter).apply();
	}

	public static void setACLFUN42(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_42, setter).apply();
	}

	public static void setACLFUN43(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_43, setter).apply();
	}

	public static void setACLFUN44(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_44, setter).apply();
	}

	public static void setACLFUN45(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_45, setter).apply();
	}

	public static void setACLFUN16(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_16, setter).apply();
	}

	public static void setACLFUN47(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_47, setter).apply();
	}

	public static void setACLFUN38(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_38, setter).apply();
	}

	public static void setACLFUN39(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_39, setter).apply();
	}

	public static void setACLFUN40(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_40, setter).apply();
	}

	public static void setACLFUN19(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_19, setter).apply();
	}

	public static void setACLFUN23(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_23, setter).apply();
	}

	public static void setACLFUN27(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_27, setter).apply();
	}

	public static void setACLFUN122(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_122, setter).apply();
	}

	public static void setACLFUN21(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_21, setter).apply();
	}

	public static void setACLFUN22(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_22, setter).apply();
	}

	public static void setACLFUN24(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_24, setter).apply();
	}

	public static void setACLFUN41(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_41, setter).apply();
	}

	/**
	 * ACL_FUN_4C is a separate key from ACL_FUN_4, and the two flags are set independently. The
	 * same holds for 5C and 6C below.
	 */
	public static void setACLFUN4C(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_4C, setter).apply();
	}

	public static void setACLFUN5C(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_5C, setter).apply();
	}

	public static void setACLFUN6C(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_6C, setter).apply();
	}

	public static void setACLFUN62(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_62, setter).apply();
	}

	public static void setACLFUN63(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_63, setter).apply();
	}

	public static void setACLFUN61(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_61, setter).apply();
	}

	public static void setACLFUN65(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_65, setter).apply();
	}

	public static void setACLFUN66(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_66, setter).apply();
	}

	public static void setACLFUN67(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_67, setter).apply();
	}

	public static void setACLFUN68(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_68, setter).apply();
	}

	public static void setACLFUN70(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_70, setter).apply();
	}

	public static void setACLFUN78(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_78, setter).apply();
	}

	public static void setACLFUN90(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_90, setter).apply();
	}

	public static void setACLFUN58(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_58, setter).apply();
	}

	public static void setACLFUN59(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_59, setter).apply();
	}

	public static void setACLFUN150(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_150, setter).apply();
	}

	public static void setACLFUN151(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_151, setter).apply();
	}

	public static void setACLFUN152(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_152, setter).apply();
	}

	public static void setACLFUN153(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_153, setter).apply();
	}

	public static void setACLFUN155(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_155, setter).apply();
	}

	public static void setACLFUN157(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_157, setter).apply();
	}

	public static void setACLFUN92(Context m_context, boolean setter) {
		// Written as a single chained call, with the same effect as the three-line setters.
		m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).edit().putBoolean(ACL_FUN_92, setter).apply();
	}

	public static void setACLFUN94(Context m_context, boolean setter) {
		m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).edit().putBoolean(ACL_FUN_94, setter).apply();
	}

	public static void setACLFUN158(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_158, setter).apply();
	}

	public static void setACLFUN159(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_159, setter).apply();
	}

	public static void setACLFUN160(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_160, setter).apply();
	}

	public static void setACLFUN161(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_161, setter).apply();
	}

	public static void setACLFUN163(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_163, setter).apply();
	}

	public static void setACLFUN167(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_167, setter).apply();
	}

	public static void setACLFUN162(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_FUN_162, setter).apply();
	}

	public static void setACLVersion(Context context, int value) {
		// The ACL version is written to the encrypted main store, not the ACL file.
		getSharedPreferences(context, PREF_NAME).edit().putInt(ACL_VERSION, value).apply();
	}

	public static int getACLVersion(Context context) {
		// Returns 0 when unset. clearPreference removes it, and clearACLData does not.
		return getSharedPreferences(context, PREF_NAME).getInt(ACL_VERSION, 0);
	}

	/**
	 * functions to set ACL customer flags
	 * 
	 * @param m_context
	 * @param setter
	 */

	public static void setACLCUS1(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_CUS_1, setter).apply();
	}

	public static void setACLCUS2(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_CUS_2, setter).apply();
	}

	public static void setACLCUS3(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_CUS_3, setter).apply();
	}

	public static void setACLCUS4(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_CUS_4, setter).apply();
	}

	public static void setACLCUS5(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_CUS_5, setter).apply();
	}

	public static void setACLCUS6(Context m_context, boolean setter) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(ACL_CUS_6, setter).apply();
	}

	/**
	 * functions to get ACL customer flags
	 * 
	 * @param m_context
	 * @return
	 */
	public static boolean getACLCUS1(Context m_context) {
		// Every ACL getter defaults to false, so a flag that was never received reads as disabled.
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_CUS_1, false);
	}

	public static boolean getACLCUS2(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_CUS_2, false);
	}

	public static boolean getACLCUS3(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_CUS_3, false);
	}

	public static boolean getACLCUS4(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_CUS_4, false);
	}

	public static boolean getACLCUS5(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_CUS_5, false);
	}

	public static boolean getACLCUS6(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_CUS_6, false);
	}

	/**
	 * functions to get ACL function flags
	 * 
	 * @param m_context
	 * @return
	 */
	public static boolean getACLFUNConfig(Context context, String funconfig) {
		// A null key yields false instead of an exception.
		if (funconfig == null) {
			return false;
		}
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(funconfig, false);
	}

	public static boolean getACLFUN1(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_1, false);
	}

	public static boolean getACLFUN7(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_7, false);
	}

	public static boolean getACLFUN6(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_6, false);
	}

	public static boolean getACLFUN5(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_5, false);
	}

	/**
	 * Reads ACL_FUN_4 only. ACL_FUN_4C has its own getter below.
	 */
	public static boolean getACLFUN4(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_4, false);
	}

	public static boolean getACLFUN4C(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_4C, false);
	}

	public static boolean getACLFUN5C(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_5C, false);
	}

	public static boolean getACLFUN6C(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_6C, false);
	}

	public static boolean getACLFUN62(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_62, false);
	}

	public static boolean getACLFUN63(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_63, false);
	}

	public static boolean getACLFUN61(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_61, false);
	}

	public static boolean getACLFUN8(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_8, false);
	}

	public static boolean getACLFUN15(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_15, false);
	}

	public static boolean getACLFUN29(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_29, false);
	}

	public static boolean getACLFUN30(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_30, false);
	}

	public static boolean getACLFUN132(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_132, false);
	}

	public static boolean getACLFUN124(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_124, false);
	}

	public static boolean getACLFUN123(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_123, false);
	}

	public static boolean getACLFUN129(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_129, false);
	}

	public static boolean getACLFUN130(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_130, false);
	}

	/**
	 * isContactsEnabled delegates to this getter.
	 */
	public static boolean getACLFUN14(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_14, false);
	}

	public static boolean getACLFUN16(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_16, false);
	}

	public static boolean getACLFUN40(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_40, false);
	}

	public static boolean getACLFUN41(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_41, false);
	}

	public static boolean getACLFUN39(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_39, false);
	}

	public static boolean getACLFUN38(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_38, false);
	}

	public static boolean getACLFUN19(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_19, false);
	}

	public static boolean getACLFUN47(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_47, false);
	}

	public static boolean getACLFUN42(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_42, false);
	}

	public static boolean getACLFUN43(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_43, false);
	}

	public static boolean getACLFUN79(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_79, false);
	}

	public static boolean getACLFUN44(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_44, false);
	}

	public static boolean getACLFUN45(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_45, false);
	}

	public static boolean getACLFUN20(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_20, false);
	}

	public static boolean getACLFUN23(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_23, false);
	}

	public static boolean getACLFUN27(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_27, false);
	}

	public static boolean getACLFUN122(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_122, false);
	}

	public static boolean getACLFUN21(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_21, false);
	}

	public static boolean getACLFUN22(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_22, false);
	}

	public static boolean getACLFUN24(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_24, false);
	}

	public static boolean getACLFUN25(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_25, false);
	}

	public static boolean getACLFUN78(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_78, false);
	}

	/**
	 * Pairs with the one-line setACLFUN92. The default is false.
	 */
	public static boolean getACLFUN92(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_92, false);
	}

	public static boolean getACLFUN94(Context m_context) {
		SharedPreferences preferences = m_context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_94, false);
	}

	public static boolean getACLFUN65(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_65, false);
	}

	public static boolean getACLFUN66(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_66, false);
	}

	public static boolean getACLFUN67(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_67, false);
	}

	public static boolean getACLFUN68(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_68, false);
	}

	public static boolean getACLFUN70(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_70, false);
	}

	public static boolean getACLFUN90(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_90, false);
	}

	public static boolean getACLFUN58(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_58, false);
	}

	public static boolean getACLFUN59(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_59, false);
	}

	public static boolean getACLFUN150(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_150, false);
	}

	public static boolean getACLFUN151(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_151, false);
	}

	public static boolean getACLFUN152(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_152, false);
	}

	public static boolean getACLFUN153(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_153, false);
	}

	public static boolean getACLFUN155(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_155, false);
	}

	public static boolean getACLFUN157(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_157, false);
	}

	public static boolean getACLFUN158(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_158, false);
	}

	public static boolean getACLFUN159(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_159, false);
	}

	public static boolean getACLFUN160(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_160, false);
	}

	public static boolean getACLFUN161(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_161, false);
	}

	public static boolean getACLFUN163(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_163, false);
	}

	public static boolean getACLFUN167(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_167, false);
	}

	/**
	 * Returns false when ACL-FUN-162 is absent or after clearACLData.
	 */
	public static boolean getACLFUN162(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_162, false);
	}

	/**
	 * Returns the encrypted preference store. The instance is created once and
	 * reused for every later call, whatever name is passed; if the keystore
	 * cannot be used, a plain preference file is used instead.
	 */
	public static SharedPreferences getSharedPreferences(Context context, String PrefName) {
		// Lazy one-time setup. Once the field is set, later calls skip everything and return the
		// cached instance, whatever context or name they pass.
		if (SHARED_PREFERENCE_INSTANCE == null) {
			try {
				// Key spec for the master key in the Android Keystore under the library's default
				// alias: a 256-bit AES key for encrypt and decrypt in GCM mode with no padding.
				KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
						MasterKey.DEFAULT_MASTER_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
						.setBlockModes(KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
						.setKeySize(256).build();
				MasterKey masterKey;
				// Builds, or loads if it already exists, the master key from the spec. Keystore
				// failures surface as the exceptions caught below.
				masterKey = new MasterKey.Builder(context).setKeyGenParameterSpec(keyGenParameterSpec).build();
				// PrefName is used only here, on the first call. Key names are encrypted with
				// deterministic AES-SIV so the same name maps to the same stored entry, and values
				// with AES-GCM.
				SHARED_PREFERENCE_INSTANCE = EncryptedSharedPreferences.create(context, PrefName, masterKey,
						EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
						EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
			} catch (GeneralSecurityException | IOException e) {
				e.printStackTrace();
				// On failure, the cache becomes the plain "shared_prefs" file for the rest of the
				// process. Values saved earlier in the encrypted file are not visible through it,
				// and a new process tries the keystore again.
				SHARED_PREFERENCE_INSTANCE = context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
			}
		}
		return SHARED_PREFERENCE_INSTANCE;
	}

	public static String getToken(Context context) {
		// The Context is ignored. The token comes only from the static field, so it is null until
		// setToken runs in this process.
		return TOKEN;
	}

	public static void setToken(Context context, String token) {
		// Not persisted, and clearPreference sets it back to null.
		TOKEN = token;
	}

	public static boolean getACLFUN17(Context context) {
		// Reads ACL-FUN-17 from the ACL file, defaulting to false.
		SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(ACL_FUN_17, false);
	}

}
