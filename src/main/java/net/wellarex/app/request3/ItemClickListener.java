package net.wellarex.app.request3;

/**
 * Item click listener taken by the list adapters' setItemClickListener (see
 * ItemClickListeners.ItemLongClickListener).
 */
public interface ItemClickListener extends ItemClickListeners.ItemLongClickListener {
}
