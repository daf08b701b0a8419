/* Stand-in for EaseUI (com.hyphenate.easeui), the Easemob UI kit, not served by the registry: the
 * profile of a chat user. The only profiles the in-memory chat knows are the signed-in user's
 * contacts (a user with just a username); anyone else has none. */
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;

public class EaseUserUtils {
    public static EaseUser getUserInfo(String username) {
        try {
            if (EMClient.getInstance().contactManager().getAllContactsFromServer().contains(username)) {
                return new EaseUser(username);
            }
        } catch (HyphenateException e) {
            // not signed in: no contacts
        }
        return null;
    }
}
