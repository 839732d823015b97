/*
 * Base for responses that carry a status string and a message; CheckCodeBean and GetCodeBean
 * inherit both getters.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class BaseStateBean implements Serializable {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
