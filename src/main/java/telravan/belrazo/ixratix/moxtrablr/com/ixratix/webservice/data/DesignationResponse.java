/*
 * Parses a list of field definitions. Each DesignationDataBean has an id, a name, an active flag,
 * an on_contacts value and a list of display labels keyed by language. The class extends
 * BaseResponse for whatever shared reply fields that type declares and adds only the data list.
 * MasterDataResponse reuses DesignationDataBean for its ROLES list, so changing its fields changes
 * that reply as well.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DesignationResponse extends BaseResponse {

    @SerializedName("data")
    private List<DesignationDataBean> data;

    public List<DesignationDataBean> getData() {
        return data;
    }

    public void setData(List<DesignationDataBean> data) {
        this.data = data;
    }


    /**
     * Static, so it can be created without an outer DesignationResponse, unlike the inner classes
     * of CreateBinder or CustomerInfo.
     */
    public static class DesignationDataBean implements Serializable {
        @SerializedName("field_display_value")
        private List<FieldDisplayValueBean> field_display_value;
        @SerializedName("field_id")
        private String field_id;
        @SerializedName("field_name")
        private String field_name;
        /**
         * A real boolean here, unlike the String flags in the other models. An absent key leaves
         * it false, and its getter is named isIs_active because bean getters for booleans take the
         * is prefix.
         */
        @SerializedName("is_active")
        private boolean is_active;
        @SerializedName("on_contacts")
        private String on_contacts;


        public List<FieldDisplayValueBean> getField_display_value() {
            return field_display_value;
        }

        public String getField_id() {
            return field_id;
        }

        public String getField_name() {
            return field_name;
        }

        public String getOn_contacts() {
            return on_contacts;
        }

        public boolean isIs_active() {
            return is_active;
        }

        public void setField_display_value(List<FieldDisplayValueBean> field_display_value) {
            this.field_display_value = field_display_value;
        }

        public void setField_id(String field_id) {
            this.field_id = field_id;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public void setIs_active(boolean is_active) {
            this.is_active = is_active;
        }

        public void setOn_contacts(String on_contacts) {
            this.on_contacts = on_contacts;
        }


        /**
         * Holds one label per language key, each in its own field, and nothing merges them. The
         * hyphen and underscore forms of a tag, as zh-Hans and zh_Hans, land in different fields,
         * and zh_cn and zh_tw are separate again. A caller looking for a Chinese label may have to
         * check several fields in turn, and any key absent from the reply stays null.
         */
        public static class FieldDisplayValueBean implements Serializable {
            @SerializedName("en")
            private String en;
            @SerializedName("es")
            private String es;
            /**
             * A hyphenated key cannot be a Java identifier, so the annotation maps it to zhHans;
             * the zh_Hans field below is a separate value.
             */
            @SerializedName("zh-Hans")
            private String zhHans;
            @SerializedName("zh-Hant")
            private String zhHant;
            @SerializedName("zh_Hans")
            private String zh_Hans;
            @SerializedName("zh_Hant")
            private String zh_Hant;
            @SerializedName("zh_cn")
            private String zh_cn;
            @SerializedName("zh_tw")
            private String zh_tw;

            public String getEn() {
                return en;
            }

            public String getEs() {
                return es;
            }

            public String getZhHans() {
                return zhHans;
            }

            public String getZhHant() {
                return zhHant;
            }

            public String getZh_Hans() {
                return zh_Hans;
            }

            public String getZh_Hant() {
                return zh_Hant;
            }

            public String getZh_cn() {
                return zh_cn;
            }

            public String getZh_tw() {
                return zh_tw;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public void setEs(String es) {
                this.es = es;
            }

            public void setZhHans(String zhHans) {
                this.zhHans = zhHans;
            }

            public void setZhHant(String zhHant) {
                this.zhHant = zhHant;
            }

            public void setZh_Hans(String zh_Hans) {
                this.zh_Hans = zh_Hans;
            }

            public void setZh_Hant(String zh_Hant) {
                this.zh_Hant = zh_Hant;
            }

            public void setZh_cn(String zh_cn) {
                this.zh_cn = zh_cn;
            }

            public void setZh_tw(String zh_tw) {
                this.zh_tw = zh_tw;
            }
        }
    }

}
