/*
 * Holds the configuration payload a web service returns, as plain objects that Gson fills from
 * JSON by reflection. The outer envelope carries a result code, a validation flag and one
 * DataBean, and DataBean carries organisation settings plus nested beans for branding colours, app
 * client entries, service-request pool statuses and translation labels. Almost every value stays
 * as the raw JSON string, so callers decide how to read flags, counts and URLs. The one real
 * transformation is in BrandingsBean, where colour strings are parsed into Android ARGB ints, or
 * into #AARRGGBB text, each time a getter is called. Nothing is cached and no object reads
 * another's state, so calls can come in any order after parsing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import util.StringUtils2;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Top-level response object. Gson builds it through the implicit no-argument constructor, so any
 * key missing from the JSON leaves its field at the Java default: null for the objects and false
 * for the boolean.
 */
public class ConfigResponse {

	/**
	 * Kept as text, so any comparison against an expected code is a string comparison made by the
	 * caller.
	 */
	@SerializedName("code")
	private String code;

	/**
	 * A primitive boolean, so a missing key or a JSON null leaves it false rather than null. A
	 * caller cannot tell "validation failed" apart from "flag not sent".
	 */
	@SerializedName("validation_passed")
	private boolean validation_passed;

	/**
	 * Null whenever the response has no "data" object, for example on an error reply, so callers
	 * must check getData() before reading any setting.
	 */
	@SerializedName("data")
	private DataBean data;

	/**
	 * Returns the stored string unchanged, which may be null if the key was absent.
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Returns the same DataBean instance held here, so changes made through its setters are
	 * visible to every holder of this response.
	 */
	public DataBean getData() {
		return data;
	}

	/**
	 * The bean-style name follows the field name, so it keeps the underscore.
	 */
	public boolean isValidation_passed() {
		return validation_passed;
	}

	/**
	 * The setters only assign. Nothing validates or links the three fields, so a response built by
	 * hand can, for example, have validation_passed true and data null.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setValidation_passed(boolean validation_passed) {
		this.validation_passed = validation_passed;
	}

    
   public static class DataBean implements Serializable {


    
    /**
     * One translated label entry from the "backup_translation" list. With no annotations, Gson
     * maps each field to the JSON key of the same name, so a rename here stops that key from being
     * read.
     */
    public static class BackupTranslationBean implements Serializable {

	    /**
	     * All five values are plain strings and nothing here checks them, so language_code is not
	     * checked against allowed_locales or any other setting.
	     */
	    private String label_desc;
	    private String label_name;
	    private String language_code;
	    private String list_id;
	    private String list_name;

	    /**
	     * These accessors only read or write the raw string. No trimming, defaulting or null
	     * handling is done.
	     */
	    public String getLabel_desc() { return label_desc; }

	    public void setLabel_desc(String label_desc) { this.label_desc = label_desc; }

	    public String getLabel_name() { return label_name; }

	    public void setLabel_name(String label_name) { this.label_name = label_name; }

	    public String getLanguage_code() { return language_code; }

	    public void setLanguage_code(String language_code) { this.language_code = language_code; }

	    public String getList_id() { return list_id; }

	    public void setList_id(String list_id) { this.list_id = list_id; }

	    public String getList_name() { return list_name; }

	    public void setList_name(String list_name) { this.list_name = list_name; }
    }
    
    /**
     * Holds a single identifier string under the key "acl_id". No DataBean field in this file
     * refers to this type.
     */
    public static class AclsBean implements Serializable {

	    private String acl_id;

	    public String getAcl_id() { return acl_id; }

	    public void setAcl_id(String acl_id) { this.acl_id = acl_id; }
    }

    /**
     * One entry of the "app_client_id_details" list. Java names are camelCase, but the annotations
     * bind them to snake_case JSON keys, so the annotation values must stay in step with the
     * server.
     */
    public static class AppClientIdDetailsDTO implements Serializable {
	    @SerializedName("app_name")
	    private String appName;
	    @SerializedName("app_type")
	    private String appType;
	    @SerializedName("client_id")
	    private String clientId;
	    /**
	     * The value = form of the annotation names the same key as the short form used on the
	     * other fields. No alternate keys are listed.
	     */
	    @SerializedName(value = "client_secret")
	    private String clientSecret;
	    /**
	     * The JSON flag is kept as a string, not a boolean. Choosing a default entry from the list
	     * is left to callers, who must compare the text themselves.
	     */
	    @SerializedName("is_default")
	    private String isDefault;
	    @SerializedName("om_id")
	    private String omId;

	    /**
	     * Plain accessors for the entry. Any field whose key was missing returns null.
	     */
	    public String getAppName() {
		    return appName;
	    }

	    public String getAppType() {
		    return appType;
	    }

	    public String getClientId() {
		    return clientId;
	    }

	    /**
	     * Returns the value exactly as received. This class neither transforms it nor clears it.
	     */
	    public String getClientSecret() {
		    return clientSecret;
	    }

	    public String getIsDefault() {
		    return isDefault;
	    }

	    public String getOmId() {
		    return omId;
	    }

	    public void setAppName(String appName) {
		    this.appName = appName;
	    }

	    public void setAppType(String appType) {
		    this.appType = appType;
	    }

	    public void setClientId(String clientId) {
		    this.clientId = clientId;
	    }

	    /**
	     * Assigns without any check, like every setter in this entry type.
	     */
	    public void setClientSecret(String clientSecret) {
		    this.clientSecret = clientSecret;
	    }

	    public void setIsDefault(String isDefault) {
		    this.isDefault = isDefault;
	    }

	    public void setOmId(String omId) {
		    this.omId = omId;
	    }
    }

    /**
     * The object under "service_request_details". It groups a list of pool statuses with two
     * display strings.
     */
    public static class ServiceRequestDetailsDTO implements Serializable {
	    /**
	     * Null when the key is absent and empty when the JSON array is empty. Callers iterating it
	     * must handle both cases.
	     */
	    @SerializedName("pool_status")
	    private List<PoolStatusDTO> poolStatus;
	    @SerializedName("service_request_button_name")
	    private String serviceRequestButtonName;
	    @SerializedName("service_request_ooh_header")
	    private String serviceRequestOohHeader;

	    /**
	     * Returns the live list reference, so changes made through it alter this object's state.
	     */
	    public List<PoolStatusDTO> getPoolStatus() {
		    return poolStatus;
	    }

	    public String getServiceRequestButtonName() {
		    return serviceRequestButtonName;
	    }

	    public String getServiceRequestOohHeader() {
		    return serviceRequestOohHeader;
	    }

	    public void setPoolStatus(List<PoolStatusDTO> poolStatus) {
		    this.poolStatus = poolStatus;
	    }

	    public void setServiceRequestButtonName(String serviceRequestButtonName) {
		    this.serviceRequestButtonName = serviceRequestButtonName;
	    }

	    public void setServiceRequestOohHeader(String serviceRequestOohHeader) {
		    this.serviceRequestOohHeader = serviceRequestOohHeader;
	    }

	    /**
	     * One status in the pool list. Its colour code stays a raw string, unlike BrandingsBean,
	     * which converts colours to ints, so callers must parse it themselves.
	     */
	    public static class PoolStatusDTO implements Serializable {
		    @SerializedName("service_status_id")
		    private String serviceStatusId;
		    /**
		     * Not passed through any colour parsing in this file. The text is exactly what the
		     * JSON held.
		     */
		    @SerializedName("status_color_code")
		    private String statusColorCode;
		    @SerializedName("status_display_name")
		    private String statusDisplayName;
		    @SerializedName("status_name")
		    private String statusName;

