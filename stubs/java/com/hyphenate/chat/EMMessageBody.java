/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: a message's
 * content; toString gives the text of a text message or the action of a command message. */
package com.hyphenate.chat;

public class EMMessageBody {
    private final String text;

    EMMessageBody(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
