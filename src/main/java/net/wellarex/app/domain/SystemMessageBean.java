/*
 * Read-only list of system messages with a primitive success flag; each message has an int id, an
 * int type, an added time, its content and the sender's name. Nothing in the class sets its
 * fields.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class SystemMessageBean implements Serializable {

    private boolean isSuccess;
    private List<MessagaAppListBean> messagaAppList;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public List<MessagaAppListBean> getMessagaAppList() {
        return messagaAppList;
    }

    public static class MessagaAppListBean implements Serializable {

        private int id;
        /**
         * A plain int; this class gives no meaning to its values.
         */
        private int type;
        private long addTime;
        private String content;
        private String from_user_name;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public long getAddTime() {
            return addTime;
        }

        public String getContent() {
            return content;
        }

        public String getFrom_user_name() {
            return from_user_name;
        }
    }
}