		    /**
		     * Plain accessors. Any field absent in the JSON returns null.
		     */
		    public String getServiceStatusId() {
			    return serviceStatusId;
		    }

		    public String getStatusColorCode() {
			    return statusColorCode;
		    }

		    public String getStatusDisplayName() {
			    return statusDisplayName;
		    }

		    public String getStatusName() {
			    return statusName;
		    }

		    public void setServiceStatusId(String serviceStatusId) {
			    this.serviceStatusId = serviceStatusId;
		    }

		    public void setStatusColorCode(String statusColorCode) {
			    this.statusColorCode = statusColorCode;
		    }

		    public void setStatusDisplayName(String statusDisplayName) {
			    this.statusDisplayName = statusDisplayName;
		    }

		    public void setStatusName(String statusName) {
			    this.statusName = statusName;
		    }
	    }
    }
    
    /**
     * Branding colours. Each is stored as the raw JSON string and converted again on every getter
     * call, so a setter takes effect on the next read with no cache to clear. The fields have no
     * annotations, so their names are the JSON keys.
     */
    public static class BrandingsBean implements Serializable {

	    /**
	     * Values may be "#RRGGBB", "#AARRGGBB" or "rgba(r,g,b,a)" text. Anything else reads back
	     * as 0.
	     */
	    private String action_color;
	    private String chat_bg_color;
	    private String chat_panel_bg_color;
	    private String client_portal_flash_message_bg_color;
	    private String client_portal_flash_message_text_color;
	    private String client_portal_header_bar_color;
	    private String client_portal_header_text_color;
	    private String client_portal_tc_link_color;
	    private String client_portal_tc_text_color;
	    private String faded_msg_bg_color;
	    private String faded_msg_text_color;
	    private String header_bg_color;
	    private String header_text_color;
	    private String incoming_message_bubble_bg_color;
	    private String incoming_message_text_color;
	    private String incoming_msg_bg_color;
	    private String incoming_msg_text_color;
	    private String main_branding_color;
	    private String menu_bg_color;
	    private String menu_text_color;
	    private String outgoing_message_bubble_color;
	    private String outgoing_message_text_color;
	    private String outgoing_msg_bg_color;
	    private String outgoing_msg_text_color;
	    private String outgoing_read_message_tick_color;
	    private String outgoing_unread_message_tick_color;

	    /**
	     * Turns a colour string into an Android ARGB int by trying the '#' form first and then the
	     * rgba form. It returns 0 when the input is empty or matches neither, and 0 is also the
	     * value for a fully transparent black, so a caller cannot tell "absent" from that colour.
	     */
	    private int parseColor(String colorString) {

		    // This check must come first so that the startsWith call below never sees a null
		    // string.
		    if (StringUtils2.isEmpty(colorString)) {
			    return 0;
		    }

		    // Only strings beginning with '#' go to the Android parser. A named colour such as
		    // "red" never reaches it and ends up as 0.
		    if (colorString.startsWith("#")) {
			    try {
				    // Color.parseColor accepts #RRGGBB, treating it as fully opaque, and
				    // #AARRGGBB. For example, "#FF0000" gives 0xFFFF0000.
				    return Color.parseColor(colorString);
			    } catch (IllegalArgumentException e) {
				    // A malformed hex string is logged and not returned here. Control falls
				    // through to the rgba pattern, which cannot match text starting with '#', so
				    // the result is 0.
				    e.printStackTrace();
			    }
		    }

		    // Handle rgba(r,g,b,a) with alpha given as a fraction
		    Pattern pattern = Pattern.compile("rgba\\((\\d+),(\\d+),(\\d+),([\\d.]+)\\)");
		    // Whitespace is removed before matching, so "rgba(0, 128, 255, 0.5)" becomes
		    // "rgba(0,128,255,0.5)" and matches. The pattern is compiled again on every call.
		    Matcher matcher = pattern.matcher(colorString.replaceAll("\\s", ""));

		    // matches() needs the whole string to fit, so an uppercase "RGBA(...)" or a
		    // three-value "rgb(...)" falls through to 0.
		    if (matcher.matches() && matcher.groupCount() == 4) {
			    // The alpha fraction is scaled to 0–255 and truncated toward zero: 1 gives 255,
			    // 0.5 gives 127 (from 127.5), and 0 gives 0. Text like "1.2.3" fits [\d.]+, but
			    // Double.parseDouble throws NumberFormatException on it, and this method does not
			    // catch that.
			    int color = (int)(Double.parseDouble(matcher.group(4)) * 255.0);
			    // Each pass shifts the value left one byte and adds the next channel, which packs
			    // A, R, G and B into one int. Tracing "rgba(255,0,0,0.5)": 0x7F, then 0x7FFF, then
			    // 0x7FFF00, then 0x7FFF0000. A channel with too many digits makes Integer.parseInt
			    // throw NumberFormatException.
			    for (int i = 1; i <= 3; i++) {
				    color <<= 8;
				    color += Integer.parseInt(matcher.group(i));
			    }
			    // With alpha at 255, the final shift sets the top bit, so opaque colours come out
			    // as negative ints. That is the normal Android ARGB layout.
			    return color;
		    }
		    // Reached for unrecognised formats and for '#' strings the Android parser rejected.
		    return 0;
	    }

	    /**
	     * Renders a colour string as "#AARRGGBB" text by going through parseColor. Empty or
	     * unrecognised input gives "#00000000", not null. It returns null only when parsing
	     * throws, for example on a NumberFormatException from an over-long rgba component.
	     */
	    private String parseToHexColor(String colorString) {
		    try {
			    // All conversion rules come from parseColor, so a change there also changes the
			    // text this method produces.
			    int color = parseColor(colorString);

			    // These helpers take single bytes out of the packed int. For 0x7FFF0000 they give
			    // alpha 0x7F, red 0xFF, green 0 and blue 0.
			    int blue = Color.blue(color);
			    int red = Color.red(color);
			    int green = Color.green(color);
			    int alpha = Color.alpha(color);

			    // The output puts alpha first and uses uppercase hex with two digits per channel.
			    // 0x7FFF0000 becomes "#7FFF0000", and an opaque "#3366cc" input becomes
			    // "#FF3366CC".
			    return String.format("#%02X%02X%02X%02X", alpha, red, green, blue);
		    } catch (Exception e) {
			    e.printStackTrace();
			    return null;
		    }
	    }
	    
	    
	    /**
	     * Every int colour getter parses its raw string afresh and returns 0 when the value is
	     * missing. Bad rgba numbers can still throw out of these getters, because parseColor does
	     * not catch those errors.
	     */
	    public int getAction_color() { return parseColor(action_color); }

	    /**
	     * Setters store the text without parsing it, so an invalid colour only shows up later, as
	     * 0 or an exception, when the getter runs.
	     */
	    public void setAction_color(String action_color) { this.action_color = action_color; }

	    /**
	     * Same conversion as the other int getters. A null or empty value gives 0.
	     */
	    public int getChat_bg_color() { return parseColor(chat_bg_color); }
	    public void setChat_bg_color(String chat_bg_color) { this.chat_bg_color = chat_bg_color; }

	    public int getChat_panel_bg_color() { return parseColor(chat_panel_bg_color); }

	    public void setChat_panel_bg_color(String chat_panel_bg_color) { this.chat_panel_bg_color = chat_panel_bg_color; }

