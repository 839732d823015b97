package net.wellarex.app.utils;

import net.wellarex.app.network.RequestSender;

/**
 * Uploads go through RequestSender.post; its callback is reachable under this name too.
 */
public final class UploadHelper {

    private UploadHelper() {
    }

    public interface Callback extends RequestSender.Callback {
    }
}
