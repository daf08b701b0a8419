/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: a chat group held
 * in memory by EMGroupManager: its owner, members, announcement, extension and who blocked it.
 * getMembers is also what the backend stand-in reads for a group's member list. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private final String owner;
    String groupName;
    String description;
    String announcement = "";
    String extension = "";
    final List<String> members = new ArrayList<>();
    final Set<String> blocked = new HashSet<>();

    EMGroup(String groupId, String groupName, String description, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    /** The members besides the owner. */
    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    /** The owner and the members. */
    public int getMemberCount() {
        return members.size() + 1;
    }

    public String getExtension() {
        return extension;
    }

    /** Whether the signed-in user blocked this group's messages. */
    public boolean isMsgBlocked() {
        return blocked.contains(EMClient.getInstance().getCurrentUser());
    }

    List<String> allMembers() {
        List<String> all = new ArrayList<>(members);
        all.add(0, owner);
        return all;
    }
}
