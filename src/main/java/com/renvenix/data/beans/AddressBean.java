/*
 * Read-only address record: name, phone and address have getters, while user_id is held without
 * one.
 */
package com.renvenix.data.beans;

/**
 * A delivery address of a user.
 */
public class AddressBean {
    private String user_id;
    private String name;
    private String phone;
    private String address;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