	    /**
	     * The client portal colours go through the same path. None of them falls back to
	     * main_branding_color when it is empty.
	     */
	    public int getClient_portal_flash_message_bg_color() { return parseColor(client_portal_flash_message_bg_color); }

	    public void setClient_portal_flash_message_bg_color(String client_portal_flash_message_bg_color) { this.client_portal_flash_message_bg_color = client_portal_flash_message_bg_color; }

	    public int getClient_portal_flash_message_text_color() { return parseColor(client_portal_flash_message_text_color); }

	    public void setClient_portal_flash_message_text_color(String client_portal_flash_message_text_color) { this.client_portal_flash_message_text_color = client_portal_flash_message_text_color; }

	    /**
	     * Returns the parsed header bar colour, or 0 when it is missing or unparseable.
	     */
	    public int getClient_portal_header_bar_color() { return parseColor(client_portal_header_bar_color); }

	    public void setClient_portal_header_bar_color(String client_portal_header_bar_color) { this.client_portal_header_bar_color = client_portal_header_bar_color; }

	    public int getClient_portal_header_text_color() { return parseColor(client_portal_header_text_color); }

	    public void setClient_portal_header_text_color(String client_portal_header_text_color) { this.client_portal_header_text_color = client_portal_header_text_color; }

	    /**
	     * Unlike its neighbours, this getter returns "#AARRGGBB" text through parseToHexColor and
	     * not an int, so it can return null but never 0.
	     */
	    public String getClient_portal_tc_link_color() { return parseToHexColor(client_portal_tc_link_color); }

	    public void setClient_portal_tc_link_color(String client_portal_tc_link_color) { this.client_portal_tc_link_color = client_portal_tc_link_color; }

	    /**
	     * The same stored string is offered two ways: this int form, and the hex-string form in
	     * the next getter. Both read the same field.
	     */
	    public int getClient_portal_tc_text_color() { return parseColor(client_portal_tc_text_color); }

	    /**
	     * Re-renders the stored text as "#AARRGGBB". Despite the getter's name, it does not return
	     * the raw string that was received: "rgba(0,0,0,1)" comes back as "#FF000000".
	     */
	    public String getOriginalClient_portal_tc_text_color() { return parseToHexColor(client_portal_tc_text_color); }

	    /**
	     * Both readers of this field pick up a new value on their next call, since neither keeps a
	     * cached result.
	     */
	    public void setClient_portal_tc_text_color(String client_portal_tc_text_color) { this.client_portal_tc_text_color =client_portal_tc_text_color; }

	    /**
	     * The faded-message colours are parsed the same way as the others and return 0 when
	     * absent.
	     */
	    public int getFaded_msg_bg_color() { return parseColor(faded_msg_bg_color); }

	    public void setFaded_msg_bg_color(String faded_msg_bg_color) { this.faded_msg_bg_color = faded_msg_bg_color; }

	    public int getFaded_msg_text_color() { return parseColor(faded_msg_text_color); }

	    public void setFaded_msg_text_color(String faded_msg_text_color) { this.faded_msg_text_color = faded_msg_text_color; }

	    /**
	     * Returns the header background colour as an ARGB int.
	     */
	    public int getHeader_bg_color() { return parseColor(header_bg_color); }

	    public void setHeader_bg_color(String header_bg_color) { this.header_bg_color = header_bg_color; }

	    public int getHeader_text_color() { return parseColor(header_text_color); }

	    public void setHeader_text_color(String header_text_color) { this.header_text_color = header_text_color; }

	    /**
	     * Both incoming bubble and incoming msg fields exist, each with its own JSON key. Each
	     * getter reads only its own field.
	     */
	    public int getIncoming_message_bubble_bg_color() { return parseColor(incoming_message_bubble_bg_color); }

	    public void setIncoming_message_bubble_bg_color(String incoming_message_bubble_bg_color) { this.incoming_message_bubble_bg_color = incoming_message_bubble_bg_color; }

	    public int getIncoming_message_text_color() { return parseColor(incoming_message_text_color); }

	    public void setIncoming_message_text_color(String incoming_message_text_color) { this.incoming_message_text_color = incoming_message_text_color; }

	    public int getIncoming_msg_bg_color() { return parseColor(incoming_msg_bg_color); }

	    public void setIncoming_msg_bg_color(String incoming_msg_bg_color) { this.incoming_msg_bg_color = incoming_msg_bg_color; }

	    public int getIncoming_msg_text_color() { return parseColor(incoming_msg_text_color); }

	    public void setIncoming_msg_text_color(String incoming_msg_text_color) { this.incoming_msg_text_color = incoming_msg_text_color; }

	    /**
	     * Returns the main branding colour as an ARGB int. No other getter here falls back to this
	     * value.
	     */
	    public int getMain_branding_color() { return parseColor(main_branding_color); }

	    public void setMain_branding_color(String main_branding_color) { this.main_branding_color = main_branding_color; }

	    public int getMenu_bg_color() { return parseColor(menu_bg_color); }

	    public void setMenu_bg_color(String menu_bg_color) { this.menu_bg_color = menu_bg_color; }

	    public int getMenu_text_color() { return parseColor(menu_text_color); }

	    public void setMenu_text_color(String menu_text_color) { this.menu_text_color = menu_text_color; }

	    /**
	     * The outgoing bubble and message fields are read independently, like the incoming ones.
	     */
	    public int getOutgoing_message_bubble_color() { return parseColor(outgoing_message_bubble_color); }

	    public void setOutgoing_message_bubble_color(String outgoing_message_bubble_color) { this.outgoing_message_bubble_color = outgoing_message_bubble_color; }

	    public int getOutgoing_message_text_color() { return parseColor(outgoing_message_text_color); }

	    public void setOutgoing_message_text_color(String outgoing_message_text_color) { this.outgoing_message_text_color = outgoing_message_text_color; }

	    public int getOutgoing_msg_bg_color() { return parseColor(outgoing_msg_bg_color); }

	    public void setOutgoing_msg_bg_color(String outgoing_msg_bg_color) { this.outgoing_msg_bg_color = outgoing_msg_bg_color; }

	    public int getOutgoing_msg_text_color() { return parseColor(outgoing_msg_text_color); }

	    public void setOutgoing_msg_text_color(String outgoing_msg_text_color) { this.outgoing_msg_text_color = outgoing_msg_text_color; }

	    /**
	     * The read and unread tick colours come from separate keys, and either can be 0 on its
	     * own.
	     */
	    public int getOutgoing_read_message_tick_color() { return parseColor(outgoing_read_message_tick_color); }

	    public void setOutgoing_read_message_tick_color(String outgoing_read_message_tick_color) { this.outgoing_read_message_tick_color = outgoing_read_message_tick_color; }

	    public int getOutgoing_unread_message_tick_color() { return parseColor(outgoing_unread_message_tick_color); }

