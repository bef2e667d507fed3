/*
 * A centered bid dialog for an auction item: the caller loads prices with initText, the user steps
 * the bid up or down or types it, and a bid that passes checkPrice goes to BidPriceListener as a
 * decimal string. All clicks go through onClick. Every change to the price field runs a
 * TextWatcher that re-parses bidPrice, takes price_range from the tiered priceRange table and
 * enables or disables the minus button. After the server replies, setErrorInfo shows its message;
 * on success it also takes new leader and current prices, proposes the next bid and refreshes the
 * leader line through setResultInfo.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aldenex.app.R;
import com.aldenex.app.entity.AuctionBidEntity;
import com.aldenex.app.entity.AuctionDetailsEntity;
import com.aldenex.app.util.Utils;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.text.DecimalFormat;

import razerdp.basepopup.BasePopupWindow;

/**
 * 竞拍出价弹窗
 */
public class AuctionBidPricePopup extends BasePopupWindow implements View.OnClickListener {

    private Button mBtnPriceMinus, mBtnPriceAdd, mBtnSubmit;
    private EditText mEtPrice;
    private TextView mTvRefresh, mTvInit, mTvErrorHint, mTvTitle, mTvLeaderPrice;
    private ImageView mIvClose;
    private Context mContext;
    private BidPriceListener mBidPriceListener;
    private RefreshPriceListener mRefreshPriceListener;
    private QMUISpanTouchFixTextView mTvAgreement;

    /**
     * Kept from the last initText call.
     */
    private AuctionDetailsEntity mAuctionDetailsEntity;

    /**
     * The views found here come from the layout that onCreateContentView inflates. initEdit must
     * run so that later setText calls on the price field keep bidPrice and price_range in step
     * with the text.
     */
    public AuctionBidPricePopup(Context context) {
        super(context);

        setPopupGravity(Gravity.CENTER);
        mContext = context;

        mIvClose = findViewById(R.id.iv_close);
        mTvTitle = findViewById(R.id.tv_title);
        mTvInit = findViewById(R.id.tv_init);
        mBtnPriceMinus = findViewById(R.id.btn_price_minus);
        mBtnPriceAdd = findViewById(R.id.btn_price_add);
        mEtPrice = findViewById(R.id.et_price);
        mBtnSubmit = findViewById(R.id.btn_bid);
        mTvAgreement = findViewById(R.id.tv_agreement);
        mTvRefresh = findViewById(R.id.tv_refresh);
        mTvErrorHint = findViewById(R.id.tv_error_hint);
        mTvLeaderPrice = findViewById(R.id.tv_LeaderPrice);

        mIvClose.setOnClickListener(this);
        mBtnPriceMinus.setOnClickListener(this);
        mBtnPriceAdd.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mTvRefresh.setOnClickListener(this);

        initEdit();
    }

    /**
     * Whole-currency amounts. price_range follows the tier of the bid typed in the field, while
     * defPriceRange follows the tier of the current or start price from initText. isLeaderPrice
     * starts at -1, so setResultInfo treats the user as not leading until initText or setErrorInfo
     * sets it.
     */
    private long price_start, price_current, price_range, isLeaderPrice = -1, midmaxprice;
    private long bidPrice, defPriceRange;

    public void setBidPriceListener(BidPriceListener listener) {
        mBidPriceListener = listener;
    }

