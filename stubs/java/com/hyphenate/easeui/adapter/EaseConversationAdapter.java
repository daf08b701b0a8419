/* Stand-in for EaseUI (com.hyphenate.easeui), the Easemob UI kit, not served by the registry: the
 * conversation list adapter. Rows are built in code: the name (a group's name, else the peer id),
 * the last message (worded by the list helper when it gives a text), its time and the unread
 * count. The filter keeps the conversations whose name contains the typed text. */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EaseConversationAdapter extends ArrayAdapter<EMConversation> {
    private final List<EMConversation> conversations;
    /** The filtered rows, or null when no filter is on. */
    private List<EMConversation> shown;
    private EaseConversationList.EaseConversationListHelper cvsListHelper;
    private int primaryColor = Color.BLACK;
    private int primarySize;
    private int secondaryColor = Color.GRAY;
    private int secondarySize;
    private int timeColor = Color.GRAY;
    private float timeSize;

    public EaseConversationAdapter(Context context, int resource, List<EMConversation> objects) {
        super(context, resource, objects);
        conversations = objects;
    }

    @Override
    public int getCount() {
        return (shown != null ? shown : conversations).size();
    }

    @Override
    public EMConversation getItem(int position) {
        return (shown != null ? shown : conversations).get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built in code, with no avatar, while EaseUI inflates its own row layout with an
        // avatar.
        Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
        EMConversation conversation = getItem(position);
        EMMessage last = conversation.getLastMessage();
        row.name.setText(name(conversation));
        String text = "";
        if (last != null) {
            text = cvsListHelper != null ? cvsListHelper.onSetItemSecondaryText(last) : null;
            if (text == null) {
                text = last.getBody().toString();
            }
        }
        row.message.setText(EaseSmileUtils.getSmiledText(getContext(), text));
        // The time is always hour and minute, while EaseUI words it through its
        // DateUtils.getTimestampString.
        row.time.setText(last == null ? "" : new SimpleDateFormat("HH:mm").format(new Date(last.getMsgTime())));
        row.unread.setText(String.valueOf(conversation.getUnreadMsgCount()));
        row.unread.setVisibility(conversation.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
        style(row.name, primaryColor, primarySize);
        style(row.message, secondaryColor, secondarySize);
        style(row.time, timeColor, timeSize);
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null && constraint.length() > 0) {
                    List<EMConversation> found = new ArrayList<>();
                    for (EMConversation conversation : conversations) {
                        // A match here is the text anywhere in the name, while EaseUI's
                        // conversation filter keeps a name, or a word of it, that starts with the
                        // text.
                        if (name(conversation).contains(constraint)) {
                            found.add(conversation);
                        }
                    }
                    results.values = found;
                    results.count = found.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shown = (List<EMConversation>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private static String name(EMConversation conversation) {
        EMGroup group = conversation.isGroup() ? EMClient.getInstance().groupManager().getGroup(conversation.conversationId()) : null;
        return group != null ? group.getGroupName() : conversation.conversationId();
    }

    /** A size of 0 keeps the text view's own size. */
    private static void style(TextView view, int color, float size) {
        view.setTextColor(color);
        if (size != 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setCvsListHelper(EaseConversationList.EaseConversationListHelper cvsListHelper) {
        this.cvsListHelper = cvsListHelper;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setSecondarySize(int secondarySize) {
        this.secondarySize = secondarySize;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public void setTimeSize(float timeSize) {
        this.timeSize = timeSize;
    }

    private static class Row extends LinearLayout {
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unread;

        Row(Context context) {
            super(context);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            name = new TextView(context);
            message = new TextView(context);
            message.setSingleLine(true);
            texts.addView(name);
            texts.addView(message);
            addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(VERTICAL);
            time = new TextView(context);
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(pad / 3, 0, pad / 3, 0);
            side.addView(time);
            side.addView(unread);
            addView(side);
        }
    }
}
