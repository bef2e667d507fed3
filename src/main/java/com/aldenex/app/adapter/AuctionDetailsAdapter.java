/*
 * A list whose rows each hold a web view. Binding a row reads nothing from the item; it hands the
 * row's web view to the UpdatePageListener, if one is set, which decides what the view shows. The
 * JavaScript interface object from AuctionDetailsNewActivity is stored at construction.
 */
package com.aldenex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.entity.AuctionDetailsEntity;
import com.tencent.smtt.sdk.WebView;

public class AuctionDetailsAdapter extends BaseQuickAdapter<AuctionDetailsEntity, BaseViewHolder> {
    private AuctionDetailsNewActivity.JavaScriptInterfaceImpl javaScriptInterface;
    private UpdatePageListener mUpdatePageListener;

    public interface UpdatePageListener {

        void onUpdatePage(WebView webView);

    }

    public void setUpdatePageListener(UpdatePageListener updatePageListener) {
        mUpdatePageListener = updatePageListener;
    }

    public AuctionDetailsAdapter(AuctionDetailsNewActivity.JavaScriptInterfaceImpl javaScriptInterface) {
        super(R.layout.item_auction_details);
        this.javaScriptInterface = javaScriptInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionDetailsEntity item) {
        WebView webView = helper.getView(R.id.webView);
        // With no listener set, the row's web view is left exactly as it was.
        if (mUpdatePageListener != null) {
            mUpdatePageListener.onUpdatePage(webView);
        }
    }

}
