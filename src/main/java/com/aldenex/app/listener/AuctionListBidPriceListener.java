/*
 * Callback that passes the price, describe and ins strings, in that order, to implementers.
 */
package com.aldenex.app.listener;

public interface AuctionListBidPriceListener {

    void onAuctionListBidPrice(String price, String describe, String ins);
}
