/* Stand-in for the Getui push SDK (com.igexin), not served by the registry: a pass-through push
 * message, handed to GTIntentService.onReceiveMessageData. */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
