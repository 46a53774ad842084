package com.ixlavan.shuowen.user;

/**
 * The logged-in user as the server answers it.
 */
public class UserInfo {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
