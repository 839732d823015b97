/*
 * Login result with a success flag and a nested user of an int id and a username; the nested class
 * is named in lowercase, so the field's type and name read alike.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private boolean isSuccess;
    private user user;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public user getUser() {
        return user;
    }

    public static class user implements Serializable {

        private int id;
        private String username;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }
    }
}
