/*
 * Holds one availability status as Gson reads it: each field is filled from the JSON key in its
 * @SerializedName, and the nested AvailStatusConf carries the per-language text for that status.
 * Nothing is parsed or checked on the way in, so every value, flags included, stays the raw string
 * the payload held. Any key missing from the JSON leaves its field null. The outer class is
 * Serializable, so an instance can be passed or stored as a whole.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailableStatus  implements Serializable
{
    @SerializedName("avail_status_name")
    private String avail_status_name;
    @SerializedName("avail_status_id")
    private String avail_status_id;
    @SerializedName("avail_status_display_name")
    private String avail_status_display_name;
    /**
     * Kept as a string rather than a boolean, so callers compare its text themselves and must
     * allow for null.
     */
    @SerializedName("is_static")
    private String is_static;
    @SerializedName("avail_status_conf")
    private AvailStatusConf avail_status_conf;
    @SerializedName("status_color_code")
    private String status_color_code;

    public String getIsSplashMessageReqd() {
        return isSplashMessageReqd;
    }

    /**
     * Declared below its getter; like is_static it is a raw string, null when the key is missing.
     */
    @SerializedName("is_splash_message_reqd")
    private String isSplashMessageReqd;

    public String getAvail_status_name() {
        return avail_status_name;
    }


    public void setAvail_status_name(String avail_status_name) {
        this.avail_status_name = avail_status_name;
    }

    public String getAvail_status_id() {
        return avail_status_id;
    }

    public void setAvail_status_id(String avail_status_id) {
        this.avail_status_id = avail_status_id;
    }

    public String getAvail_status_display_name() {
        return avail_status_display_name;
    }

    public void setAvail_status_display_name(String avail_status_display_name) {
        this.avail_status_display_name = avail_status_display_name;
    }

    public String getIs_static() {
        return is_static;
    }

    public void setIs_static(String is_static) {
        this.is_static = is_static;
    }

    public AvailStatusConf getAvail_status_conf() {
        return avail_status_conf;
    }

    public String getStatus_color_code() {
        return status_color_code;
    }

    public void setStatus_color_code(String status_color_code) {
        this.status_color_code = status_color_code;
    }

    public void setIsSplashMessageReqd(String isSplashMessageReqd) {

        this.isSplashMessageReqd = isSplashMessageReqd;
    }

    public void setAvail_status_conf(AvailStatusConf avail_status_conf) {
        this.avail_status_conf = avail_status_conf;
    }

    /**
     * Non-static inner class, so an instance made in Java code needs an enclosing AvailableStatus,
     * as in outer.new AvailStatusConf().
     */
    public class AvailStatusConf implements Serializable
    {

        /**
         * The underscore and hyphen spellings of each Chinese variant are separate keys with
         * separate fields: a payload using "zh-Hans" fills zhHans and leaves zh_Hans null, so a
         * reader must check both.
         */
        @SerializedName("zh_Hans")
        private String zh_Hans;
        @SerializedName("zh-Hant")
        private String zhHant;
        @SerializedName("en")
        private String en;
        @SerializedName("zh-Hans")
        private String zhHans;
        @SerializedName("es")
        private String es;
        @SerializedName("zh_Hant")
        private String zh_Hant;

        public String getZh_Hans() {
            return zh_Hans;
        }

        public void setZh_Hans(String zh_Hans) {
            this.zh_Hans = zh_Hans;
        }

        public String getZhHant() {
            return zhHant;
        }

        public void setZhHant(String zhHant) {
            this.zhHant = zhHant;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public String getZhHans() {
            return zhHans;
        }

        public void setZhHans(String zhHans) {
            this.zhHans = zhHans;
        }

        public String getEs() {
            return es;
        }

        public void setEs(String es) {
            this.es = es;
        }
        public String getZh_Hant() {
            return zh_Hant;
        }

        public void setZh_Hant(String zh_Hant) {
            this.zh_Hant = zh_Hant;
        }


    }
}
