package net.wellarex.app.domain;

import java.io.Serializable;

public class PricePosBean implements Serializable {

    private double itemPrice;
    private double itemMarketPrice;

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public double getItemMarketPrice() {
        return itemMarketPrice;
    }

    public void setItemMarketPrice(double itemMarketPrice) {
        this.itemMarketPrice = itemMarketPrice;
    }
}