	    public void setOutgoing_unread_message_tick_color(String outgoing_unread_message_tick_color) { this.outgoing_unread_message_tick_color = outgoing_unread_message_tick_color; }
    }
    
    
	    @SerializedName("ocgm_id")
	    private String ocgm_id;
	    private String org_id;
	    private String org_name;
	    private String org_timezone;
	    /**
	     * The value = form is the same as the plain annotation form. No alternate keys are set on
	     * any field in this class.
	     */
	    @SerializedName(value = "customer_client_id")
	    private String customer_client_id;
	    @SerializedName(value = "customer_client_secret")
	    private String customer_client_secret;
	    private String org_description;
	    private String landing_header_message;
	    private String service_url;
	    private String created_date;
	    private String updated_date;
	    private String country_code ;
	    private String language_code;
	    private String rm_client_id;
	    private String rm_client_secret;
	    private String om_id;
	    private String admin_uid;
	    /**
	     * Flag-like values such as this one are strings, not booleans. The only one converted to a
	     * boolean in this file is is_terms_and_condition_ext_url.
	     */
	    private String fade_out_msg_display;
	    @SerializedName("is_rm_tc_appl")
	    private String is_rm_tc_appl;
	    private String import_file_type_id;
	    /**
	     * Bound to the lowercase key "pdfname". The annotation repeats the field name, so it has
	     * no effect beyond what default naming would already do.
	     */
	    @SerializedName(value = "pdfname")
	    private String pdfname;
	    private String is_active;
	    @SerializedName("logo_url")
	    private String logo_url;
	    private String is_unread_mail_required;
	    @SerializedName("terms_and_conditions_url")
	    private String terms_and_conditions_url;
	    /**
	     * The Java name differs from the JSON key, so only the annotation connects them.
	     */
	    @SerializedName("external_service_request_chat_cover")
	    private String externalServiceRequestChatCover;
	    @SerializedName("is_terms_and_condition_ext_url")
	    private String is_terms_and_condition_ext_url;
	    private String is_multi_user_auth_required;
	    private String is_default_mapping_applicable;
	    private String is_department_applicable;
	    private String is_mapping_applicable;
	    private String is_org_group_applicable;
	    private String is_store_access_enabled;
	    private String is_trans_confirm_allowed;
	    /**
	     * Null when "brandings" is absent, so colour lookups through getBrandings() need a null
	     * check first.
	     */
	    @SerializedName("brandings")
	    private BrandingsBean brandings;

	    /**
	     * Null when absent. Each entry keeps its own is_default string, and nothing here picks
	     * among them.
	     */
	    @SerializedName("app_client_id_details")
	    private List<AppClientIdDetailsDTO> appClientIdDetails;
	    @SerializedName("app_display_name")
	    private String appDisplayName;
	    private String allowed_locales;
	    /**
	     * A primitive int: a missing key leaves 0. A non-numeric JSON value for this key makes
	     * Gson fail to parse the whole response.
	     */
	    private int max_concurrent_login;
	    private String is_user_onboarding_required;
	    private String is_webrtc_enabled;

	    @SerializedName("allow_external_users_in_rm_sdk")
	    private String allowExternalUsersInRmSdk;

	    @SerializedName("is_email_mandatory")
	    private String isEmailMandatory;

	    @SerializedName("rectangle_logo")
	    private String rectangleLogo;

	    @SerializedName("square_logo")
	    private String squareLogo;

	    @SerializedName("is_default_binder_cover_same")
	    private String isDefaultBinderCoverSame;

	    @SerializedName("is_default_profile_pic_same")
	    private String isDefaultProfilePicSame;

	    @SerializedName("internal_group_chat_cover")
	    private String internalGroupChatCover;

	    @SerializedName("external_user_avatar")
	    private String externalUserAvatar;

	    @SerializedName("external_group_chat_cover")
	    private String externalGroupChatCover;

	    @SerializedName("internal_user_avatar")
	    private String  internalUserAvatar;

	    /**
	     * The annotation spells the key with "shcedule" exactly as the JSON sends it. Correcting
	     * the spelling would stop the value from being read.
	     */
	    @SerializedName("max_shcedule_meet_mins")
	    private String  max_shcedule_meet_mins;

	    @SerializedName("trans_card_message")
	    private String  transCardMessage;

	    /**
	     * Welcome messages are per-locale strings under separate keys. Nothing here chooses among
	     * them or falls back when one is null.
	     */
	    @SerializedName("customer_welcome_message_zh_cn")
	    private String  customerWelcomeMessageZhCn;

	    @SerializedName("customer_welcome_message_zh_tw")
	    private String  customerWelcomeMessageZhTw;

	    @SerializedName("is_hide_customer_id")
	    private String  isHideCustomerId;

	    @SerializedName("is_trans_editable_pdf_allowed")
	    private String  isTransEditablePdfAllowed;

	    /**
	     * Counts like this stay as strings, so callers must parse them and handle text that is not
	     * a number.
	     */
	    @SerializedName("max_no_of_trans_docs_allowed")
	    private String maxNoOfTransDocsAllowed;

	    @SerializedName("allow_modify_onboarded_users_through_app")
	    private String allowModifyOnboardedUsersThroughApp;

	    @SerializedName("enable_invite_in_cust_binder")
	    private String enable_invite_in_cust_binder;

	    @SerializedName("allow_only_admin_user_creation")
	    private String allowOnlyAdminUserCreation ;

	    @SerializedName("rm_tc_message")
	    private String rm_tc_message;

	    private String rm_tc_hyper_link_text;

	    @SerializedName("product_info_url")
	    private String product_info_url;

	    /**
	     * A primitive int with the same rules as max_concurrent_login: 0 when absent, and a parse
	     * failure for non-numeric JSON.
	     */
	    @SerializedName("trigger_no_of_days")
	    private int trigger_no_of_days;

	    @SerializedName("allow_announcements")
	    private String allowAnnouncements;

	    /**
	     * Null when the key is absent, which also leaves the pool status list out of reach.
	     */
	    @SerializedName("service_request_details")
	    private ServiceRequestDetailsDTO serviceRequestDetails;

	    @SerializedName("sr_no_of_system_messages")
	    private String srNoOfSystemMessages;

	    @SerializedName("sr_message_interval_time")
	    private String srMessageIntervalTime;

	    @SerializedName("content_lib_token")
	    private String contentLibToken;

	    @SerializedName("support_doc_token")
	    private String supportDocToken;

	    @SerializedName("content_lib_binder_id")
	    private String contentLibBinderId;

	    @SerializedName("support_doc_binder_id")
	    private String supportDocBinderId;

	    @SerializedName("auto_purge_user_group_in_broadcast")
	    private String autoPurgeUserGroupInBroadcast;

	    @SerializedName("enable_broadcast_review_process")
	    private String enableBroadcastReviewProcess ;

	    /**
	     * Timing and size settings for broadcasts are all strings here. Units are implied only by
	     * the key names, and nothing here converts them.
	     */
	    @SerializedName("broadcast_remove_from_cache_in_mins")
	    private String broadcastRemoveFromCacheInMins;

	    @SerializedName("broadcast_message_no_of_threads")
	    private String broadcastMessageNoOfThreads;

	    @SerializedName("broadcast_file_type_allowed")
	    private String broadcastFileTypeAllowed ;

	    @SerializedName("broadcast_file_max_size_allowed")
	    private String broadcastFileMaxSizeAllowed ;

	    @SerializedName("broadcast_time_difference_in_hrs")
	    private String broadcastTimeDifferenceInHrs ;

	    @SerializedName("relationship_binder_type")
	    private String relationshipBinderType ;

	    @SerializedName("is_hide_trans_ext_details")
	    private String isHideTransExtDetails;

	    @SerializedName("is_default_binder_appl")
	    private String isDefaultBinderAppl;

	    @SerializedName("transaction_api_form_access_user")
	    private String transactionApiFormAccessUser;

	    @SerializedName("is_transaction_digest_email_enabled")
	    private String isTransactionDigestEmailEnabled;

