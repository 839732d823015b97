package net.wellarex.app.ui.activities;

import net.wellarex.app.request3.StringCallback;

/** Callback that ignores both the response and the failure. */
class NoOpCallback implements StringCallback {
    private final CommdityDetails details;

    NoOpCallback(CommdityDetails details) {
        this.details = details;
    }

    /**
     * Both outcomes are dropped, so the response has no effect on the page.
     */
    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
