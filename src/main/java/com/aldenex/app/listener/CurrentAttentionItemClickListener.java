/*
 * Callback that hands implementers a single itemUrl string through onCurrentAttentionItemClick.
 */
package com.aldenex.app.listener;

public interface CurrentAttentionItemClickListener {

    void onCurrentAttentionItemClick(String itemUrl);
}
