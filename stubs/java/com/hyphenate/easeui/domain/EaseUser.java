/* Stand-in for EaseUI (com.hyphenate.easeui), the Easemob UI kit, not served by the registry: a
 * chat user with nickname, avatar and the initial letter the contact list sorts by. The nickname
 * is the username until one is set. */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;
    private String initialLetter;
    /** Whether the user is picked in a contact chooser. */
    public boolean isSelect;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname != null ? nickname : username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNick() {
        return getNickname();
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
