/*
 * EaseUser subclass that lowercases the username before passing it to the parent.
 */
package com.lorbedex.guaguagou.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username){
        // A null username throws NullPointerException here; toLowerCase uses the default locale.
        super(username.toLowerCase());
    }
}
