/*
 * Keeps a goods name, region name, store name, three begin/end count pairs and two prices as
 * private fields, which default to null, 0 and 0.0.
 */
package net.wellarex.app.domain;

public class GoodBean {
    private String goodsName;
    private String regionName;
    private String storeName;
    private int storeCount1Begin;
    private int storeCount1End;
    private int storeCount2Begin;
    private int storeCount2End;
    private int storeCount3Begin;
    private int storeCount3End;
    private double showPrice;
    private double goodPrice;
}
