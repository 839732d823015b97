/*
 * Read-only pair of an item's price and market price, both doubles that stay 0.0 until filled.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class PricePosBean implements Serializable {

    private double itemPrice;
    private double itemMarketPrice;

    public double getItemPrice() {
        return itemPrice;
    }

    public double getItemMarketPrice() {
        return itemMarketPrice;
    }
}