	    @SerializedName("transaction_event_type")
	    private String transactionEventType;

	    @SerializedName("dormant_report_max_days")
	    private String dormantReportMaxDays;

	    @SerializedName("dormant_report_applicable")
	    private String dormantReportApplicable;

	    @SerializedName("dormant_days")
	    private String dormantDays;

	    @SerializedName("rm_welcome_message_es")
	    private String rmWelcomeMessageEs;

	    @SerializedName("rm_welcome_message_zh_cn")
	    private String rmWelcomeMessageZhCn;

	    @SerializedName("rm_welcome_message_en")
	    private String rmWelcomeMessageEn;

	    @SerializedName("rm_welcome_message_zh_tw")
	    private String rmWelcomeMessageZhTw;

	    @SerializedName("out_of_office_message_allowed")
	    private String outOfOfficeMessageAllowed;

	    /**
	     * Meeting colours are kept as raw strings and never parsed like the BrandingsBean colours.
	     */
	    @SerializedName("meet_fg_color")
	    private String meetFgColor;

	    @SerializedName("meet_bg_color")
	    private String meetBgColor;

	    @SerializedName("sdk_menu_display_position")
	    private String sdkMenuDisplayPosition;

	    /**
	     * Has no annotation, so only the key "trans_status_process_by" fills it.
	     */
	    private String trans_status_process_by;

	    @SerializedName("org_group")
	    private String orgGroup;

	    @SerializedName("email_background_logo_1")
	    private String email_background_logo_1;

	    @SerializedName("email_logo")
	    private String emailLogo;

	    @SerializedName("browser_notification_display_time")
	    private String browserNotificationDisplayTime;

	    @SerializedName("is_daily_extract_enabled")
	    private String isDailyExtractEnabled;

	    @SerializedName("instruction_url")
	    private String instruction_url;

	    /**
	     * From here on, most accessors return or assign the field as it stands, with no
	     * defaulting, so absent keys read as null.
	     */
	    public List<AppClientIdDetailsDTO> getAppClientIdDetails() { return appClientIdDetails; }

	    public void setAppClientIdDetails(List<AppClientIdDetailsDTO> appClientIdDetails) { this.appClientIdDetails = appClientIdDetails; }

	    public String getAppDisplayName() { return appDisplayName; }

	    public void setAppDisplayName(String appDisplayName) { this.appDisplayName = appDisplayName; }

	    /**
	     * Returns the nested branding object, whose colour getters do the parsing.
	     */
	    public BrandingsBean getBrandings() { return brandings; }

	    public void setBrandings(BrandingsBean brandings) { this.brandings = brandings; }

	    /**
	     * The backing field is declared just below these accessors. Java field order affects
	     * neither access nor Gson's matching by name.
	     */
	    public List<BackupTranslationBean> getBackup_translation() { return backup_translation; }

	    public void setBackup_translation(List<BackupTranslationBean> backup_translation) { this.backup_translation = backup_translation; }
	    /**
	     * Unannotated, so it is filled from the key "backup_translation", with Gson building each
	     * list element as a BackupTranslationBean.
	     */
	    private List<BackupTranslationBean> backup_translation;

	    /**
	     * Returns the ocgm_id string exactly as received.
	     */
	    public String getOcgm_id() { return ocgm_id; }

	    public void setOcgm_id(String ocgm_id) { this.ocgm_id = ocgm_id; }

	    public String getOrg_id() { return org_id; }

	    public void setOrg_id(String org_id) { this.org_id = org_id; }

	    public String getOrg_name() { return org_name; }

	    public void setOrg_name(String org_name) { this.org_name = org_name; }

	    public String getOrg_timezone() { return org_timezone; }

	    public void setOrg_timezone(String org_timezone) { this.org_timezone = org_timezone; }

	    /**
	     * Client id and secret pairs for "customer" and "rm" are separate fields and are not read
	     * from the app_client_id_details list.
	     */
	    public String getCustomer_client_id() { return customer_client_id; }

	    public void setCustomer_client_id(String customer_client_id) { this.customer_client_id = customer_client_id; }

	    public String getOrg_description() { return org_description; }

	    public void setOrg_description(String org_description) { this.org_description = org_description; }

	    public String getService_url() { return service_url; }

	    public void setService_url(String service_url) { this.service_url = service_url; }

	    public String getCreated_date() { return created_date; }

	    public void setCreated_date(String created_date) { this.created_date = created_date; }

	    public String getUpdated_date() { return updated_date; }

	    public void setUpdated_date(String updated_date) { this.updated_date = updated_date; }

	    public String getCountry_code() { return country_code; }

	    public void setCountry_code(String country_code) { this.country_code = country_code; }

	    public String getOm_id() { return om_id; }

	    public void setOm_id(String om_id) { this.om_id = om_id; }

	    public String getAdmin_uid() { return admin_uid; }

	    public void setAdmin_uid(String admin_uid) { this.admin_uid = admin_uid; }

	    public String getFade_out_msg_display() { return fade_out_msg_display; }

	    public void setFade_out_msg_display(String fade_out_msg_display) { this.fade_out_msg_display = fade_out_msg_display; }

	    public String getIs_rm_tc_appl() { return is_rm_tc_appl; }

	    public void setIs_rm_tc_appl(String is_rm_tc_appl) { this.is_rm_tc_appl = is_rm_tc_appl; }

	    public String getImport_file_type_id() { return import_file_type_id; }

	    public void setImport_file_type_id(String import_file_type_id) { this.import_file_type_id = import_file_type_id; }

	    public String getPdfname() { return pdfname; }

	    public void setPdfname(String pdfname) { this.pdfname = pdfname; }

	    public String getIs_active() { return is_active; }

	    public void setIs_active(String is_active) { this.is_active = is_active; }

	    public String getLogo_url() { return logo_url; }

	    public void setLogo_url(String logo_url) { this.logo_url = logo_url; }

	    public String getIs_unread_mail_required() { return is_unread_mail_required; }

	    public void setIs_unread_mail_required(String is_unread_mail_required) { this.is_unread_mail_required = is_unread_mail_required; }

	    public String getTerms_and_conditions_url() { return terms_and_conditions_url; }

	    public void setTerms_and_conditions_url(String terms_and_conditions_url) { this.terms_and_conditions_url = terms_and_conditions_url; }

	    public String getExternalServiceRequestChatCover() { return externalServiceRequestChatCover; }

	    public void setExternalServiceRequestChatCover(String externalServiceRequestChatCover) { this.externalServiceRequestChatCover = externalServiceRequestChatCover; }

	    /**
	     * The only flag in DataBean turned into a boolean. The result depends wholly on
	     * StringUtils2.isTrue applied to the raw string, while the setter below still takes the
	     * raw string.
	     */
	    public boolean getIs_terms_and_condition_ext_url() {
		    return StringUtils2.isTrue(is_terms_and_condition_ext_url);
	    }

	    /**
	     * Stores the text. The boolean view is worked out again on each call to the getter above.
	     */
	    public void setIs_terms_and_condition_ext_url(String is_terms_and_condition_ext_url) { this.is_terms_and_condition_ext_url = is_terms_and_condition_ext_url; }

	    public String getIs_multi_user_auth_required() { return is_multi_user_auth_required; }

	    public void setIs_multi_user_auth_required(String is_multi_user_auth_required) { this.is_multi_user_auth_required = is_multi_user_auth_required; }

