package com.evratix.thinksnsplus.data.beans;

/**
 * A user as the cloud and the user cache keep it.
 */
public class UserInfoBean {
    private long id;
    private String name;
    private String avatar;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
