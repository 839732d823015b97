package net.wellarex.app.request3;

/**
 * Item listener taken by the list adapters (see ItemClickListeners.ItemLongClickListener).
 */
public interface ItemLongClickListener extends ItemClickListeners.ItemLongClickListener {
}
