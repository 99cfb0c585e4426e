// Stand-in for Magnet Message's MMXMessage (com.magnet.mmx.client.api), not served here: a chat
// message of the in-process replacement (see MMX). Built with content and recipients and sent; a
// received one also carries its id, sender and time, and its recipients are everyone in the
// conversation, the sender included.
package com.magnet.mmx.client.api;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MMXMessage {
    public static class FailureCode extends MMX.FailureCode {
        public static final FailureCode INVALID_RECIPIENT = new FailureCode(422, "INVALID_RECIPIENT");

        FailureCode(int value, String name) {
            super(value, name);
        }

        FailureCode(MMX.FailureCode code) {
            super(code);
        }
    }

    public interface OnFinishedListener<T> {
        void onSuccess(T result);

        void onFailure(FailureCode code, Throwable ex);
    }

    public static class Builder {
        private Map<String, String> content = new HashMap<>();
        private Set<MMXUser> recipients = new LinkedHashSet<>();

        public Builder content(Map<String, String> content) {
            this.content = content;
            return this;
        }

        public Builder recipients(Set<MMXUser> recipients) {
            this.recipients = recipients;
            return this;
        }

        public MMXMessage build() {
            return new MMXMessage(null, null, content, null, recipients);
        }
    }

    private final String id;
    private final MMXUser sender;
    private final Map<String, String> content;
    private final Date timestamp;
    private final Set<MMXUser> recipients;

    MMXMessage(String id, MMXUser sender, Map<String, String> content, Date timestamp, Set<MMXUser> recipients) {
        this.id = id;
        this.sender = sender;
        this.content = Collections.unmodifiableMap(new HashMap<>(content));
        this.timestamp = timestamp;
        this.recipients = Collections.unmodifiableSet(new LinkedHashSet<>(recipients));
    }

    /** Returns the message id, or null when no user is logged in (the failure goes to the listener). */
    public String send(OnFinishedListener<String> listener) {
        return MMX.send(this, listener);
    }

    public String getId() {
        return id;
    }

    public MMXUser getSender() {
        return sender;
    }

    public Map<String, String> getContent() {
        return content;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Set<MMXUser> getRecipients() {
        return recipients;
    }
}
