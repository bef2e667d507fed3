/*
 * Callback that delivers one result string to implementers through onAuctionBidSuccess.
 */
package com.aldenex.app.listener;

public interface AuctionBidSuccessListener {

    void onAuctionBidSuccess(String resultString);
}
