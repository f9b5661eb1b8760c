/*
 * Turns a designation ID into its display name in the current app language, using the
 * FieldDisplayValueBean map from MEPAppConfig. Results are cached per instance. The cache is tied
 * to the last language code seen and is emptied whenever that code changes.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.text.TextUtils;

import util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.DesignationResponse;

public class RoleDisplayNameUtil {

    private String mCurrentISO;
    /**
     * Maps designation ID to display name and is valid only for mCurrentISO.
     */
    private Map<String, String> mRoleDisplayStringMap;

    public String getRoleName(String designationID){
        Map<String, DesignationResponse.DesignationDataBean.FieldDisplayValueBean> fieldDisplayValueBeanMap =
                MEPAppConfig.getFieldDisplayValueBeanMap();
        if (StringUtils2.isEmpty(designationID)
                || fieldDisplayValueBeanMap == null || fieldDisplayValueBeanMap.isEmpty()){
            return null;
        }
        if (mRoleDisplayStringMap == null){
            mRoleDisplayStringMap = new HashMap<>();
        }
        // mCurrentISO starts null, so the first call always takes this branch. The language
        // defaults to "en" and is lowercased, so a stored "ZH_CN" becomes "zh_cn".
        if (!TextUtils.equals(mCurrentISO, PreferenceManager.getISO(MEPAppConfig.getContext(), "en").toLowerCase())){
            mCurrentISO = PreferenceManager.getISO(MEPAppConfig.getContext(), "en").toLowerCase();
            mRoleDisplayStringMap.clear();
        }

        // Null display values are stored but read back as misses, so they are looked up again on
        // every call.
        if (mRoleDisplayStringMap.get(designationID) != null){
            return mRoleDisplayStringMap.get(designationID);
        }
        if (!fieldDisplayValueBeanMap.containsKey(designationID)){
            return null;
        }
        DesignationResponse.DesignationDataBean.FieldDisplayValueBean fieldDisplayValueBean = fieldDisplayValueBeanMap.get(designationID);
        String roleDisplayValue;
        // The underscore and hyphen forms of Hans and Hant call different getters. Any unlisted
        // code, such as "fr", falls back to getEn.
        switch (mCurrentISO){
            case "zh_cn":
                roleDisplayValue = fieldDisplayValueBean.getZh_cn();
                break;
            case "zh_tw":
                roleDisplayValue = fieldDisplayValueBean.getZh_tw();
                break;
            case "zh_hans":
                roleDisplayValue = fieldDisplayValueBean.getZh_Hans();
                break;
            case "zh-hans":
                roleDisplayValue = fieldDisplayValueBean.getZhHans();
                break;
            case "zh_hant":
                roleDisplayValue = fieldDisplayValueBean.getZh_Hant();
                break;
            case "zh-hant":
                roleDisplayValue = fieldDisplayValueBean.getZhHant();
                break;
            case "en":
            default:
                roleDisplayValue = fieldDisplayValueBean.getEn();
                break;
        }
        mRoleDisplayStringMap.put(designationID, roleDisplayValue);
        return roleDisplayValue;
    }
}
