// Stand-in: only held in BaseListAdapter's field; no caller uses a member of it.
package net.wellarex.app.event.listener;

public interface SelectionListener {
}
