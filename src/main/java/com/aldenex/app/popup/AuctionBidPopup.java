/*
 * Shows a centered bid confirmation dialog. setContent fills in the price, description and note
 * text. Cancel only closes the dialog, while Sure closes it and then calls the registered
 * AuctionBidListener.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldenex.app.R;

import razerdp.basepopup.BasePopupWindow;

public class AuctionBidPopup extends BasePopupWindow implements View.OnClickListener {
    private Button mBtnCancel;
    private Button mBtnSure;
    private TextView mTvPrice;
    private TextView mTvDescribe;
    private TextView mTvIns;
    private AuctionBidListener mAuctionBidListener;
    private Context mContext;
    public void setAuctionBidListener(AuctionBidListener listener){
        mAuctionBidListener = listener;
    }
    public AuctionBidPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);

        mContext = context;

        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnSure = findViewById(R.id.btn_sure);
        mTvPrice = findViewById(R.id.tv_price);
        mTvDescribe = findViewById(R.id.tv_describe);
        mTvIns = findViewById(R.id.tv_ins);

        mBtnCancel.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_auction_bid);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                // With no listener set, Sure does nothing and the dialog stays open. With one,
                // dismiss runs before onAuctionBid, so the dialog is already closing when the
                // callback starts.
                if(mAuctionBidListener != null){
                    dismiss();
                    mAuctionBidListener.onAuctionBid();
                }
                break;
        }
    }

    /**
     * The three strings are shown exactly as given; any price formatting has to be done by the
     * caller.
     */
    public void setContent(String price, String describe, String ins){
        mTvPrice.setText(price);
        mTvDescribe.setText(describe);
        mTvIns.setText(ins);
    }

    /**
     * The callback carries no price, so the caller must keep the bid amount it showed through
     * setContent.
     */
    public interface AuctionBidListener{
        void onAuctionBid();
    }
}
