package com.aldenex.app.listener;

public interface PrivacyPolicyClickListener {

    void onPrivacyPolicyClick(String title, String url);
}
