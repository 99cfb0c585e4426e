/*
 * Request and response types for message history, built with setters and read with getters. The
 * request carries an optional conversationId, an ownerId, a list of partnerIds and a long
 * timeInMillis. The response returns a conversationId together with the PBMessage list under
 * messages.
 */
package rennetec.android.com.rideshare.entities.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.chat.PBMessage;
import rennetec.android.com.rideshare.helper.AC;

import java.util.List;

public class GetMessageHistoryAPI {
    public static final String URL = AC.MAIN_SERVER + GetMessageHistoryAPI.class.getSimpleName();

    public static class Request {
        @SerializedName("conversationId")
        @Nullable
        private Long conversationId;

        @SerializedName("ownerId")
        private String ownerId;

        @SerializedName("partnerIds")
        private List<String> partnerIds;

        @SerializedName("timeInMillis")
        private long timeInMillis;

        /**
         * Returns a primitive, so the boxed field is unboxed here; calling this before
         * setConversationId throws a NullPointerException.
         */
        public long getConversationId() {
            return conversationId;
        }

        /**
         * Takes a primitive, so once the id is set this setter cannot clear it back to null.
         */
        public void setConversationId(long conversationId) {
            this.conversationId = conversationId;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public List<String> getPartnerIds() {
            return partnerIds;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list also show up in the
         * request.
         */
        public void setPartnerIds(List<String> _partnerIds) {
            this.partnerIds = _partnerIds;
        }

        public long getTimeInMillis() {
            return timeInMillis;
        }

        public void setTimeInMillis(long timeInMillis) {
            this.timeInMillis = timeInMillis;
        }
    }

    public static class Response {
        /**
         * This is a primitive, so a reply without conversationId reads as 0.
         */
        @SerializedName("conversationId")
        private long conversationId;

        @SerializedName("messages")
        private List<PBMessage> messages;

        public long getConversationId() {
            return conversationId;
        }

        public void setConversationId(long conversationId) {
            this.conversationId = conversationId;
        }

        public List<PBMessage> getMessages() {
            return messages;
        }

        public void setMessages(List<PBMessage> messages) {
            this.messages = messages;
        }
    }
}
