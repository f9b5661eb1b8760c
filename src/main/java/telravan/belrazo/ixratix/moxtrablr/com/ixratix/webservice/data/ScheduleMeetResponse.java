/*
 * Holds the reply to scheduling a meeting: a code string and a Data object with binder name and
 * id, scheduled start and end, session key, a start-meeting URL, a revision, and creation and
 * update times, each read from the key in its @SerializedName. Data is a non-static inner class,
 * so code creating one needs an enclosing ScheduleMeetResponse instance. All fields are public as
 * well as exposed through getters and setters.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class ScheduleMeetResponse {

    @SerializedName("code")
    public String code;
    @SerializedName("data")
    public Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setData(final Data data) {
        this.data = data;
    }

    public class Data {

        @SerializedName("binder_name")
        public String binder_name;
        /**
         * created_time and updated_time are longs, so whole numbers beyond the int range still
         * fit; both read as 0 when the reply omits them.
         */
        @SerializedName("created_time")
        public long created_time;
        /**
         * An int that is 0 when absent, which cannot be told apart from an actual revision of 0.
         */
        @SerializedName("revision")
        public int revision;
        @SerializedName("schedule_binder_id")
        public String schedule_binder_id;
        /**
         * The scheduled times stay strings, unlike created_time and updated_time, so any
         * comparison or parsing is left to callers.
         */
        @SerializedName("scheduled_ends")
        public String scheduled_ends;
        @SerializedName("scheduled_starts")
        public String scheduled_starts;
        @SerializedName("session_key")
        public String session_key;
        /**
         * Kept as the raw string from the reply; nothing here checks it.
         */
        @SerializedName("startmeet_url")
        public String startmeet_url;
        @SerializedName("updated_time")
        public long updated_time;

        public String getBinder_name() {
            return binder_name;
        }

        public long getCreated_time() {
            return created_time;
        }

        public int getRevision() {
            return revision;
        }

        public String getSchedule_binder_id() {
            return schedule_binder_id;
        }

        public String getScheduled_ends() {
            return scheduled_ends;
        }

        public String getScheduled_starts() {
            return scheduled_starts;
        }

        public String getSession_key() {
            return session_key;
        }

        public String getStartmeet_url() {
            return startmeet_url;
        }

        public long getUpdated_time() {
            return updated_time;
        }

        public void setBinder_name(final String binder_name) {
            this.binder_name = binder_name;
        }

        public void setCreated_time(final long created_time) {
            this.created_time = created_time;
        }

        public void setRevision(final int revision) {
            this.revision = revision;
        }

        public void setSchedule_binder_id(final String schedule_binder_id) {
            this.schedule_binder_id = schedule_binder_id;
        }

        public void setScheduled_ends(final String scheduled_ends) {
            this.scheduled_ends = scheduled_ends;
        }

        public void setScheduled_starts(final String scheduled_starts) {
            this.scheduled_starts = scheduled_starts;
        }

        public void setSession_key(final String session_key) {
            this.session_key = session_key;
        }

        public void setStartmeet_url(final String startmeet_url) {
            this.startmeet_url = startmeet_url;
        }

        public void setUpdated_time(final long updated_time) {
            this.updated_time = updated_time;
        }
    }
}
