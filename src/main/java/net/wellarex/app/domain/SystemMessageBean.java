package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class SystemMessageBean implements Serializable {

    private boolean isSuccess;
    private List<MessagaAppListBean> messagaAppList;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<MessagaAppListBean> getMessagaAppList() {
        return messagaAppList;
    }

    public void setMessagaAppList(List<MessagaAppListBean> messagaAppList) {
        this.messagaAppList = messagaAppList;
    }

    public static class MessagaAppListBean implements Serializable {

        private int id;
        private int type;
        private long addTime;
        private String content;
        private String from_user_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFrom_user_name() {
            return from_user_name;
        }

        public void setFrom_user_name(String from_user_name) {
            this.from_user_name = from_user_name;
        }
    }
}
