/*
 * One invitee of a scheduled meet as the local store keeps it (MEET_INVITIES). Declared nowhere
 * in the tree; written from ScheduleMeetDao, which fills it, and its readers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

public class InvitiesModel {

    private String sessionkey;
    private String email;
    private String name;
    private String host;
    private String unique_id;
    private String id;
    private String status;

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
