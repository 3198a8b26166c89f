/* Stand-in for Xiaomi push (not served): a delivered push message. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message: the topic or alias it was sent to and its extra key/value pairs. It is
 * Serializable so it can travel as a broadcast extra (see {@link PushMessageReceiver}).
 */
public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only topic, alias and extra are kept; the SDK's message also carries a message id, content,
     * title and description.
     */
    private String topic;
    private String alias;
    private HashMap<String, String> extra = new HashMap<>();

    /** The topic the message was sent to, or null. */
    public String getTopic() {
        return topic;
    }

    /** Sets the topic the message was sent to. */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    /** The alias the message was sent to, or null. */
    public String getAlias() {
        return alias;
    }

    /** Sets the alias the message was sent to. */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** The extra key/value pairs; never null. */
    public Map<String, String> getExtra() {
        return extra;
    }

    /** Replaces the extra key/value pairs with a copy of {@code extra} (null means none). */
    public void setExtra(Map<String, String> extra) {
        this.extra = extra == null ? new HashMap<>() : new HashMap<>(extra);
    }
}
