package net.wellarex.app.ui.views;

/**
 * A screen whose presenter only reports loading, message and error states.
 */
public interface MessageView extends BaseView {
}
