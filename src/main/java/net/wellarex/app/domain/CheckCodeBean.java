/*
 * Response to a code check: inherits status and message from BaseStateBean and adds a value
 * holding a long userId, a username, a token and an int type, all read-only.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class CheckCodeBean extends BaseStateBean {

    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public static class ValueEntity implements Serializable {

        private long userId;
        private String username;
        private String token;
        private int type;

        public long getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getToken() {
            return token;
        }

        public int getType() {
            return type;
        }
    }
}
