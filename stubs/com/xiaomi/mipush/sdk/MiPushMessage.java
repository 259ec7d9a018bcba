// Stand-in for the Xiaomi push SDK's MiPushMessage: a pushed message, Serializable as in intents.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class MiPushMessage implements Serializable {
    private final String messageId;
    private final HashMap<String, String> extra;
    private final boolean notified;

    public MiPushMessage(String messageId, Map<String, String> extra, boolean notified) {
        this.messageId = messageId;
        this.extra = extra == null ? null : new HashMap<>(extra);
        this.notified = notified;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public boolean isNotified() {
        return notified;
    }
}
