/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: contacts kept in
 * memory per user. With no other device to answer a friend request, adding a contact makes both
 * users contacts of each other at once; deleting undoes that. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private final Map<String, List<String>> contacts = new HashMap<>();

    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>(of(EMClient.getInstance().requireUser()));
    }

    public void aysncGetAllContactsFromServer(EMValueCallBack<List<String>> callback) {
        EMClient.get(callback, this::getAllContactsFromServer);
    }

    public synchronized void aysncAddContact(final String username, String reason, EMCallBack callback) {
        EMClient.run(callback, () -> {
            String me = EMClient.getInstance().requireUser();
            if (!of(me).contains(username)) {
                of(me).add(username);
                of(username).add(me);
            }
        });
    }

    public synchronized void deleteContact(String username) throws HyphenateException {
        String me = EMClient.getInstance().requireUser();
        of(me).remove(username);
        of(username).remove(me);
    }

    /** Nothing in this app puts anyone on a black list. */
    public List<String> getBlackListUsernames() {
        return new ArrayList<>();
    }

    private List<String> of(String user) {
        List<String> list = contacts.get(user);
        if (list == null) {
            list = new ArrayList<>();
            contacts.put(user, list);
        }
        return list;
    }
}
