package com.aldenex.app.listener;

public interface AuctionListBidPriceListener {

    void onAuctionListBidPrice(String itemId, String price, String bidStepPrice);
}