    public void setRefreshPriceListener(RefreshPriceListener listener) {
        mRefreshPriceListener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_bid_price);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close://关闭
                dismiss();
                break;
            case R.id.btn_price_minus://减价
                minusPrice();
                break;
            case R.id.btn_price_add://加价
                addPrice();
                break;
            case R.id.btn_bid://确认出价
                submitPrice();
                break;
            case R.id.tv_refresh://刷新
                // Refresh only notifies the listener; the popup's prices change only when initText
                // or setErrorInfo is called again.
                if (null !=  mRefreshPriceListener){
                    mRefreshPriceListener.onRefreshPrice();
                }
                break;
        }
    }

    private void initEdit() {
        mEtPrice.addTextChangedListener(new TextWatcher() {
            private CharSequence cs;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every setText on the field, including the ones made by the button handlers, also
                // comes through here, so bidPrice always mirrors the field; an empty field counts
                // as 0.
                cs = s.toString().trim();
                if (TextUtils.isEmpty(cs)) {
                    bidPrice = 0;
                } else {
                    bidPrice = Long.parseLong(cs.toString());
                }

                updateRange();
            }
        });
    }

    /**
     * 检查出价金额是否合理
     */
    private boolean checkPrice() {
        //当前价为0,判断出价是否是大于等于开始价
        if (price_current == 0) {//第一个出价
            // The step is taken from bidPrice's own tier, so a bid of 1000 must be a multiple of
            // 50, not 20; for example 1030 fails because 1030 % 50 = 30.
            if (bidPrice >= price_start) {
                return bidPrice < 1000 && bidPrice % 20 == 0 ||
                        bidPrice >= 1000 && bidPrice < 2000 && bidPrice % 50 == 0 ||
                        bidPrice >= 2000 && bidPrice < 5000 && bidPrice % 100 == 0 ||
                        bidPrice >= 5000 && bidPrice < 10000 && bidPrice % 200 == 0 ||
                        bidPrice >= 10000 && bidPrice < 50000 && bidPrice % 500 == 0 ||
                        bidPrice >= 50000 && bidPrice < 100000 && bidPrice % 1000 == 0 ||
                        bidPrice >= 100000 && bidPrice % 2000 == 0;
            }
        } else {//反之判断出价是否大于当前价
            // With a current price the bid must be strictly higher; with no current price (above)
            // it may equal the start price.
            if (bidPrice > price_current && bidPrice != 0) {
                return bidPrice < 1000 && bidPrice % 20 == 0 ||
                        bidPrice >= 1000 && bidPrice < 2000 && bidPrice % 50 == 0 ||
                        bidPrice >= 2000 && bidPrice < 5000 && bidPrice % 100 == 0 ||
                        bidPrice >= 5000 && bidPrice < 10000 && bidPrice % 200 == 0 ||
                        bidPrice >= 10000 && bidPrice < 50000 && bidPrice % 500 == 0 ||
                        bidPrice >= 50000 && bidPrice < 100000 && bidPrice % 1000 == 0 ||
                        bidPrice >= 100000 && bidPrice % 2000 == 0;
            }
        }
        return false;
    }

    /**
     * 确认出价
     */
    private void submitPrice() {
        if (!checkPrice()) {
            // revisePrice runs before the hint is shown, so the field already holds the suggested
            // amount when the user reads the message.
            revisePrice();
            if (price_current == 0) {
                mTvErrorHint.setText("出价必须是起拍价 + 加价幅度的倍数");
            } else {
                mTvErrorHint.setText("出价必须是当前价 + 加价幅度的倍数");
            }
            mTvErrorHint.setClickable(false);
            mTvErrorHint.setVisibility(View.VISIBLE);
        }else {
            if (null != mBidPriceListener){
                mBidPriceListener.onBidPrice(String.valueOf(bidPrice));
            }
        }
    }

    /**
     * 出价错误时修正出价
     */
    private void revisePrice(){
        //  1000以下 20  2000以下 50  2000-5000 100  5000以上-1万以下 200 1万以上-5万以下500  5万以上-10万以下1000  10万以上2000
        if (bidPrice == 1000) {
            // A bid exactly on a tier boundary steps down by the lower tier's increment, for
            // example 1000 becomes 980, a multiple of 20.
            bidPrice -= 20;
        } else if (bidPrice == 2000) {
            bidPrice -= 50;
        } else if (bidPrice == 5000) {
            bidPrice -= 100;
        } else if (bidPrice == 10000) {
            bidPrice -= 200;
        } else if (bidPrice == 50000) {
            bidPrice -= 500;
        } else if (bidPrice == 100000) {
            bidPrice -= 1000;
        } else {
            // Otherwise the bid is rounded down to a multiple of its tier step, for example 1530
            // with step 50 becomes 1500. This relies on price_range having been set by the text
            // watcher.
            if (bidPrice % price_range != 0) {
                bidPrice -= (bidPrice % price_range);
            }
        }
        // This setText runs the watcher again, so price_range and the minus button follow the
        // corrected amount.
        mEtPrice.setText(String.valueOf(bidPrice));
        mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());
    }

    public void initText(AuctionDetailsEntity entity) {
        mAuctionDetailsEntity = entity;
        DecimalFormat df = new DecimalFormat("###,###");
        // All four values are parsed from trimmed strings on the entity.
        isLeaderPrice = Long.parseLong(entity.getIsleaderprice().trim());
        price_current = Long.parseLong(entity.getItemcprice().trim());
        price_start = Long.parseLong(entity.getItemsprice().trim());
        midmaxprice = Long.parseLong(entity.getMidmaxprice().trim());
        // With no current price the first suggested bid is the start price itself; otherwise it is
        // one step above the current price, for example current 1500 gives a step of 50 and a bid
        // of 1550.
        if (price_current == 0) {
            bidPrice = price_start;
            defPriceRange = priceRange(bidPrice);
        } else {
            defPriceRange = priceRange(price_current);
            bidPrice = price_current + defPriceRange;
        }
        // DecimalFormat "###,###" groups thousands, so 12000 is shown as 12,000.
        mTvInit.setText("起拍价：￥" + df.format(price_start) + "  当前价：￥" + df.format(price_current) + "  加价幅度：￥" + df.format(defPriceRange));
        // Setting the text triggers the watcher, which sets price_range and the minus button state
        // for the suggested bid.
        mEtPrice.setText(String.valueOf(bidPrice));
        mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());

        mTvTitle.setText(entity.getItemcode());
        mTvAgreement.setMovementMethodDefault();
        mTvAgreement.setText(Utils.generateSp(mContext, mTvAgreement, mContext.getResources().getString(R.string.bid_rule_agreement)));
        mTvErrorHint.setVisibility(View.GONE);

        setResultInfo();
    }

    /**
     * 结果说明逻辑
     */
    private void setResultInfo(){
        // A positive isLeaderPrice is read as the user's own upper limit while they lead.
        if (isLeaderPrice > 0) {
            mTvLeaderPrice.setVisibility(View.VISIBLE);
            mTvLeaderPrice.setText("您是当前领先人，最高限价 " + isLeaderPrice + " 元");
        } else {
            if (midmaxprice != 0){
                // midmaxprice is the user's own highest bid. When it equals the current price, the
                // message says it is not above another bidder's limit.
                if (midmaxprice == price_current){
                    mTvLeaderPrice.setText("您不领先，您的出价 " + midmaxprice + " 元不高于他人的最高限价");
                } else {
                    mTvLeaderPrice.setText("您不领先，您的最高出价为 " + midmaxprice);
                }
                mTvLeaderPrice.setVisibility(View.VISIBLE);
            } else {
                mTvLeaderPrice.setVisibility(View.GONE);
                mTvLeaderPrice.setText("");
            }

        }
        // A leading user sees a button for changing their limit instead of placing a new bid.
        if (isLeaderPrice > 0){
            mBtnSubmit.setText("修改最高限价");
        } else {
            mBtnSubmit.setText("我要出价");
        }
    }

    /**
     * 加价幅度根据当前出价变化而变化
     */
    private void updateRange() {
        price_range = priceRange(bidPrice);
        DecimalFormat df = new DecimalFormat("###,###");
        mTvInit.setText("起拍价：￥" + df.format(price_start) + "  当前价：￥" + df.format(price_current) + "  加价幅度：￥" + df.format(price_range));

        if (price_current == 0) {
            // Before any current price exists, minus is allowed only if one step down still
            // reaches the start price, for example start 500, bid 520 with step 20.
            if (bidPrice >= (price_start + price_range)) {
                btnMinusUsable();
            } else {
                btnMinusNoUsable();
            }
        } else {
            // Boundary amounts are compared against the lower tier's step, matching how minusPrice
            // steps down from them. For example, with bid 1000 and current 970, 1000 > 990 enables
            // minus.
            if (bidPrice == 1000) {
                if (bidPrice > (price_current + 20)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            } else if (bidPrice == 2000) {
                if (bidPrice > (price_current + 50)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            } else if (bidPrice == 5000) {
                if (bidPrice > (price_current + 100)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            } else if (bidPrice == 10000) {
                if (bidPrice > (price_current + 200)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            } else if (bidPrice == 50000) {
                if (bidPrice > (price_current + 500)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            } else if (bidPrice == 100000) {
                if (bidPrice > (price_current + 1000)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            } else {
                // Minus stays enabled only while one step down would still be above the current
                // price.
                if (bidPrice > (price_current + price_range)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            }

        }

    }

    /**
     * 减价可用
     */
    private void btnMinusUsable() {
        // Clickability and background change together, so the look of the button matches whether
        // it responds.
        mBtnPriceMinus.setClickable(true);
        mBtnPriceMinus.setBackground(ContextCompat.getDrawable(mContext,R.drawable.popup_price_yes));
    }

    /**
     * 减价不可用
     */
    private void btnMinusNoUsable() {
        mBtnPriceMinus.setClickable(false);
        mBtnPriceMinus.setBackground(ContextCompat.getDrawable(mContext,R.drawable.popup_price_no));
    }

    /**
     * 出价 -金额
     */
    private void minusPrice() {
        // 1000以下 20  2000以下 50  2000-5000 100  5000以上-1万以下 200 1万以上-5万以下500  5万以上-10万以下1000  10万以上2000
        //除不尽,减到能除尽的
        if (bidPrice == 1000) {
            // Boundary amounts drop into the lower tier by that tier's step, for example 2000
            // becomes 1950.
            bidPrice -= 20;
        } else if (bidPrice == 2000) {
            bidPrice -= 50;
        } else if (bidPrice == 5000) {
            bidPrice -= 100;
        } else if (bidPrice == 10000) {
            bidPrice -= 200;
        } else if (bidPrice == 50000) {
            bidPrice -= 500;
        } else if (bidPrice == 100000) {
            bidPrice -= 1000;
        } else {
            // A bid on a step multiple drops one full step, for example 1550 becomes 1500.
            // Otherwise it is rounded down to the multiple, for example 1530 becomes 1500.
            if (bidPrice % price_range == 0) {//能除尽
                bidPrice -= price_range;
            } else {
                bidPrice -= (bidPrice % price_range);
            }
        }

        mEtPrice.setText(String.valueOf(bidPrice));
        mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());

        mTvErrorHint.setVisibility(View.GONE);
    }

    /**
     * 出价 +金额
     */
    private void addPrice() {
        mTvErrorHint.setVisibility(View.GONE);

        // A bid below the floor is first raised to the floor, without adding a step: to the start
        // price, or to one default step over the current price.
        if (price_current == 0) {//起拍价
            if (bidPrice < price_start) {
                bidPrice = price_start;
                mEtPrice.setText(String.valueOf(bidPrice));
                mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());
                return;
            }
        } else {
            if (bidPrice < price_current) {
                bidPrice = price_current + defPriceRange;
                mEtPrice.setText(String.valueOf(bidPrice));
                mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());
                return;
            }
        }

        // Crossing a tier boundary changes the step on the next press: 980 + 20 = 1000, and the
        // watcher then sets the step to 50, so the next press gives 1050.
        if (bidPrice % price_range == 0) {//能除尽 如:700 + 20 = 720;
            bidPrice += price_range;
        } else {//不能除尽时,加到能除尽的
            // Rounds up to the next multiple, for example 730 with step 20 adds 10 to give 740.
            bidPrice += (price_range - bidPrice % price_range);
        }

        mEtPrice.setText(String.valueOf(bidPrice));
        mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());
    }

    /**
     * 点击出价返回后,设置响应信息
     */
    public void setErrorInfo(AuctionBidEntity entity) {
        String reason = entity.getError();
        // The server reply is sorted by its first character. Outside the plain "0" case, the first
        // six characters are dropped before display.
        if (reason.startsWith("0")) {
            if (TextUtils.equals("0",reason)){
                reason = "竞拍成功！";
            } else {
                reason = reason.substring(6);
            }
            // Only the success branch updates the stored prices.
            isLeaderPrice = Long.parseLong(entity.getIsleaderprice().trim());
            price_current = Long.parseLong(entity.getItemcprice().trim());
            // The bid just sent becomes the user's recorded highest bid.
            midmaxprice = bidPrice;
            // The next suggestion is the larger of the leader's limit and one step over the new
            // current price, for example leader 0 and current 1500 give 1550.
            if(isLeaderPrice>price_current){  //两者取大
                bidPrice=isLeaderPrice;
            } else{
                bidPrice=price_current+priceRange(price_current);
            }
            mEtPrice.setText(String.valueOf(bidPrice));
            mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());

            mTvErrorHint.setTextColor(mContext.getResources().getColor(R.color.color_success));
            mTvErrorHint.setText(reason);
        } else if (reason.startsWith("1")) {//后面的文字显示
            String message = reason.substring(6);
            mTvErrorHint.setTextColor(mContext.getResources().getColor(R.color.color_error_hint));
            // Replies containing any of these three codes get an extra recharge prompt, styled by
            // Utils.richText.
            if (reason.indexOf("10100") != -1 || reason.indexOf("10106") != -1 || reason.indexOf("10107") != -1){
                message += ",充值保证金";
                Utils.richText(mContext,mTvErrorHint,message,",充值保证金",R.color.color_success,R.dimen.sp_18);
            } else {
                mTvErrorHint.setText(message);
            }
        } else if (reason.startsWith("-")) {
            reason = reason.substring(6);
            mTvErrorHint.setTextColor(mContext.getResources().getColor(R.color.color_error_hint));
            mTvErrorHint.setText(reason);
        } else {
            // Any other reply is shown whole, in the error colour.
            mTvErrorHint.setTextColor(mContext.getResources().getColor(R.color.color_error_hint));
            mTvErrorHint.setText(reason);
        }
        mTvErrorHint.setVisibility(View.VISIBLE);

        // Called after every reply, so the leader line and button label reflect any prices taken
        // above.
        setResultInfo();
    }

    /**
     * 根据当前 price 计算出加价幅度
     */
    private long priceRange(long price) {
        // Tiers are half-open ranges: 999 uses step 20, while 1000 already uses step 50; 100000
        // and above use 2000.
        if (price < 1000) {
            return 20;
        } else if (price < 2000) {
            return 50;
        } else if (price < 5000) {
            return 100;
        } else if (price < 10000) {
            return 200;
        } else if (price < 50000) {
            return 500;
        } else if (price < 100000) {
            return 1000;
        }
        return 2000;
    }

    /**
     * Receives the bid only after checkPrice passes.
     */
    public interface BidPriceListener{
        /**
         * 出价接口
         * @param price 出价金额
         */
        void onBidPrice(String price);
    }

    /**
     * Called by the refresh text; the caller is expected to reload the auction data.
     */
    public interface RefreshPriceListener{
        /**
         * 重新获取最新的竞拍数据
         */
        void onRefreshPrice();
    }
    
}
