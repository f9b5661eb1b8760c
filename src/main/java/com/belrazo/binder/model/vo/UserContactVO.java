/*
 * A contact to add to the current user's contacts: its email and names.
 */
package com.belrazo.binder.model.vo;

public class UserContactVO {

    private final String email;
    private final String firstName;
    private final String lastName;

    public UserContactVO(String email, String firstName, String lastName) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
