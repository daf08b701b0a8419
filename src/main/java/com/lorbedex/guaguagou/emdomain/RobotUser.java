/*
 * EaseUser subclass whose constructor passes the given username on lower-cased.
 */
package com.lorbedex.guaguagou.emdomain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 环信机器人
 */
public class RobotUser extends EaseUser {
    
	public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
