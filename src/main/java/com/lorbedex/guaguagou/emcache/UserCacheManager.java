/*
 * Thin static layer over DemoDBManager that stores and reads chat users' nicknames and avatars by
 * chat account. Chat screens use it to show a name instead of the raw account.
 */
package com.lorbedex.guaguagou.emcache;

import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.emdb.DemoDBManager;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 聊天用户缓存：聊天账号（手机号）对应的昵称和头像，存在 DemoDBManager 的本地库里。
 */
public class UserCacheManager {

    /**
     * Runs a full row lookup and discards the result; callers that need the data can call
     * getEaseUser once instead.
     */
    public static boolean isExisted(String userId) {
        return DemoDBManager.getInstance().getUser(userId) != null;
    }

    /**
     * 没有缓存时返回 null。
     */
    public static EaseUser getEaseUser(String userId) {
        return DemoDBManager.getInstance().getUser(userId);
    }

    /**
     * Overwrites any existing row for userId, because saveUser uses replace.
     */
    public static void save(String userId, String nickName, String avatarUrl) {
        EaseUser user = new EaseUser(userId);
        user.setNickname(nickName);
        user.setAvatar(avatarUrl);
        DemoDBManager.getInstance().saveUser(user);
    }

    /**
     * 更新自己（当前登录账号）的头像，昵称取登录信息。
     */
    public static void updateMyAvatar(String avatarUrl) {
        // Call only while logged in: it reads loginModel's fields without a null check.
        save(BaseApplication.loginModel.Mobile, BaseApplication.loginModel.NickName, avatarUrl);
    }
}