	    /**
	     * These applicability flags return the raw string. Callers choose what counts as enabled.
	     */
	    public String getIs_default_mapping_applicable() { return is_default_mapping_applicable; }

	    public void setIs_default_mapping_applicable(String is_default_mapping_applicable) { this.is_default_mapping_applicable = is_default_mapping_applicable; }

	    public String getIs_department_applicable() { return is_department_applicable; }

	    public void setIs_department_applicable(String is_department_applicable) { this.is_department_applicable = is_department_applicable; }

	    public String getIs_mapping_applicable() { return is_mapping_applicable; }

	    public void setIs_mapping_applicable(String is_mapping_applicable) { this.is_mapping_applicable = is_mapping_applicable; }

	    public String getIs_org_group_applicable() { return is_org_group_applicable; }

	    public void setIs_org_group_applicable(String is_org_group_applicable) { this.is_org_group_applicable = is_org_group_applicable; }

	    public String getIs_store_access_enabled() { return is_store_access_enabled; }

	    public void setIs_store_access_enabled(String is_store_access_enabled) { this.is_store_access_enabled = is_store_access_enabled; }

	    public String getIs_trans_confirm_allowed() { return is_trans_confirm_allowed; }

	    public void setIs_trans_confirm_allowed(String is_trans_confirm_allowed) { this.is_trans_confirm_allowed = is_trans_confirm_allowed; }

	    /**
	     * Returns the rm client id exactly as received.
	     */
	    public String getRm_client_id() { return rm_client_id; }

	    public void setRm_client_id(String rm_client_id) { this.rm_client_id = rm_client_id; }

	    public String getRm_client_secret() { return rm_client_secret; }

	    public void setRm_client_secret(String rm_client_secret) { this.rm_client_secret = rm_client_secret; }

	    public String getCustomer_client_secret() { return customer_client_secret; }

	    public void setCustomer_client_secret(String customer_client_secret) { this.customer_client_secret = customer_client_secret; }

	    public String getLanding_header_message() { return landing_header_message; }

	    public void setLanding_header_message(String landing_header_message) { this.landing_header_message = landing_header_message; }

	    public String getLanguage_code() { return language_code; }

	    public void setLanguage_code(String language_code) { this.language_code = language_code; }

	   /**
	    * The backing field is declared after these accessors, and its name is also its JSON key.
	    */
	   public String getProduct_info_filters_url() { return product_info_filters_url; }

		public void setProduct_info_filters_url(String product_info_filters_url) { this.product_info_filters_url = product_info_filters_url; }

		private String product_info_filters_url;

	    public String getAllowed_locales() { return allowed_locales; }

	    public void setAllowed_locales(String allowed_locales) { this.allowed_locales = allowed_locales; }

	    /**
	     * Returns 0 when the key was missing, which a caller cannot tell apart from an explicit 0.
	     */
	    public int getMax_concurrent_login() { return max_concurrent_login; }

	    public void setMax_concurrent_login(int max_concurrent_login) { this.max_concurrent_login = max_concurrent_login; }

	    public String getIs_user_onboarding_required() { return is_user_onboarding_required; }

	    public void setIs_user_onboarding_required(String is_user_onboarding_required) { this.is_user_onboarding_required = is_user_onboarding_required; }

	    /**
	     * Returned as text, like the other flags.
	     */
	    public String getIs_webrtc_enabled() { return is_webrtc_enabled; }
	    public void setIs_webrtc_enabled(String is_webrtc_enabled) { this.is_webrtc_enabled = is_webrtc_enabled; }

	    /**
	     * Its backing field is declared below, unannotated, and read from the key
	     * "blocked_location_for".
	     */
	    public String getBlocked_location_for() { return blocked_location_for; }

	    public void setBlocked_location_for(String blocked_location_for) { this.blocked_location_for = blocked_location_for; }

	    private String blocked_location_for;

	    /**
	     * These three sender settings are unannotated fields declared after their accessors, each
	     * read from a JSON key equal to its name.
	     */
	    public String getSys_sender_email_address() { return sys_sender_email_address; }

	    public void setSys_sender_email_address(String sys_sender_email_address) { this.sys_sender_email_address = sys_sender_email_address; }

	    public String getSys_sender_email_name() { return sys_sender_email_name; }

	    public void setSys_sender_email_name(String sys_sender_email_name) { this.sys_sender_email_name = sys_sender_email_name; }

	    public String getSys_sender_from_email_sign() { return sys_sender_from_email_sign; }

	    public void setSys_sender_from_email_sign(String sys_sender_from_email_sign) { this.sys_sender_from_email_sign = sys_sender_from_email_sign; }

	    /**
	     * All three default to null when the JSON leaves them out.
	     */
	    private String sys_sender_email_address;
	    private String sys_sender_email_name;
	    private String sys_sender_from_email_sign;

	    public String getAllowExternalUsersInRmSdk() {
		    return allowExternalUsersInRmSdk;
	    }

	    public void setAllowExternalUsersInRmSdk(String allowExternalUsersInRmSdk) {
		    this.allowExternalUsersInRmSdk = allowExternalUsersInRmSdk;
	    }

	    /**
	     * A flag kept as a string, so any boolean reading happens in calling code.
	     */
	    public String getIsEmailMandatory() {
		    return isEmailMandatory;
	    }

	    public void setIsEmailMandatory(String isEmailMandatory) {
		    this.isEmailMandatory = isEmailMandatory;
	    }

	    /**
	     * Logo and avatar values are returned as raw strings. Nothing here checks their format or
	     * loads them.
	     */
	    public String getRectangleLogo() {
		    return rectangleLogo;
	    }

	    public void setRectangleLogo(String rectangleLogo) {
		    this.rectangleLogo = rectangleLogo;
	    }

	    public String getSquareLogo() {
		    return squareLogo;
	    }

	    public void setSquareLogo(String squareLogo) {
		    this.squareLogo = squareLogo;
	    }

	    public String getIsDefaultBinderCoverSame() {
		    return isDefaultBinderCoverSame;
	    }

	    public void setIsDefaultBinderCoverSame(String isDefaultBinderCoverSame) {
		    this.isDefaultBinderCoverSame = isDefaultBinderCoverSame;
	    }

	    public String getIsDefaultProfilePicSame() {
		    return isDefaultProfilePicSame;
	    }

	    public void setIsDefaultProfilePicSame(String isDefaultProfilePicSame) {
		    this.isDefaultProfilePicSame = isDefaultProfilePicSame;
	    }

	    public String getInternalGroupChatCover() {
		    return internalGroupChatCover;
	    }

	    public void setInternalGroupChatCover(String internalGroupChatCover) {
		    this.internalGroupChatCover = internalGroupChatCover;
	    }

	    public String getExternalUserAvatar() {
		    return externalUserAvatar;
	    }

	    public void setExternalUserAvatar(String externalUserAvatar) {
		    this.externalUserAvatar = externalUserAvatar;
	    }

	    public String getExternalGroupChatCover() {
		    return externalGroupChatCover;
	    }

	    public void setExternalGroupChatCover(String externalGroupChatCover) {
		    this.externalGroupChatCover = externalGroupChatCover;
	    }

	    public String getInternalUserAvatar() {
		    return internalUserAvatar;
	    }

	    public void setInternalUserAvatar(String internalUserAvatar) {
		    this.internalUserAvatar = internalUserAvatar;
	    }

	    /**
	     * The getter keeps the same misspelling as the field and key, so callers must use this
	     * exact name.
	     */
	    public String getMax_shcedule_meet_mins() {
		    return max_shcedule_meet_mins;
	    }

