/*
 * Callback whose only method, onRefresh, has no arguments and no return value.
 */
package com.aldenex.app.listener;

public interface AuctionBidWebRefreshListener {

    void onRefresh();
}
