package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {

    private boolean isSuccess;
    private List<UserListBean> userList;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public static class UserListBean implements Serializable {

        private int sex;
        private String QQ;
        private String trueName;
        private long birthday;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getqQ() {
            return QQ;
        }

        public void setqQ(String QQ) {
            this.QQ = QQ;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }
    }
}
