/*
 * Write-only holder for a password change: user id, old password and new password, set by setters,
 * with no getters; it is not Serializable.
 */
package net.wellarex.app.domain;

public class SavaPwdBean {

    private String user_id;
    private String oldpassword;
    private String newpassword;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }
}
