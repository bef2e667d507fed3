/*
 * Shows the user's custom labels as tags, adds a label typed into a text field, and in edit mode
 * deletes a label when its tag is tapped. Each action goes through the presenter, which sends the
 * request and calls back one of this screen's success methods. After a successful add or delete
 * the screen fetches the whole list again and posts a LabelUpdateEntity on EventBus, naming the
 * label and the action. The tag strip is rebuilt from beanList on every load and every edit
 * toggle, and the isEdit flag decides whether tags show delete icons and whether a tap deletes.
 * Touches outside the text field hide the soft keyboard.
 */
package com.aldenex.app.activity.v4.customtag;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.aldenex.app.R;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityCustomTagBinding;
import com.aldenex.app.entity.CommonEntity;
import com.aldenex.app.entity.CustomLabelEntity;
import com.aldenex.app.entity.LabelUpdateEntity;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomTagActivity extends BaseMvpActivity<CustomTagPresenterImpl> implements CustomTagContract.CustomTagView, View.OnClickListener {
    private ActivityCustomTagBinding mBinding;
    /**
     * True while in edit mode; it is read each time a tag view is built and each time a tag is
     * tapped.
     */
    private boolean isEdit = false;
    private List<CustomLabelEntity.DataBean> beanList;
    /**
     * Kept current by the ImmersionBar keyboard listener; the outside-touch check hides the
     * keyboard only when this is true.
     */
    private boolean isKeyboardVisible = false;
    /**
     * Name of the label being deleted. It is set on a tag tap just before the delete request, so
     * the presenter (through getDelLabel) and the success callback both see the same name.
     */
    private String delLabel;
    private boolean isInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // keyboardEnable with a listener keeps isKeyboardVisible in step with the soft keyboard.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.app_color_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.app_color_white)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean visible, int keyboardHeight) {
                        isKeyboardVisible = visible;
                    }
                })
                .init();
        // Inflated before super.onCreate, since initLayoutResID returns mBinding's root and would
        // fail on a null binding.
        mBinding = ActivityCustomTagBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        // beanList must exist before the first fetch result arrives, because onGetLabelSuccess
        // clears and refills it.
        beanList = new ArrayList<>();
        initListener();
        presenter.getLabel();
    }

    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.btnAdd.setOnClickListener(this);
        mBinding.tvDelete.setOnClickListener(this);
        mBinding.tvEdit.setOnClickListener(this);
    }

    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    protected CustomTagPresenterImpl initPresenter() {
        return new CustomTagPresenterImpl(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch in the window. The keyboard check runs first, but its result is
        // ignored and the event is always passed on, so the touch still reaches its target.
        View view = getCurrentFocus();
        isShouldHideKeyboard(view, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击输入框以外的区域时隐藏软键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Acts only when the focused view is an EditText, but it measures mBinding.editText's
        // bounds. Example: a field at (40, 300) sized 600x120 keeps the keyboard for touches with
        // 40 < x < 640 and 300 < y < 420. The comparisons are strict, so a touch exactly on an
        // edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            mBinding.editText.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + mBinding.editText.getHeight();
            int right = left + mBinding.editText.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                // Returns true only when it actually asked the input method to hide the keyboard.
                if (isKeyboardVisible) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * 获取标签结果回调
     */
    @Override
    public void onGetLabelSuccess(CustomLabelEntity entity) {
        // Code 200 with a non-empty list shows the tags. Code 200 with a null or empty list, and
        // code 204, both show the empty text. Any other code leaves the views and beanList as they
        // were.
        if (entity.getCode() == 200) {
            beanList.clear();
            List<CustomLabelEntity.DataBean> data = entity.getData();
            if (data != null && !data.isEmpty()) {
                beanList.addAll(entity.getData());
                mBinding.tvEmpty.setVisibility(View.GONE);
                mBinding.rlLabel.setVisibility(View.VISIBLE);
                mBinding.tagFlowLayout.setVisibility(View.VISIBLE);
                // The adapter is rebuilt from the refilled list on every successful load.
                initAdapter();
            } else {
                mBinding.tvEmpty.setVisibility(View.VISIBLE);
                mBinding.rlLabel.setVisibility(View.GONE);
                mBinding.tagFlowLayout.setVisibility(View.GONE);
            }
        } else if (entity.getCode() == 204) {
            mBinding.tvEmpty.setVisibility(View.VISIBLE);
            mBinding.rlLabel.setVisibility(View.GONE);
            mBinding.tagFlowLayout.setVisibility(View.GONE);
        }
        isInit = false;
    }

    /**
     * 添加标签结果回调
     */
    @Override
    public void onAddLabelSuccess(CommonEntity entity) {
        if (entity.getCode() == 200) {
            // Refetches the whole list rather than appending locally; the posted label is the
            // field's current trimmed text.
            presenter.getLabel();
            String label = mBinding.editText.getText().toString().trim();
            EventBus.getDefault().post(new LabelUpdateEntity(label, "add"));
        }
    }

    /**
     * 删除标签结果回调
     */
    @Override
    public void onDelLabelSuccess(CommonEntity entity) {
        if (entity.getCode() == 200) {
            // delLabel still holds the name that was set when the tag was tapped.
            presenter.getLabel();
            EventBus.getDefault().post(new LabelUpdateEntity(delLabel, "delete"));
        }
    }

    private void initAdapter() {
        // A new adapter is made on each call. getView reads isEdit when it builds each tag, so
        // toggling edit mode needs a rebuild to show or hide the delete icons.
        TagAdapter<CustomLabelEntity.DataBean> adapter = new TagAdapter<CustomLabelEntity.DataBean>(beanList) {
            @Override
            public View getView(FlowLayout parent, int position, CustomLabelEntity.DataBean bean) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_tag_label, parent, false);
                TextView tv_tag = view.findViewById(R.id.tv_tag);
                ImageView iv_delete = view.findViewById(R.id.iv_delete);
                tv_tag.setText(bean.getLabelName());
                if (isEdit) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }

                return view;
            }
        };
        mBinding.tagFlowLayout.setAdapter(adapter);
        mBinding.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Outside edit mode a tap does nothing. position indexes beanList, which is the
                // adapter's data, so the two stay aligned until the next load. delLabel is set
                // before the request because the presenter reads it through getDelLabel.
                if (isEdit) {
                    CustomLabelEntity.DataBean bean = beanList.get(position);
                    if (bean != null) {
                        delLabel = bean.getLabelName();
                        presenter.delLabel();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public String getCid() {
        // Returns an empty string when no cid has been stored; the cast assumes the stored value
        // is a String.
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    @Override
    public String getLabel() {
        // The presenter reads this when it builds the add request; addLabel has already rejected
        // blank input.
        return mBinding.editText.getText().toString().trim();
    }

    @Override
    public String getDelLabel() {
        return delLabel;
    }

    private void updateEdit() {
        if (isEdit) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_edit_ok);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first, or the icon would have no size to draw in.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvEdit.setCompoundDrawables(drawable, null, null, null);
            mBinding.tvEdit.setText("完成");
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_editer);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvEdit.setCompoundDrawables(drawable, null, null, null);
            mBinding.tvEdit.setText("编辑");
        }
    }

    private void addLabel() {
        // Input that is only whitespace counts as empty after trim, so it shows a toast and sends
        // nothing.
        if (TextUtils.isEmpty(mBinding.editText.getText().toString().trim())) {
            ToastUtils.s(this, "请输入标签");
            return;
        }
        presenter.addLabel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Flips the mode, swaps the button's text and icon, then rebuilds the tags so
                // their delete icons and tap behaviour match the new mode.
                isEdit = !isEdit;
                updateEdit();
                initAdapter();
                break;
            case R.id.btn_add:
                addLabel();
                break;
            default:
        }
    }
}
