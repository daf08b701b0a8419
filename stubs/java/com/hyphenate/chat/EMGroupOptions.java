/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: the settings a
 * new group is created with. */
package com.hyphenate.chat;

public class EMGroupOptions {
    public int maxUsers;
    public EMGroupManager.EMGroupStyle style;
}
