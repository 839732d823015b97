/*
 * Serializable page of messages: a success flag, a loginStatus string, a count and the list of
 * Message items. Each item carries a long id, title, content, a msgTitleType string, a long
 * pushTime and an isRead string. isRead is the only field with a setter, so read state can be
 * changed on the object after loading.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    private boolean success;
    private String loginStatus;
    private int count;
    private List<Message> value;

    public boolean isSuccess() {
        return success;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    /**
     * count is stored apart from the list, so it need not equal the size of value.
     */
    public int getCount() {
        return count;
    }

    public List<Message> getValue() {
        return value;
    }

    public static class Message implements Serializable {
        private long id;

        private String title;
        private String content;
        private String msgTitleType;
        private String isRead;
        private long pushTime;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMsgTitleType() {
            return msgTitleType;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public long getPushTime() {
            return pushTime;
        }
    }
}
