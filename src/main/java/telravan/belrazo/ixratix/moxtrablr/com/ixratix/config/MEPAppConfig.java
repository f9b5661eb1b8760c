/*
 * Holds application-wide SDK configuration and session state in static fields, and runs SDK setup.
 * isMEPSDKInitialsed stores the launch parameters in PreferenceManager and in static fields,
 * starts the chat and encrypted-database libraries, clears the local database, registers routes,
 * and reports success through isIntialize. setLinkConfig has to be called before initialisation,
 * because the image-loading setup reads getLinkConfig() only while isIntialize is still false.
 * Service and transaction URLs are resolved on each call: the web domain comes first, then
 * explicit overrides, then the organisation config inside the master data.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.config;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.LinkConfig;
import com.squareup.picasso.Picasso;

import com.squareup.picasso.OkHttp3Downloader;

import profile.CustomerProfileQuery;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.SessionManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPLoginInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.route.MEPRoutePathMapHelper;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.PicassoDownloaderClient;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.DesignationResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import net.sqlcipher.database.SQLiteDatabase;

public class MEPAppConfig {

    /**
     * Session-type tags. mSessionType starts as CUS_SDK_MOBILE and keeps that value until
     * setSessionType replaces it.
     */
    public static String RM_APP_MOBILE = "RM_APP_MOB";
    public static String RM_SDK_MOBILE = "RM_SDK_MOB";
    public static String CUS_SDK_MOBILE = "CUST_SDK_MOB";

    private static Context context;

    private static MEPAppConfig instance = null;
    /**
     * Set to true after a full run of isMEPSDKInitialsed and reset to false if any step throws. It
     * also gates the link-config setup, which therefore runs only while no earlier call has
     * succeeded.
     */
    private static boolean isIntialize = false;

    public static String mPublicKeySHA256;

    /**
     * Supplied by the host and read back through getRMSessionCheckCallback. Its value type is
     * itself a Boolean callback, so a result can be reported back through it.
     */
    private static MEPInteractor.Callback<MEPInteractor.Callback<Boolean>> mRMSessionCheckCallback;
    private static Users mCurrentUser;
    private static LinkConfig mLinkConfig;

    private static String mWebDomainUrl;
    private static boolean mIsRM;
    private static MasterDataResponse.DataBean mMasterDataBean;
    private static Map<String, DesignationResponse.DesignationDataBean.FieldDisplayValueBean> mFieldDisplayValueBeanMap;
    private static ConfigResponse.DataBean mDataBean;
    private static boolean mEnableLogoutButtton;

    private static boolean mEnableLogoutWithoutUnlink;

    private static String mServiceUrl;
    private static String mTransactionUrl;


    private static String mSessionType = MEPAppConfig.CUS_SDK_MOBILE;

    public static boolean enableLogoutButton() {
        return mEnableLogoutButtton;
    }
    /**
     * When master data is present, mDataBean is refreshed from its ORG_CONFIG on every call.
     * Otherwise the last stored value is returned, which is null until master data has been set
     * once, so clearing master data later does not clear it.
     */
    public static ConfigResponse.DataBean getConfigDataBean() {
        if (mMasterDataBean != null) {
            mDataBean = mMasterDataBean.getORG_CONFIG();
        }
        return mDataBean;
    }

    public static Map<String, DesignationResponse.DesignationDataBean.FieldDisplayValueBean> getFieldDisplayValueBeanMap() {
        return mFieldDisplayValueBeanMap;
    }

    public static void setFieldDisplayValueBeanMap(Map<String, DesignationResponse.DesignationDataBean.FieldDisplayValueBean> fieldDisplayValueBeanMap) {
        MEPAppConfig.mFieldDisplayValueBeanMap = fieldDisplayValueBeanMap;
    }

    public static MasterDataResponse.DataBean getMasterDataBean() {
        return mMasterDataBean;
    }

    public static void setMasterDataBean(MasterDataResponse.DataBean masterDataBean) {
        MEPAppConfig.mMasterDataBean = masterDataBean;
    }

    public static boolean isIsRM() {
        return mIsRM;
    }

    public static void setIsRM(boolean isRM) {
        MEPAppConfig.mIsRM = isRM;
    }

    public static String getWebDomainUrl() {
        return mWebDomainUrl;
    }

    public static void setWebDomainUrl(String baseUrl) {
        MEPAppConfig.mWebDomainUrl = baseUrl;
    }

    public static LinkConfig getLinkConfig() {
        return mLinkConfig;
    }

    /**
     * Replaces any earlier link config with a new object. Note that the parameter order,
     * organization first and then common name, differs from the order of the setter calls inside.
     */
    public static void setLinkConfig(String certOrg, String certCommon,
                                     String publicKey, boolean ignoreBadCert) {
        LinkConfig config = new LinkConfig();
        config.setCertCommonName(certCommon);
        config.setCertOrganization(certOrg);
        config.setIgnoreBadCert(ignoreBadCert);
        config.setPublicKey(publicKey);
        mLinkConfig = config;
    }

    /**
     * Lazy singleton that gives access to the instance methods isMEPSDKInitialsed and
     * clearDBTables; every other member is static and needs no instance.
     */
    public static MEPAppConfig getInstance() {
        if (instance == null) {
            instance = new MEPAppConfig();
        }
        return instance;
    }

    public static MEPInteractor.Callback<MEPInteractor.Callback<Boolean>> getRMSessionCheckCallback() {
        return mRMSessionCheckCallback;
    }

    public static void setRMSessionCheckCallback(MEPInteractor.Callback<MEPInteractor.Callback<Boolean>> rmSessionCheck) {
        MEPAppConfig.mRMSessionCheckCallback = rmSessionCheck;
    }

    public static Users getCurrentUser() {
        return mCurrentUser;
    }

    public static void setCurrentUser(Users currentUser) {
        MEPAppConfig.mCurrentUser = currentUser;
    }

    public static boolean isEnableLogoutWithoutUnlink() {
        return mEnableLogoutWithoutUnlink;
    }

    public static void setEnableLogoutWithoutUnlink(boolean enableLogoutWithoutUnlink) {
        mEnableLogoutWithoutUnlink = enableLogoutWithoutUnlink;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context mContext) {
        context = mContext;
    }

    /**
     * Resolves in priority order: a non-empty web domain wins, then the explicit override, then
     * the org config's service_url, and otherwise an empty string. For example, a web domain of
     * "abc" yields "abc/loadServices" even when setServiceUrl was given a value.
     */
    public static String getServiceUrl() {
        if (!StringUtils2.isEmpty(getWebDomainUrl())){
            return getWebDomainUrl() + "/loadServices";
        } else if(!StringUtils2.isEmpty(mServiceUrl)) {
            return mServiceUrl;
        } else if(getConfigDataBean()!=null && !StringUtils2.isEmpty(mDataBean.getService_url())) {
            return mDataBean.getService_url();
        } else {
            return "";
        }
    }

    public static void setServiceUrl(String serviceUrl) {
        MEPAppConfig.mServiceUrl = serviceUrl;
    }

    /**
     * Uses the same precedence as getServiceUrl, but the domain suffix is /loadTransactions and
     * the config fallback is instruction_url. With no domain, no override and no config, the
     * result is "".
     */
    public static String getTransactionUrl() {
        if (!StringUtils2.isEmpty(getWebDomainUrl())){
            return getWebDomainUrl() + "/loadTransactions";
        } else if(!StringUtils2.isEmpty(mTransactionUrl)) {
            return mTransactionUrl;
        } else if(getConfigDataBean()!=null && !StringUtils2.isEmpty(mDataBean.getInstruction_url())) {
            return mDataBean.getInstruction_url();
        } else {
            return "";
        }
    }

    public static void setTransactionUrl(String transactionUrl) {
        MEPAppConfig.mTransactionUrl = transactionUrl;
    }

    public static String getSessionType() {
        return mSessionType;
    }

    public static void setSessionType(String sessionType) {
        MEPAppConfig.mSessionType = sessionType;
    }

    /**
     * Runs under the instance lock, so concurrent calls through getInstance() do not interleave.
     * Every step repeats on each call, including the database wipe, except the image-loading
     * setup, which is skipped once an earlier call has succeeded. Any exception is printed rather
     * than rethrown and leaves the result false, so callers must check the returned flag.
     */
    public boolean isMEPSDKInitialsed(Application application, String mepBaseUrl, String domainName, String belrazoDomain, String iso, long timeout, boolean isRM, boolean enableLogoutButton) {
        synchronized(this) {
            try {
                // The application context, not the caller's object, is kept in the static field
                // and is used by every later step.
                context = application.getApplicationContext();
                CustomerProfileQuery.init(context);
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();

                // SQLCipher's native libraries must be loaded before any encrypted database is
                // opened, so this call comes ahead of the login interactor and the database
                // clearing below.
                SQLiteDatabase.loadLibs(application);
                ChatClient.initialize(application);

                // Launch parameters are saved through PreferenceManager; the rate flag is reset to
                // false on every initialisation.
                PreferenceManager.setDomainName(context, domainName);
                PreferenceManager.setMEPBaseUrlName(context, mepBaseUrl);
                PreferenceManager.setBelrazoApiDomain(context, belrazoDomain);
                PreferenceManager.setIsRate(context, false);
                PreferenceManager.setISO(context, iso);
                PreferenceManager.setTimeOut(context, timeout);
                PreferenceManager.setIsRM(context, isRM);

                // The RM flag is kept both in preferences and in memory, the latter for isIsRM().
                mIsRM = isRM;
                mEnableLogoutButtton = enableLogoutButton;
                MEPLoginInteractorImpl mepLoginInteractor = new MEPLoginInteractorImpl(context);
                mepLoginInteractor.setAlarmForStatus(false);
                clearDBTables(context);

                // Runs only if setLinkConfig was called beforehand and no earlier initialisation
                // succeeded. Without a link config, nothing here is configured.
                if (!isIntialize && getLinkConfig() != null) {
                    if (getLinkConfig().isIgnoreBadCert()) {
                        Picasso.Builder picassoBuilder = new Picasso.Builder(context);
                        picassoBuilder.downloader(new OkHttp3Downloader(PicassoDownloaderClient.getUnsafeOkHttpClient()));
                        Picasso picasso = picassoBuilder.build();
                        Picasso.setSingletonInstance(picasso);

                        // Store the flag to enable ignoring the validation of https in downloading media files to local.
                        Flaggr.getInstance().enable(R.bool.enable_ignore_https_in_download);

                        // Store the flag to enable ignoring the validation of https in exoplayback
                        Flaggr.getInstance().enable(R.bool.enable_ignore_https_in_exoplayer);
                    }
                }
                new MEPRoutePathMapHelper().registerRoutes();
                // Reached only after every earlier step completed without throwing.
                isIntialize = true;
            } catch (Exception ex) {
                isIntialize = false;
                ex.printStackTrace();
            }
            return isIntialize;
        }
    }

    /**
     * Deletes the database.sqlite file when a context is given. It then passes each listed table
     * name to SessionManager.storeToken in order, and that part runs even with a null context.
     */
    public void clearDBTables(Context context) {
        if (context != null) {
            context.deleteDatabase("database.sqlite");
        }

        ArrayList<String> listTable = new ArrayList<>();
        listTable.add("CUSTOMER");
        listTable.add("CUSTOMER_ROLES");
        listTable.add("EMPLOYEE");
        listTable.add("CUSTOMER_EMPLOYEE");
        listTable.add("USERMASTER");
        listTable.add("SCHEDULE_MEETS");
        listTable.add("TIMELINE_SCHEDULE_MEETS");
        listTable.add("MEET_INVITIES");
        listTable.add("MEET_PARTICIPANTS");
        listTable.add("CALL_PARTICIPANTS");
        listTable.add("CALL_INVITEES_TABLE");
        listTable.add("AVAILABLE_STATUS");
        listTable.add("CALL_STATUS");
        listTable.add("CALENDAR_MEETID_TABLES");
        listTable.add("MEETDATES");
        listTable.add("MISSED_MEET");
        listTable.add("CUSTOMERINFO");

        // A new SessionManager is created for this pass, and the seventeen names above are handed
        // to it one at a time in list order.
        SessionManager sessionManager = new SessionManager();
        for (String key : listTable) {
            sessionManager.storeToken(key);
        }

    }
}
