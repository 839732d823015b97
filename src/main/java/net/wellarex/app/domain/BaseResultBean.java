/*
 * Serializable holder of one success flag, false unless the data sets it.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class BaseResultBean implements Serializable {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
