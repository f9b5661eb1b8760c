/*
 * Provides a fixed, in-memory UserObject whose values come from its constructor arguments rather
 * than from any stored properties. The shorter constructors chain down to the five-argument one
 * and fill the missing strings with empty text.
 */
package com.belrazo.binder.model.entity;

import java.util.UUID;

public class MockUserObject extends UserObject {

    private final String orgId;
    private final String firstName;
    private final String email;
    private final String jobTitle;
    private final String lastName;

    /**
     * Chains with an empty email, which in turn chains on with an empty job title and an empty
     * last name.
     */
    public MockUserObject(String orgId, String firstName) {
        this(orgId, firstName, "");

    }

    public MockUserObject(String orgId, String firstName, String email) {
        this(orgId, firstName, email, "", "");
    }

    public MockUserObject(String orgId, String firstName, String email, String jobTitle, String lastName) {
        this.orgId = orgId;
        this.firstName = firstName;
        this.email = email;
        this.jobTitle = jobTitle;
        this.lastName = lastName;
    }

    @Override
    public void downloadPicture(OnDownloadListener listener) {
        if (listener != null) {
            UUID uuid = UUID.randomUUID();
            listener.onComplete(uuid.toString(), null);
        }
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getFirstName() {
        return firstName;

    }

    @Override
    public String getOrgId() {
        return orgId;
    }

    @Override
    public String getUniqueId() {
        return firstName;
    }

    @Override
    public String getJobTitle() {
        return jobTitle;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getPicture() {
        return null;
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public boolean isMyself() {
        return false;
    }

    @Override
    public boolean isOnline() {
        return false;
    }
}