	    public void setMax_shcedule_meet_mins(String max_shcedule_meet_mins) {
		    this.max_shcedule_meet_mins = max_shcedule_meet_mins;
	    }

	    public String getTransCardMessage() {
		    return transCardMessage;
	    }

	    public void setTransCardMessage(String transCardMessage) {
		    this.transCardMessage = transCardMessage;
	    }

	    /**
	     * Returns the zh_cn customer welcome text, or null. There is no fallback to another
	     * locale.
	     */
	    public String getCustomerWelcomeMessageZhCn() {
		    return customerWelcomeMessageZhCn;
	    }

	    public void setCustomerWelcomeMessageZhCn(String customerWelcomeMessageZhCn) {
		    this.customerWelcomeMessageZhCn = customerWelcomeMessageZhCn;
	    }

	    public String getCustomerWelcomeMessageZhTw() {
		    return customerWelcomeMessageZhTw;
	    }

	    public void setCustomerWelcomeMessageZhTw(String customerWelcomeMessageZhTw) {
		    this.customerWelcomeMessageZhTw = customerWelcomeMessageZhTw;
	    }

	    public String getIsHideCustomerId() {
		    return isHideCustomerId;
	    }

	    public void setIsHideCustomerId(String isHideCustomerId) {
		    this.isHideCustomerId = isHideCustomerId;
	    }

	    public String getIsTransEditablePdfAllowed() {
		    return isTransEditablePdfAllowed;
	    }

	    public void setIsTransEditablePdfAllowed(String isTransEditablePdfAllowed) {
		    this.isTransEditablePdfAllowed = isTransEditablePdfAllowed;
	    }

	    /**
	     * A numeric limit delivered as a string, which callers must parse themselves.
	     */
	    public String getMaxNoOfTransDocsAllowed() {
		    return maxNoOfTransDocsAllowed;
	    }

	    public void setMaxNoOfTransDocsAllowed(String maxNoOfTransDocsAllowed) {
		    this.maxNoOfTransDocsAllowed = maxNoOfTransDocsAllowed;
	    }

	    public String getAllowModifyOnboardedUsersThroughApp() {
		    return allowModifyOnboardedUsersThroughApp;
	    }

	    public void setAllowModifyOnboardedUsersThroughApp(String allowModifyOnboardedUsersThroughApp) {
		    this.allowModifyOnboardedUsersThroughApp = allowModifyOnboardedUsersThroughApp;
	    }

	    public String getEnable_invite_in_cust_binder() {
		    return enable_invite_in_cust_binder;
	    }

	    public void setEnable_invite_in_cust_binder(String enable_invite_in_cust_binder) {
		    this.enable_invite_in_cust_binder = enable_invite_in_cust_binder;
	    }

	    public String getAllowOnlyAdminUserCreation() {
		    return allowOnlyAdminUserCreation;
	    }

	    public void setAllowOnlyAdminUserCreation(String allowOnlyAdminUserCreation) {
		    this.allowOnlyAdminUserCreation = allowOnlyAdminUserCreation;
	    }

	    public String getRm_tc_message() {
		    return rm_tc_message;
	    }

	    public void setRm_tc_message(String rm_tc_message) {
		    this.rm_tc_message = rm_tc_message;
	    }

	    public String getRm_tc_hyper_link_text() {
		    return rm_tc_hyper_link_text;
	    }

	    public void setRm_tc_hyper_link_text(String rm_tc_hyper_link_text) {
		    this.rm_tc_hyper_link_text = rm_tc_hyper_link_text;
	    }

	    public String getProduct_info_url() {
		    return product_info_url;
	    }

	    public void setProduct_info_url(String product_info_url) {
		    this.product_info_url = product_info_url;
	    }

	    /**
	     * Returns 0 when the key was absent, since the field is a primitive int.
	     */
	    public int getTrigger_no_of_days() {
		    return trigger_no_of_days;
	    }

	    public void setTrigger_no_of_days(int trigger_no_of_days) {
		    this.trigger_no_of_days = trigger_no_of_days;
	    }

	    public String getAllowAnnouncements() {
		    return allowAnnouncements;
	    }

	    public void setAllowAnnouncements(String allowAnnouncements) {
		    this.allowAnnouncements = allowAnnouncements;
	    }

	    /**
	     * Callers need to check for null before reading the pool statuses or button text inside
	     * it.
	     */
	    public ServiceRequestDetailsDTO getServiceRequestDetails() {
		    return serviceRequestDetails;
	    }

	    public void setServiceRequestDetails(ServiceRequestDetailsDTO serviceRequestDetails) {
		    this.serviceRequestDetails = serviceRequestDetails;
	    }

	    public String getSrNoOfSystemMessages() {
		    return srNoOfSystemMessages;
	    }

	    public void setSrNoOfSystemMessages(String srNoOfSystemMessages) {
		    this.srNoOfSystemMessages = srNoOfSystemMessages;
	    }

	    public String getSrMessageIntervalTime() {
		    return srMessageIntervalTime;
	    }

	    public void setSrMessageIntervalTime(String srMessageIntervalTime) {
		    this.srMessageIntervalTime = srMessageIntervalTime;
	    }

	    /**
	     * Content-library and support-document values come in token and binder-id pairs under four
	     * separate keys, with no link between them in this class.
	     */
	    public String getContentLibToken() {
		    return contentLibToken;
	    }

	    public void setContentLibToken(String contentLibToken) {
		    this.contentLibToken = contentLibToken;
	    }

	    public String getSupportDocToken() {
		    return supportDocToken;
	    }

	    public void setSupportDocToken(String supportDocToken) {
		    this.supportDocToken = supportDocToken;
	    }

	    public String getContentLibBinderId() {
		    return contentLibBinderId;
	    }

	    public void setContentLibBinderId(String contentLibBinderId) {
		    this.contentLibBinderId = contentLibBinderId;
	    }

	    public String getSupportDocBinderId() {
		    return supportDocBinderId;
	    }

	    public void setSupportDocBinderId(String supportDocBinderId) {
		    this.supportDocBinderId = supportDocBinderId;
	    }

	    public String getAutoPurgeUserGroupInBroadcast() {
		    return autoPurgeUserGroupInBroadcast;
	    }

	    public void setAutoPurgeUserGroupInBroadcast(String autoPurgeUserGroupInBroadcast) {
		    this.autoPurgeUserGroupInBroadcast = autoPurgeUserGroupInBroadcast;
	    }

	    public String getEnableBroadcastReviewProcess() {
		    return enableBroadcastReviewProcess;
	    }

	    public void setEnableBroadcastReviewProcess(String enableBroadcastReviewProcess) {
		    this.enableBroadcastReviewProcess = enableBroadcastReviewProcess;
	    }

	    /**
	     * Returns the text as received. Its unit is implied only by the key name.
	     */
	    public String getBroadcastRemoveFromCacheInMins() {
		    return broadcastRemoveFromCacheInMins;
	    }

	    public void setBroadcastRemoveFromCacheInMins(String broadcastRemoveFromCacheInMins) {
		    this.broadcastRemoveFromCacheInMins = broadcastRemoveFromCacheInMins;
	    }

	    public String getBroadcastMessageNoOfThreads() {
		    return broadcastMessageNoOfThreads;
	    }

	    public void setBroadcastMessageNoOfThreads(String broadcastMessageNoOfThreads) {
		    this.broadcastMessageNoOfThreads = broadcastMessageNoOfThreads;
	    }

