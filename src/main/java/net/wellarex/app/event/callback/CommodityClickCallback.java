package net.wellarex.app.event.callback;

import net.wellarex.app.request3.ItemClickListeners;

/**
 * Click on a commodity in a goods list; handed to the adapters' setItemClickListener.
 */
public interface CommodityClickCallback extends ItemClickListeners.ItemLongClickListener {
}
