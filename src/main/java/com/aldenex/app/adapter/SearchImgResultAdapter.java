/*
 * Binds image-search matches to rows showing a similarity percentage plus details parsed from the
 * item's brief JSON text. The percentage sets the score color. The JSON's cistrue code is turned
 * into a label through a map filled in the constructor. Both image views are child click targets,
 * but only the left one gets a picture here.
 */
package com.aldenex.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.SearchImgEntity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchImgResultAdapter extends BaseQuickAdapter<SearchImgEntity.DataDTO, BaseViewHolder> {

    /**
     * Maps authenticity codes -1 to 6 to their labels; any other code gives null from get.
     */
    private HashMap<Integer, String> cistrueResultCode = new HashMap<>();
    private static final String IMG_BASE = "https://img-grading.example/grading";


    public SearchImgResultAdapter() {
        super(R.layout.item_search_img);
        cistrueResultCode.put(-1, "未鉴定");
        cistrueResultCode.put(0, "真");
        cistrueResultCode.put(1, "伪");
        cistrueResultCode.put(2, "存疑");
        cistrueResultCode.put(3, "性质伪");
        cistrueResultCode.put(4, "不提供服务");
        cistrueResultCode.put(5, "撤评");
        cistrueResultCode.put(6, "不适合评级");
        addChildClickViewIds(R.id.iv_left, R.id.iv_right);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchImgEntity.DataDTO item) {
        double score = item.getScore();
        // The fraction is scaled and truncated. For example, 0.876 gives 87 and green text, while
        // 0.799 gives 79 and red text.
        int score_show = (int) (score * 100);
        if (score_show >= 80) {
            helper.setTextColorRes(R.id.tv_score, R.color.colorSearchImgSuccess);
        } else {
            helper.setTextColor(R.id.tv_score, Color.RED);
        }
        helper.setText(R.id.tv_score, score_show + "%相似度");
        String brief = item.getBrief();
        if (!TextUtils.isEmpty(brief)) {
            try {
                JSONObject jsonObject = new JSONObject(brief);
                helper.setText(R.id.tv_name, jsonObject.optString("cname"));
                helper.setText(R.id.tv_number, jsonObject.optString("ordernum"));
                helper.setText(R.id.tv_type, jsonObject.optString("type"));
                // A boxType of 0 shows "是" (yes) and any other value shows no. A missing key reads
                // as 0 through optInt, so it also shows yes.
                helper.setText(R.id.tv_box, jsonObject.optInt("boxType") == 0 ? "是" : "否");
                // Unlike the opt calls, getInt throws when cistrue is missing or not numeric. The
                // catch then skips the photo, but the fields already set stay on screen.
                helper.setText(R.id.tv_authenticity, cistrueResultCode.get(jsonObject.getInt("cistrue")));
                String photo = jsonObject.optString("photo");
                if (!TextUtils.isEmpty(photo)) {
                    // photo is a comma-separated list, and only the first path is added to
                    // IMG_BASE for the left image.
                    String[] photos = photo.split(",");
                    Glide.with(getContext()).load(IMG_BASE + photos[0]).into((ImageView) helper.getView(R.id.iv_left));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
