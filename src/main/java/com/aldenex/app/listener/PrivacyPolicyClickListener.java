/*
 * Callback that hands implementers a url string and a title string, in that order.
 */
package com.aldenex.app.listener;

public interface PrivacyPolicyClickListener {

    void onPrivacyPolicyClick(String url, String title);
}
