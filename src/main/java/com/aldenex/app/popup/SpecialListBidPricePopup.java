/*
 * A centered popup where the user picks and submits a bid for one auction item, then sees the
 * result. initText seeds the start price, current price, leader cap and other bidder's maximum
 * from an AuctionDetailsEntity and proposes a first bid; the minus and add buttons and a text
 * watcher on the price field keep bidPrice in step with that field, and every text change
 * recomputes the increment and the minus button's state. Submitting checks the bid against a
 * tiered increment table, snapping it down with a hint on failure, or hands it to
 * AuctionListBidPriceListener. The caller feeds the server reply back through setErrorInfo, which
 * updates prices and the leader line. The tiers, shared by priceRange and checkPrice, are steps of
 * 20 below 1000, 50 below 2000, 100 below 5000, 200 below 10000, 500 below 50000, 1000 below
 * 100000 and 2000 above.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.entity.AuctionBidEntity;
import com.aldenex.app.entity.AuctionDetailsEntity;
import com.aldenex.app.entity.ImageEntity;
import com.aldenex.app.listener.AuctionListBidPriceListener;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.Utils;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.stx.xhb.androidx.XBanner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 文件描述：列表出价界面
 */

public class SpecialListBidPricePopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView mIvClose;
    private TextView mTvTitle;
    private TextView mTvInit;
    private Button mBtnPriceMinus;
    private Button mBtnPriceAdd;
    private EditText mEtPrice;
    private Button mBtnSubmit;
    private QMUISpanTouchFixTextView mTvAgreement;
    private TextView mTvRefresh;
    private TextView mTvErrorHint;
    private TextView mTvName;

    private Context mContext;

    /**
     * Mirrors the price field: afterTextChanged reparses it on every edit, and code that changes
     * the bid sets this field and then writes the text, which fires the watcher again.
     */
    private long bidPrice;//出价
    /**
     * Increment for the current bidPrice, set only by updateRange, so it stays 0 until the field's
     * text first changes; initText's setText is what first fills it, and minusPrice, addPrice and
     * revisePrice use it as a divisor.
     */
    private long price_range;
    /**
     * Increment fixed in initText from the current price, or the start price when there is no bid;
     * addPrice uses it to jump above the current price.
     */
    private long defPriceRange;//默认加价幅度

    private long price_start;//起拍价
    private long price_current;//当前最高价
    /**
     * Highest bid shown as the user's own when not leading; setErrorInfo replaces it with the bid
     * just submitted.
     */
    private long midmaxprice;//出价列表中别人的最高价

    //最高限价
    private long isLeaderPrice = -1;

    private TextView mTvUserName;
    private TextView mTvRate;
    private XBanner mXBanner;
    /**
     * Set by initText and read by submitPrice, so initText must run before the user can submit.
     */
    private AuctionDetailsEntity mAuctionDetailsEntity;
    private TextView mTvLeaderPrice;

    /**
     * Notified when the refresh text is tapped; the popup itself reloads nothing.
     */
    private RefreshPriceListener mRefreshPriceListener;

    public void setRefreshPriceListener(RefreshPriceListener refreshPriceListener) {
        this.mRefreshPriceListener = refreshPriceListener;
    }

    public interface RefreshPriceListener {
        void onRefreshPrice();
    }

    private AuctionListBidPriceListener mAuctionListBidPriceListener;

    public void setAuctionListBidPriceListener(AuctionListBidPriceListener auctionListBidPriceListener) {
        this.mAuctionListBidPriceListener = auctionListBidPriceListener;
    }

    /**
     * Finds every view in the popup layout and routes the close, minus, add, submit and refresh
     * taps to onClick.
     */
    public SpecialListBidPricePopup(Context context) {
        super(context);
        mContext = context;

        setPopupGravity(Gravity.CENTER);

        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvInit = (TextView) findViewById(R.id.tv_init);
        mBtnPriceMinus = (Button) findViewById(R.id.btn_price_minus);
        mBtnPriceAdd = (Button) findViewById(R.id.btn_price_add);
        mEtPrice = (EditText) findViewById(R.id.et_price);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mTvAgreement = (QMUISpanTouchFixTextView) findViewById(R.id.tv_agreement);
        mTvRefresh = (TextView) findViewById(R.id.tv_refresh);
        mTvErrorHint = (TextView) findViewById(R.id.tv_error_hint);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvUserName = (TextView) findViewById(R.id.tvUser);
        mTvRate = (TextView) findViewById(R.id.tv_rate);
        mXBanner = (XBanner) findViewById(R.id.xBanner);
        mTvLeaderPrice = (TextView) findViewById(R.id.tv_LeaderPrice);

        mIvClose.setOnClickListener(this);
        mBtnPriceMinus.setOnClickListener(this);
        mBtnPriceAdd.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mTvRefresh.setOnClickListener(this);

        mTvUserName.setOnClickListener(this);

        // The watcher is installed here, before any caller runs initText, so the setText calls
        // there and in every later bid change reach updateRange.
        initEdit();

        //软键盘弹出时调整弹窗位置
        setAdjustInputMode(R.id.btn_submit, 32768);
    }

    /**
     * Binds bidPrice to the price field; only afterTextChanged does any work.
     */
    private void initEdit() {
        mEtPrice.addTextChangedListener(new TextWatcher() {
            // Trimmed text of the latest edit, overwritten on each change.
            private CharSequence cs;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                cs = editable.toString().trim();
                // An empty or all-space field counts as a bid of 0.
                if (TextUtils.isEmpty(cs)) {
                    bidPrice = 0;
                } else {
                    // Long.parseLong throws NumberFormatException on text that is not a whole
                    // number within long range.
                    bidPrice = Long.parseLong(cs.toString());
                }

                //检查出价范围和加价幅度
                updateRange();
            }
        });
    }

    /**
     * Supplies the popup's layout; the IDs looked up in the constructor come from this layout.
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_special_list_bid_price);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭弹窗
                dismiss();
                break;
            case R.id.btn_price_minus://减价
                minusPrice();
                break;
            case R.id.btn_price_add://加价
                addPrice();
                break;
            case R.id.btn_submit://提交
                submitPrice();
                break;
            case R.id.tv_refresh://刷新
                if (mRefreshPriceListener != null) {
                    mRefreshPriceListener.onRefreshPrice();
                }
                break;
        }
    }

    /**
     * Steps the bid down one increment. At the exact tier edges 1000, 2000, 5000, 10000, 50000 and
     * 100000 it subtracts the step of the tier below, so 1000 becomes 980 rather than 950.
     * Elsewhere a bid already on a multiple of price_range drops one full step (1500 with step 50
     * gives 1450), and an off-step bid is rounded down to the multiple (1530 gives 1500).
     */
    private void minusPrice() {
        if (bidPrice == 1000) {
            this.bidPrice -= 20;
        } else if (bidPrice == 2000) {
            this.bidPrice -= 50;
        } else if (bidPrice == 5000) {
            this.bidPrice -= 100;
        } else if (bidPrice == 10000) {
            this.bidPrice -= 200;
        } else if (bidPrice == 50000) {
            this.bidPrice -= 500;
        } else if (bidPrice == 100000) {
            this.bidPrice -= 1000;
        } else {
            if (this.bidPrice % this.price_range == 0) {
                this.bidPrice -= this.price_range;
            } else {
                this.bidPrice -= this.bidPrice % this.price_range;
            }
        }

        // Writing the text re-runs the watcher, which reparses bidPrice and refreshes price_range
        // and the minus button.
        mEtPrice.setText(String.valueOf(bidPrice));
        // Moves the cursor to the end of the new text.
        mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());

        mTvErrorHint.setVisibility(View.GONE);
    }

    /**
     * Raises the bid to the floor, or by one increment if already there. With no bids yet, a bid
     * below the start price jumps to the start price; otherwise a bid below the current price
     * jumps to current plus defPriceRange, and both cases stop there.
     */
    private void addPrice() {
        mTvErrorHint.setVisibility(View.GONE);

        //最低拍卖价，没有出价，就是起拍价；有出价，就是最新出价+加价幅度
        if (this.price_current == 0) {//没有出价
            if (this.bidPrice < this.price_start) {
                this.bidPrice = this.price_start;
                mEtPrice.setText(String.valueOf(this.price_start));
                mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());

                return;
            }
        } else {
            if (this.bidPrice < this.price_current) {
                this.bidPrice = this.price_current + this.defPriceRange;
                mEtPrice.setText(String.valueOf(this.bidPrice));
                mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());

                return;
            }
        }

        // Rounds up to the next multiple of price_range: 1530 with step 50 adds 20 to reach 1550,
        // and 1500 adds a full 50. At 1000 the step is already 50, so the result is 1050.
        if (bidPrice % price_range == 0) {
            this.bidPrice += price_range;
        } else {
            this.bidPrice += (price_range - this.bidPrice % this.price_range);
        }

        mEtPrice.setText(String.valueOf(bidPrice));
        mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());
    }

    /**
     * Shows the bid reply from the server, chosen by the first character of its error string.
     * Except for the bare "0" and strings in none of the three prefix groups, the first six
     * characters are dropped before display.
     */
    public void setErrorInfo(AuctionBidEntity errorInfo) {
        String error = errorInfo.getError();
        // Success path: the prices and the suggested next bid are refreshed from the reply.
        if (error.startsWith("0")) {
            if (TextUtils.equals("0", error)) {
                error = "竞拍成功！";
            } else {
                error = error.substring(6);
            }

            isLeaderPrice = Long.parseLong(errorInfo.getIsleaderprice().trim());
            price_current = Long.parseLong(errorInfo.getItemcprice().trim());
            // The bid just accepted becomes the user's own highest bid for setResultInfo.
            midmaxprice = bidPrice;

            // Proposes the leader's cap when it is above the new current price, else current plus
            // its increment: with cap 0 and current 1200 the field becomes 1250; with cap 1500 it
            // becomes 1500.
            if (isLeaderPrice > price_current) {
                bidPrice = isLeaderPrice;
            } else {
                bidPrice = price_current + priceRange(price_current);
            }
            mEtPrice.setText(String.valueOf(bidPrice));
            mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());

            mTvErrorHint.setTextColor(mContext.getResources().getColor(R.color.color_success));
            mTvErrorHint.setText(error);
        } else if (error.startsWith("1")) {
            String message = error.substring(6);
            mTvErrorHint.setTextColor(mContext.getResources().getColor(R.color.color_error_hint));

            if (error.indexOf("10100") == -1
                    && error.indexOf("10106") == -1
                    && error.indexOf("10107") == -1) {
                mTvErrorHint.setText(message);
            } else {
                message += ",充值保证金";
                Utils.richText(mContext,
                        mTvErrorHint,
                        message,
                        ",充值保证金",
                        R.color.color_success,
                        R.dimen.sp_18);
            }
        } else if (error.startsWith("-")) {
            // A "-" prefix is treated like a failure, with the same six characters removed.
            error = error.substring(6);
            mTvErrorHint.setTextColor(mContext.getResources().getColor(R.color.color_error_hint));
            mTvErrorHint.setText(error);
        } else {
            mTvErrorHint.setTextColor(mContext.getResources().getColor(R.color.color_error_hint));
            mTvErrorHint.setText(error);
        }

        // Every branch ends with the hint visible; only the success branch changes the prices that
        // setResultInfo reads.
        mTvErrorHint.setVisibility(View.VISIBLE);

        //设置竞拍结果信息
        setResultInfo();
    }

    /**
     * Validates the bid before handing it on. On failure revisePrice snaps the field down, and the
     * hint names the start price or the current price depending on whether anyone has bid. On
     * success the listener receives the bid as text with the item description and ins value.
     */
    private void submitPrice() {
        if (!checkPrice()) {
            revisePrice();

            if (price_current == 0) {
                mTvErrorHint.setText("出价必须是起拍价 + 加价幅度的倍数");
            } else {
                mTvErrorHint.setText("出价必须是当前价 + 加价幅度的倍数");
            }
            // The hint is made non-clickable.
            mTvErrorHint.setClickable(false);
            mTvErrorHint.setVisibility(View.VISIBLE);

            return;
        }

        if (mAuctionListBidPriceListener != null) {
            mAuctionListBidPriceListener.onAuctionListBidPrice("" + bidPrice,mAuctionDetailsEntity.getItemdesc(),mAuctionDetailsEntity.getIns());
        }
    }

    /**
     * Like minusPrice, except a bid already on a multiple of price_range is left unchanged; only
     * off-step bids are rounded down (1530 with step 50 gives 1500). The tier edges still drop by
     * the lower step, so 2000 becomes 1950.
     */
    private void revisePrice() {
        if (bidPrice == 1000) {
            this.bidPrice -= 20;
        } else if (bidPrice == 2000) {
            this.bidPrice -= 50;
        } else if (bidPrice == 5000) {
            this.bidPrice -= 100;
        } else if (bidPrice == 10000) {
            this.bidPrice -= 200;
        } else if (bidPrice == 50000) {
            this.bidPrice -= 500;
        } else if (bidPrice == 100000) {
            this.bidPrice -= 1000;
        } else {
            if (this.bidPrice % this.price_range != 0) {
                this.bidPrice -= this.bidPrice % this.price_range;
            }
        }

        mEtPrice.setText(String.valueOf(bidPrice));
        mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());
    }

    /**
     * Loads one auction into the popup and must be called before it is used. All four prices are
     * parsed from trimmed strings. The proposed bid is the start price when there is no bid, else
     * the current price plus its increment: current 1200 gives step 50 and a bid of 1250.
     */
    public void initText(AuctionDetailsEntity mAuctionDetailsEntity) {
        this.mAuctionDetailsEntity = mAuctionDetailsEntity;

        DecimalFormat format = new DecimalFormat("###,###");

        //最高限价
        isLeaderPrice = Long.parseLong(mAuctionDetailsEntity.getIsleaderprice().trim());

        //当前最高价
        this.price_current = Long.parseLong(mAuctionDetailsEntity.getItemcprice().trim());

        //起拍价
        this.price_start = Long.parseLong(mAuctionDetailsEntity.getItemsprice().trim());

        //出价列表中，除领先者外，其它人出的最高限价
        this.midmaxprice = Long.parseLong(mAuctionDetailsEntity.getMidmaxprice().trim());

        //最低拍卖价，没有出价，就是起拍价；有出价，就是最新出价+加价幅度
        if (this.price_current == 0) {//没有出价
            this.bidPrice = this.price_start;
            this.defPriceRange = priceRange(this.bidPrice);
        } else {
            this.defPriceRange = priceRange(this.price_current);
            this.bidPrice = this.price_current + this.defPriceRange;
        }

        // updateRange rewrites this line on every text change, showing the increment for the bid
        // in the field instead of defPriceRange.
        mTvInit.setText("起拍价：￥" + format.format(this.price_start)
                + "  当前价：￥" + format.format(this.price_current)
                + "  加价幅度：￥" + format.format(this.defPriceRange));

        // This setText fires the watcher, which sets price_range for the first time for this
        // auction.
        mEtPrice.setText(String.valueOf(bidPrice));
        mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());

        mTvTitle.setText(mAuctionDetailsEntity.getItemcode());
        mTvName.setText(mAuctionDetailsEntity.getItemname());
        mTvRate.setText(mAuctionDetailsEntity.getIns() + "，买方费率：" +
                mAuctionDetailsEntity.getFeerate() + "%");

        // The bidding account name comes from shared preferences, defaulting to an empty string.
        mTvUserName.setText("出价账户：" + SharedPreferencesUtil.getData("username", "") + " >");

        mTvAgreement.setMovementMethodDefault();
        mTvAgreement.setText(Utils.generateSp(mContext,
                mTvAgreement,
                mContext.getResources().getString(R.string.bid_rule_agreement)));

        // Any hint from an earlier bid is cleared.
        mTvErrorHint.setVisibility(View.GONE);

        //设置竞拍结果信息
        setResultInfo();

        //显示Banner
        initBannerData(mAuctionDetailsEntity);
    }

    /**
     * Builds the status line and submit label from isLeaderPrice and midmaxprice. A positive cap
     * means the user leads and is shown with that cap; otherwise a non-zero midmaxprice shows a
     * not-leading message, worded as not above the others' cap when it equals the current price.
     * When both are absent the line is hidden.
     */
    private void setResultInfo() {
        if (isLeaderPrice > 0) {
            mTvLeaderPrice.setVisibility(View.VISIBLE);

            mTvLeaderPrice.setText("您是当前领先人，最高限价 " + isLeaderPrice + " 元");
        } else {
            if (midmaxprice != 0) {
                if (midmaxprice == price_current) {
                    mTvLeaderPrice.setText("您不领先，您的出价 " + midmaxprice
                            + " 元不高于他人的最高限价");
                } else {
                    mTvLeaderPrice.setText("您不领先，您的最高出价为 " + midmaxprice);
                }
                mTvLeaderPrice.setVisibility(View.VISIBLE);
            } else {
                mTvLeaderPrice.setVisibility(View.GONE);

                mTvLeaderPrice.setText("");
            }
        }

        // A leader's submit changes the cap rather than placing a new bid, hence the label.
        if (isLeaderPrice > 0) {
            mBtnSubmit.setText("修改最高限价");
        } else {
            mBtnSubmit.setText("我要出价");
        }
    }

    /**
     * Fills the banner with the item video, if any, followed by each picture, using the
     * middle-size picture URL. The video entry is the video name appended to a fixed media path.
     */
    private void initBannerData(final AuctionDetailsEntity entity) {
        List<ImageEntity.GuangaoBean> imgBeanList = new ArrayList<>();

        //判断视频地址
        String video = entity.getVideo();
        if (TextUtils.isEmpty(video) == false) {
            ImageEntity.GuangaoBean bean = new ImageEntity.GuangaoBean();
            bean.setImgurl("https://media.example/Act-ss-mp4-hd/" + video);

            imgBeanList.add(bean);
        }

        //判断图片集
        List<String> pics = entity.getPics();
        for (int i = 0; i < pics.size(); i++) {
            ImageEntity.GuangaoBean bean = new ImageEntity.GuangaoBean();
            bean.setImgurl(Utils.getMiddleImageUrl(pics.get(i).trim()));

            imgBeanList.add(bean);
        }

        // Tapping any banner item opens the details activity for this item code, flagged as
        // special.
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Intent intent = new Intent(mContext, AuctionDetailsNewActivity.class);
                intent.putExtra("itemCode", entity.getItemcode());
                intent.putExtra("isSpecial", true);
                mContext.startActivity(intent);
            }
        });

        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView ivImage = (ImageView) view.findViewById(R.id.imageView);
                ImageView ivVideo = (ImageView) view.findViewById(R.id.iv_video);

                String url = (String) ((ImageEntity.GuangaoBean) model).getXBannerUrl();

                // Items whose URL ends in .mp4 show the play overlay; Glide loads every item into
                // the image view with a loading placeholder.
                if (url.endsWith(".mp4")) {
                    ivVideo.setVisibility(View.VISIBLE);
                } else {
                    ivVideo.setVisibility(View.GONE);
                }

                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.ic_image_loading);

                Glide.with(mContext)
                        .load(url)
                        .apply(options)
                        .into(ivImage);
            }
        });

        mXBanner.setBannerData(R.layout.layout_auction_details, imgBeanList);
    }

    /**
     * Returns true only when the bid meets the floor and is a multiple of its own tier's step.
     * With no bids the floor is the start price inclusive; otherwise the bid must be strictly
     * above the current price. Example: 1550 lies in the step-50 tier and passes; 1530 fails.
     */
    private boolean checkPrice() {
        boolean flag = false;

        if (this.price_current == 0) {
            if (this.bidPrice < this.price_start) {
                return flag;
            }

            if (this.bidPrice < 1000) {
                if (this.bidPrice % 20L != 0) {
                    return flag;
                }
            } else if (this.bidPrice < 2000) {
                if (this.bidPrice % 50L != 0) {
                    return flag;
                }
            } else if (this.bidPrice < 5000) {
                if (this.bidPrice % 100L != 0) {
                    return flag;
                }
            } else if (this.bidPrice < 10000) {
                if (this.bidPrice % 200L != 0) {
                    return flag;
                }
            } else if (this.bidPrice < 50000) {
                if (this.bidPrice % 500L != 0) {
                    return flag;
                }
            } else if (this.bidPrice < 100000) {
                if (this.bidPrice % 1000L != 0) {
                    return flag;
                }
            } else {
                if (this.bidPrice % 2000L != 0) {
                    return flag;
                }
            }
        } else {
            if (this.bidPrice <= this.price_current) {
                return flag;
            }

            if (bidPrice == 0) {
                return flag;
            }

            if (bidPrice < 1000) {
                if (bidPrice % 20L != 0) {
                    return flag;
                }
            } else if (bidPrice < 2000) {
                if (bidPrice % 50L != 0) {
                    return flag;
                }
            } else if (bidPrice < 5000) {
                if (bidPrice % 100L != 0) {
                    return flag;
                }
            } else if (bidPrice < 10000) {
                if (bidPrice % 200L != 0) {
                    return flag;
                }
            } else if (bidPrice < 50000) {
                if (bidPrice % 500L != 0) {
                    return flag;
                }
            } else if (bidPrice < 100000) {
                if (bidPrice % 1000L != 0) {
                    return flag;
                }
            } else {
                if (bidPrice % 2000L != 0) {
                    return flag;
                }
            }
        }

        return true;
    }

    /**
     * Recomputes price_range for the bid in the field, redraws the price summary and enables the
     * minus button only when one step down would stay at or above the floor.
     */
    private void updateRange() {
        this.price_range = priceRange(this.bidPrice);

        DecimalFormat format = new DecimalFormat("###,###");
        mTvInit.setText("起拍价：￥" + format.format(this.price_start)
                + "  当前价：￥" + format.format(this.price_current)
                + "  加价幅度：￥" + format.format(this.price_range));

        if (this.price_current == 0) {//没有出价
            // No bids yet: 1100 with start 1000 and step 50 is at least 1050, so minus is enabled.
            if (this.bidPrice >= (this.price_start + this.price_range)) {
                btnMinusUsable();
            } else {
                btnMinusNoUsable();
            }
        } else {
            // At a tier edge minusPrice subtracts the lower tier's step, so the check uses that
            // step too: bid 2000 with current 1950 is not above 2000, so minus is disabled.
            if (this.bidPrice == 1000) {
                if (this.bidPrice > (this.price_current + 20L)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            } else if (this.bidPrice == 2000) {
                if (this.bidPrice > (this.price_current + 50L)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            } else if (this.bidPrice == 5000) {
                if (this.bidPrice > (this.price_current + 100L)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            } else if (this.bidPrice == 10000) {
                if (this.bidPrice > (this.price_current + 200L)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            } else if (this.bidPrice == 50000) {
                if (this.bidPrice > (this.price_current + 500L)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            } else if (this.bidPrice == 100000) {
                if (this.bidPrice > (this.price_current + 1000L)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            } else {
                // Bid 1600 with current 1500 and step 50 exceeds 1550, so minus is enabled.
                if (this.bidPrice > (this.price_current + this.price_range)) {
                    btnMinusUsable();
                } else {
                    btnMinusNoUsable();
                }
            }
        }
    }

    /**
     * Lets the minus button accept taps and gives it the enabled background.
     */
    private void btnMinusUsable() {
        mBtnPriceMinus.setClickable(true);
        mBtnPriceMinus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.popup_price_yes));
    }

    /**
     * Stops the minus button from accepting taps and gives it the disabled background.
     */
    private void btnMinusNoUsable() {
        mBtnPriceMinus.setClickable(false);
        mBtnPriceMinus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.popup_price_no));
    }

    /**
     * Maps a price to its tier step; each bound is exclusive, so 999 gives 20 and 1000 gives 50.
     */
    private long priceRange(long price) {
        if (price < 1000) {
            return 20L;
        } else if (price < 2000) {
            return 50L;
        } else if (price < 5000) {
            return 100L;
        } else if (price < 10000) {
            return 200L;
        } else if (price < 50000) {
            return 500L;
        } else if (price < 100000) {
            return 1000L;
        } else {
            return 2000L;
        }
    }
}