	    public String getBroadcastFileTypeAllowed() {
		    return broadcastFileTypeAllowed;
	    }

	    public void setBroadcastFileTypeAllowed(String broadcastFileTypeAllowed) {
		    this.broadcastFileTypeAllowed = broadcastFileTypeAllowed;
	    }

	    public String getBroadcastFileMaxSizeAllowed() {
		    return broadcastFileMaxSizeAllowed;
	    }

	    public void setBroadcastFileMaxSizeAllowed(String broadcastFileMaxSizeAllowed) {
		    this.broadcastFileMaxSizeAllowed = broadcastFileMaxSizeAllowed;
	    }

	    public String getRelationshipBinderType() {
		    return relationshipBinderType;
	    }

	    public void setRelationshipBinderType(String relationshipBinderType) {
		    this.relationshipBinderType = relationshipBinderType;
	    }

	    public String getBroadcastTimeDifferenceInHrs() {
		    return broadcastTimeDifferenceInHrs;
	    }

	    public void setBroadcastTimeDifferenceInHrs(String broadcastTimeDifferenceInHrs) {
		    this.broadcastTimeDifferenceInHrs = broadcastTimeDifferenceInHrs;
	    }

	    public String getIsHideTransExtDetails() {
		    return isHideTransExtDetails;
	    }

	    public void setIsHideTransExtDetails(String isHideTransExtDetails) {
		    this.isHideTransExtDetails = isHideTransExtDetails;
	    }

	    public String getIsDefaultBinderAppl() {
		    return isDefaultBinderAppl;
	    }

	    public void setIsDefaultBinderAppl(String isDefaultBinderAppl) {
		    this.isDefaultBinderAppl = isDefaultBinderAppl;
	    }

	    public String getTransactionApiFormAccessUser() {
		    return transactionApiFormAccessUser;
	    }

	    public void setTransactionApiFormAccessUser(String transactionApiFormAccessUser) {
		    this.transactionApiFormAccessUser = transactionApiFormAccessUser;
	    }

	    public String getIsTransactionDigestEmailEnabled() {
		    return isTransactionDigestEmailEnabled;
	    }

	    public void setIsTransactionDigestEmailEnabled(String isTransactionDigestEmailEnabled) {
		    this.isTransactionDigestEmailEnabled = isTransactionDigestEmailEnabled;
	    }

	    public String getTransactionEventType() {
		    return transactionEventType;
	    }

	    public void setTransactionEventType(String transactionEventType) {
		    this.transactionEventType = transactionEventType;
	    }

	    /**
	     * The dormant-report settings are three independent strings, and nothing here checks them
	     * against each other.
	     */
	    public String getDormantReportMaxDays() {
		    return dormantReportMaxDays;
	    }

	    public void setDormantReportMaxDays(String dormantReportMaxDays) {
		    this.dormantReportMaxDays = dormantReportMaxDays;
	    }

	    public String getDormantReportApplicable() {
		    return dormantReportApplicable;
	    }

	    public void setDormantReportApplicable(String dormantReportApplicable) {
		    this.dormantReportApplicable = dormantReportApplicable;
	    }

	    public String getDormantDays() {
		    return dormantDays;
	    }

	    public void setDormantDays(String dormantDays) {
		    this.dormantDays = dormantDays;
	    }

	    /**
	     * One welcome message per locale key, for es, zh_cn, en and zh_tw. Choosing which one to
	     * show is left to callers.
	     */
	    public String getRmWelcomeMessageEs() {
		    return rmWelcomeMessageEs;
	    }

	    public void setRmWelcomeMessageEs(String rmWelcomeMessageEs) {
		    this.rmWelcomeMessageEs = rmWelcomeMessageEs;
	    }

	    public String getRmWelcomeMessageZhCn() {
		    return rmWelcomeMessageZhCn;
	    }

	    public void setRmWelcomeMessageZhCn(String rmWelcomeMessageZhCn) {
		    this.rmWelcomeMessageZhCn = rmWelcomeMessageZhCn;
	    }

	    public String getRmWelcomeMessageEn() {
		    return rmWelcomeMessageEn;
	    }

	    public void setRmWelcomeMessageEn(String rmWelcomeMessageEn) {
		    this.rmWelcomeMessageEn = rmWelcomeMessageEn;
	    }

	    public String getRmWelcomeMessageZhTw() {
		    return rmWelcomeMessageZhTw;
	    }

	    public void setRmWelcomeMessageZhTw(String rmWelcomeMessageZhTw) {
		    this.rmWelcomeMessageZhTw = rmWelcomeMessageZhTw;
	    }

	    public String getOutOfOfficeMessageAllowed() {
		    return outOfOfficeMessageAllowed;
	    }

	    public void setOutOfOfficeMessageAllowed(String outOfOfficeMessageAllowed) {
		    this.outOfOfficeMessageAllowed = outOfOfficeMessageAllowed;
	    }

	    /**
	     * Returns the meeting colour as raw text. Unlike BrandingsBean getters, it does not
	     * convert the value to an int.
	     */
	    public String getMeetFgColor() {
		    return meetFgColor;
	    }

	    public void setMeetFgColor(String meetFgColor) {
		    this.meetFgColor = meetFgColor;
	    }

	    public String getMeetBgColor() {
		    return meetBgColor;
	    }

	    public void setMeetBgColor(String meetBgColor) {
		    this.meetBgColor = meetBgColor;
	    }

	    public String getSdkMenuDisplayPosition() {
		    return sdkMenuDisplayPosition;
	    }

	    public void setSdkMenuDisplayPosition(String sdkMenuDisplayPosition) {
		    this.sdkMenuDisplayPosition = sdkMenuDisplayPosition;
	    }

	    public String getTrans_status_process_by() {
		    return trans_status_process_by;
	    }

	    public void setTrans_status_process_by(String trans_status_process_by) {
		    this.trans_status_process_by = trans_status_process_by;
	    }

	    /**
	     * Bound to the key "org_group". This is a separate value from the is_org_group_applicable
	     * flag.
	     */
	    public String getOrgGroup() {
		    return orgGroup;
	    }

	    public void setOrgGroup(String orgGroup) {
		    this.orgGroup = orgGroup;
	    }

	    public String getEmail_background_logo_1() {
		    return email_background_logo_1;
	    }

	    public void setEmail_background_logo_1(String email_background_logo_1) {
		    this.email_background_logo_1 = email_background_logo_1;
	    }

	    public String getEmailLogo() {
		    return emailLogo;
	    }

	    public void setEmailLogo(String emailLogo) {
		    this.emailLogo = emailLogo;
	    }

	    public String getBrowserNotificationDisplayTime() {
		    return browserNotificationDisplayTime;
	    }

	    public void setBrowserNotificationDisplayTime(String browserNotificationDisplayTime) {
		    this.browserNotificationDisplayTime = browserNotificationDisplayTime;
	    }

	    public String getIsDailyExtractEnabled() {
		    return isDailyExtractEnabled;
	    }

	    public void setIsDailyExtractEnabled(String isDailyExtractEnabled) {
		    this.isDailyExtractEnabled = isDailyExtractEnabled;
	    }

	    /**
	     * Last accessor pair. It returns the stored URL string exactly as received.
	     */
	    public String getInstruction_url() {
		    return instruction_url; }

	    public void setInstruction_url(String instruction_url) { this.instruction_url = instruction_url; }
    }
}
