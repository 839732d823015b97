/*
 * Read-only list of user entries, each with an int sex, a QQ string, a real name and a birthday as
 * a long.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {

    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean implements Serializable {

        private int sex;
        private String QQ;
        private String trueName;
        private long birthday;

        public int getSex() {
            return sex;
        }

        public String getqQ() {
            return QQ;
        }

        public String getTrueName() {
            return trueName;
        }

        public long getBirthday() {
            return birthday;
        }

        /**
         * Birthday is the only field with a setter, so it alone can be changed through the class.
         */
        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }
    }
}
