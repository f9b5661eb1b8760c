/*
 * Builds the body for scheduling a call: name, agenda, start and end strings, a HostBean, and a
 * list of TagsBean name/value flags. It carries no @SerializedName, unlike its neighbours, so a
 * name-based serializer writes each field under its Java name. The snake_case field names are
 * themselves the keys, and renaming a field changes the key sent.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

public class ScheduleCallRequest {

    private String agenda;
    /**
     * Set explicitly to 0, the same value an int gets by default, so a request built without
     * setAuto_recording sends 0.
     */
    private int auto_recording = 0;
    private String ends;
    private HostBean host;
    /**
     * Stays 0 unless set.
     */
    private int join_before_minutes;
    private String name;
    /**
     * starts and ends are passed through as text; no format, and no order between them, is checked
     * here.
     */
    private String starts;
    private List<TagsBean> tags;

    public String getAgenda() {
        return agenda;
    }

    public int getAuto_recording() {
        return auto_recording;
    }

    public String getEnds() {
        return ends;
    }

    public HostBean getHost() {
        return host;
    }

    public int getJoin_before_minutes() {
        return join_before_minutes;
    }

    public String getName() {
        return name;
    }

    public String getStarts() {
        return starts;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setAgenda(final String agenda) {
        this.agenda = agenda;
    }

    public void setAuto_recording(final int auto_recording) {
        this.auto_recording = auto_recording;
    }

    public void setEnds(final String ends) {
        this.ends = ends;
    }

    public void setHost(final HostBean host) {
        this.host = host;
    }

    public void setJoin_before_minutes(final int join_before_minutes) {
        this.join_before_minutes = join_before_minutes;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setStarts(final String starts) {
        this.starts = starts;
    }

    public void setTags(final List<TagsBean> tags) {
        this.tags = tags;
    }

    /**
     * value is a primitive boolean, so a tag built without setValue sends false.
     */
    public static class TagsBean {
        private String name;
        private boolean value;

        public String getName() {
            return name;
        }

        public boolean getValue() {
            return value;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public void setValue(final boolean value) {
            this.value = value;
        }
    }

    /**
     * lone_member is false and unique_id is null until their setters are called.
     */
    public static class HostBean {
        private boolean lone_member;
        private String unique_id;

        public String getUnique_id() {
            return unique_id;
        }

        public boolean isLone_member() {
            return lone_member;
        }

        public void setLone_member(final boolean lone_member) {
            this.lone_member = lone_member;
        }

        public void setUnique_id(final String unique_id) {
            this.unique_id = unique_id;
        }
    }
}
