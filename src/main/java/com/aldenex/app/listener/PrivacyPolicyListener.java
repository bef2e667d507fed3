/*
 * Callback that delivers one boolean, isAgree, to implementers through onPrivacyPolicy.
 */
package com.aldenex.app.listener;

public interface PrivacyPolicyListener {

    void onPrivacyPolicy(boolean isAgree);
}
