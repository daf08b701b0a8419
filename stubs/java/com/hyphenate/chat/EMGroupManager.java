/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: groups kept in
 * memory on this machine. The signed-in user creates a group (and owns it), joins, leaves, blocks
 * it; only the owner adds or removes members, renames it, edits its announcement and extension or
 * destroys it. getGroup and getAllGroups give the groups the signed-in user is in. createGroup is
 * the way in for a group the app's server makes (the backend stand-in's topics), which the SDK has
 * no call for. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    public enum EMGroupStyle {
        EMGroupStylePrivateMemberCanInvite
    }

    final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private long lastId;

    /** Groups are always in memory. */
    public void loadAllGroups() {
    }

    public List<EMGroup> getAllGroups() {
        List<EMGroup> mine = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.allMembers().contains(EMClient.getInstance().getCurrentUser())) {
                mine.add(group);
            }
        }
        return mine;
    }

    public EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        return group != null && getAllGroups().contains(group) ? group : null;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMClient.GROUP_INVALID_ID, "群组不存在");
        }
        return group;
    }

    public void asyncGetGroupFromServer(final String groupId, EMValueCallBack<EMGroup> callback) {
        EMClient.get(callback, () -> getGroupFromServer(groupId));
    }

    public void asyncCreateGroup(final String groupName, final String desc, final String[] allMembers,
                                 String reason, EMGroupOptions option, EMValueCallBack<EMGroup> callback) {
        // reason and option are ignored, so maxUsers and style have no effect, while the SDK
        // creates the group with those settings.
        EMClient.get(callback, () -> createGroup(EMClient.getInstance().requireUser(), groupName, desc, allMembers));
    }

    /** Not in the SDK: a group that {@code owner} owns, as the chat server makes it. */
    public synchronized EMGroup createGroup(String owner, String groupName, String desc, String... allMembers) {
        EMGroup group = new EMGroup(String.valueOf(++lastId), groupName, desc, owner);
        groups.put(group.getGroupId(), group);
        add(group, allMembers);
        return group;
    }

    public void asyncAddUsersToGroup(final String groupId, final String[] newmembers, EMCallBack callback) {
        EMClient.run(callback, () -> add(owned(groupId), newmembers));
    }

    public void asyncApplyJoinToGroup(final String groupId, String reason, EMCallBack callback) {
        // Joining is immediate and reason is ignored, while in the SDK a group that needs approval
        // only sends a request to its owner.
        EMClient.run(callback, () -> add(getGroupFromServer(groupId), EMClient.getInstance().requireUser()));
    }

    public void asyncRemoveUserFromGroup(final String groupId, final String username, EMCallBack callback) {
        EMClient.run(callback, () -> owned(groupId).members.remove(username));
    }

    public void asyncLeaveGroup(final String groupId, EMCallBack callback) {
        EMClient.run(callback, () -> {
            EMGroup group = joined(groupId);
            if (group.getOwner().equals(EMClient.getInstance().getCurrentUser())) {
                throw new HyphenateException(EMClient.GROUP_PERMISSION_DENIED, "群主不能退出群组");
            }
            group.members.remove(EMClient.getInstance().getCurrentUser());
        });
    }

    public void asyncDestroyGroup(final String groupId, EMCallBack callback) {
        EMClient.run(callback, () -> groups.remove(owned(groupId).getGroupId()));
    }

    public void asyncChangeGroupName(final String groupId, final String changedGroupName, EMCallBack callback) {
        EMClient.run(callback, () -> owned(groupId).groupName = changedGroupName);
    }

    public void asyncUpdateGroupAnnouncement(final String groupId, final String announcement, EMCallBack callback) {
        EMClient.run(callback, () -> owned(groupId).announcement = announcement);
    }

    public void asyncFetchGroupAnnouncement(final String groupId, EMValueCallBack<String> callback) {
        EMClient.get(callback, () -> getGroupFromServer(groupId).announcement);
    }

    public EMGroup updateGroupExtension(String groupId, String extension) throws HyphenateException {
        EMGroup group = owned(groupId);
        group.extension = extension;
        return group;
    }

    public void asyncBlockGroupMessage(final String groupId, EMCallBack callback) {
        EMClient.run(callback, () -> joined(groupId).blocked.add(EMClient.getInstance().getCurrentUser()));
    }

    public void asyncUnblockGroupMessage(final String groupId, EMCallBack callback) {
        EMClient.run(callback, () -> joined(groupId).blocked.remove(EMClient.getInstance().getCurrentUser()));
    }

    private void add(EMGroup group, String... users) {
        for (String user : users) {
            if (!group.allMembers().contains(user)) {
                group.members.add(user);
            }
        }
    }

    private EMGroup joined(String groupId) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        if (!group.allMembers().contains(EMClient.getInstance().requireUser())) {
            throw new HyphenateException(EMClient.GROUP_PERMISSION_DENIED, "不是群成员");
        }
        return group;
    }

    private EMGroup owned(String groupId) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        if (!group.getOwner().equals(EMClient.getInstance().requireUser())) {
            throw new HyphenateException(EMClient.GROUP_PERMISSION_DENIED, "只有群主可以操作");
        }
        return group;
    }
}
