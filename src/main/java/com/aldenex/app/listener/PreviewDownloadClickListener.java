/*
 * Callback that receives a Fragment and an int currentItem through onPreviewDownloadClick.
 */
package com.aldenex.app.listener;

import androidx.fragment.app.Fragment;

public interface PreviewDownloadClickListener {

    void onPreviewDownloadClick(Fragment fragment, int currentItem);
}
