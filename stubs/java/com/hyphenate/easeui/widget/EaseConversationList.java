/* Stand-in for EaseUI (com.hyphenate.easeui), the Easemob UI kit, not served by the registry: the
 * conversation list view; the app uses its helper interface, through which a screen words the
 * second line of a row (the last message) itself. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMMessage;

public class EaseConversationList extends ListView {
    public interface EaseConversationListHelper {
        String onSetItemSecondaryText(EMMessage lastMessage);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
