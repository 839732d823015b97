package net.wellarex.app.ui.views;

import java.util.List;

import net.wellarex.app.domain.MessageBean;

/**
 * A list of messages: a page of them, or the whole reply, with the request code.
 */
public interface MessageListView extends BaseView {

    void showMessages(List<MessageBean.Message> messages, int requestCode);

    void showMessage(MessageBean bean, int requestCode);
}
