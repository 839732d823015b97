/*
 * ShopTrolleyBean under another name; it adds no members of its own.
 */
package net.wellarex.app.domain;

public class ShopCartResult extends ShopTrolleyBean {
}
