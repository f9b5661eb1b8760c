/*
 * Reply of MEPApiInterface.getBinderConfig: a binder's configuration as the chat screens read it
 * (its members with their roles and availability, the system users, tags, the service request,
 * the social channel and its details, and a few flags), Serializable as the screens pass it and its
 * service request in their arguments. Declared nowhere in the tree; written from its callers
 * (MEPChatActivity, BinderSettingsFragment2, TransferSrFragment, ChatUtils).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BinderConfigResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("users")
        private List<UsersBean> users;

        @SerializedName("system_defined_users")
        private List<SystemDefinedUsersBean> system_defined_users;

        @SerializedName("tags")
        private List<TagsBean> tags;

        @SerializedName("service_request_details")
        private ServiceRequestDetailsDTO serviceRequestDetails;

        @SerializedName("channel_details")
        private ChannelDetailsBean channelDetails;

        @SerializedName("social")
        private SocialBean social;

        @SerializedName("show_customer_availability_status")
        private String show_customer_availability_status;

        @SerializedName("is_todo_appl")
        private boolean is_todo_appl;

        @SerializedName("is_social_binder")
        private boolean is_social_binder;

        public String getId() {
            return id;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public List<SystemDefinedUsersBean> getSystem_defined_users() {
            return system_defined_users;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public ServiceRequestDetailsDTO getServiceRequestDetails() {
            return serviceRequestDetails;
        }

        public ChannelDetailsBean getChannelDetails() {
            return channelDetails;
        }

        public SocialBean getSocial() {
            return social;
        }

        public String getShow_customer_availability_status() {
            return show_customer_availability_status;
        }

        public boolean isIs_todo_appl() {
            return is_todo_appl;
        }

        public boolean is_social_binder() {
            return is_social_binder;
        }

        public static class UsersBean implements Serializable {

            @SerializedName("uniqueid")
            private String uniqueid;

            @SerializedName("user")
            private UserBean user;

            public String getUniqueid() {
                return uniqueid;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean implements Serializable {

                @SerializedName("unique_id")
                private String unique_id;

                @SerializedName("first_name")
                private String first_name;

                @SerializedName("last_name")
                private String last_name;

                @SerializedName("profile_url")
                private String profile_url;

                @SerializedName("role_name")
                private String role_name;

                @SerializedName("role_display_name")
                private String role_display_name;

                @SerializedName("role_id")
                private String roleId;

                @SerializedName("avail_status_display_name")
                private String avail_status_display_name;

                @SerializedName("asm_status_color_code")
                private String asm_status_color_code;

                public String getUnique_id() {
                    return unique_id;
                }

                public String getFirst_name() {
                    return first_name;
                }

                public String getLast_name() {
                    return last_name;
                }

                public String getProfile_url() {
                    return profile_url;
                }

                public String getRole_name() {
                    return role_name;
                }

                public String getRole_display_name() {
                    return role_display_name;
                }

                public String getRoleId() {
                    return roleId;
                }

                public String getAvail_status_display_name() {
                    return avail_status_display_name;
                }

                public String getAsm_status_color_code() {
                    return asm_status_color_code;
                }
            }
        }

        public static class SystemDefinedUsersBean implements Serializable {

            @SerializedName("uniqueid")
            private String uniqueid;

            public String getUniqueid() {
                return uniqueid;
            }
        }

        public static class TagsBean implements Serializable {

            @SerializedName("name")
            private String name;

            @SerializedName("value")
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class SocialBean implements Serializable {

            @SerializedName("allow_invite")
            private boolean allow_invite;

            @SerializedName("allow_ping")
            private boolean allow_ping;

            @SerializedName("status")
            private String status;

            @SerializedName("binder_msg")
            private String binder_msg;

            public boolean isAllow_invite() {
                return allow_invite;
            }

            public boolean isAllow_ping() {
                return allow_ping;
            }

            public String getStatus() {
                return status;
            }

            public String getBinder_msg() {
                return binder_msg;
            }
        }

        public static class ServiceRequestDetailsDTO implements Serializable {

            @SerializedName("request_id")
            private String requestId;

            @SerializedName("service_request_pool_id")
            private String serviceRequestPoolId;

            @SerializedName("customer_id")
            private String customerId;

            @SerializedName("customer_name")
            private String customerName;

            @SerializedName("requested_at")
            private String requestedAt;

            public String getRequestId() {
                return requestId;
            }

            public String getServiceRequestPoolId() {
                return serviceRequestPoolId;
            }

            public String getCustomerId() {
                return customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getRequestedAt() {
                return requestedAt;
            }
        }

        public static class ChannelDetailsBean implements Serializable {

            @SerializedName("channel_name")
            private String channelName;

            @SerializedName("channel_desc")
            private String channelDesc;

            @SerializedName("channel_owner")
            private String channelOwner;

            @SerializedName("created_at")
            private long createdAt;

            @SerializedName("updated_at")
            private long updatedAt;

            public String getChannelName() {
                return channelName;
            }

            public String getChannelDesc() {
                return channelDesc;
            }

            public String getChannelOwner() {
                return channelOwner;
            }

            public long getCreatedAt() {
                return createdAt;
            }

            public long getUpdatedAt() {
                return updatedAt;
            }
        }
    }
}
