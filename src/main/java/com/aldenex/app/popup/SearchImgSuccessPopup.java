/*
 * Shows image-search matches in a bottom sheet with custom enter and exit animations. setData
 * fills the header count and the list, or sets an empty layout on the adapter when there are no
 * results. Tapping a row's left or right image parses that row's brief field as JSON and splits
 * its photo value on commas into paths. Each path gets a fixed CDN prefix, and the full-size
 * viewer opens at index 0 or 1.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.aldenex.app.R;
import com.aldenex.app.activity.imagepre.MyData;
import com.aldenex.app.adapter.SearchImgResultAdapter;
import com.aldenex.app.entity.SearchImgEntity;
import com.aldenex.app.util.DensityUtil;
import com.aldenex.app.util.FileUtils;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.widget.RvDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 搜图结果提示
 */
public class SearchImgSuccessPopup extends BasePopupWindow {

    private Context mContext;
    private SearchImgResultAdapter mSearchImgResultAdapter;
    private TextView mTvResult;
    private RecyclerView mRvImg;
    private LinearLayoutManager layoutManager;

    public SearchImgSuccessPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        mContext = context;

        mTvResult = findViewById(R.id.tv_result);
        mRvImg = findViewById(R.id.recyclerView);

        initRv();
    }


    private void initRv() {

        // A vertical LinearLayoutManager lays out one result per row.
        layoutManager = new LinearLayoutManager(mContext);
        mRvImg.setLayoutManager(layoutManager);

        mSearchImgResultAdapter = new SearchImgResultAdapter();
        mSearchImgResultAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                // position indexes the adapter's current data, so the brief read here belongs to
                // the row that was tapped.
                SearchImgEntity.DataDTO dataDTO = mSearchImgResultAdapter.getData().get(position);
                String brief = dataDTO.getBrief();
                try {
                    // A brief that is not valid JSON goes to the catch block, and the tap opens
                    // nothing.
                    JSONObject jsonObject = new JSONObject(brief);
                    String photo = jsonObject.optString("photo");
                    List<String> photoList = new ArrayList<>();
                    List<String> urlList = new ArrayList<>();
                    // A missing or empty photo value leaves photoList empty, so urlList stays
                    // empty too. For example, photo "a.jpg,b.jpg" gives two urls in the same
                    // order, each with the prefix in front.
                    if (!TextUtils.isEmpty(photo)) {
                        photoList = Arrays.asList(photo.split(","));
                    }
                    for (int i = 0; i < photoList.size(); i++) {
                        urlList.add("https://cdn.example/grading" + photoList.get(i));
                    }
                    // The left image opens the viewer at the first url and the right image at the
                    // second; other child ids open nothing.
                    if (id == R.id.iv_left) {
                        showImageOrVideo(urlList, 0);
                    } else if (id == R.id.iv_right) {
                        showImageOrVideo(urlList, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        mRvImg.setAdapter(mSearchImgResultAdapter);

        // Dividers are 1 dp tall, converted to pixels for the current screen, and drawn in the
        // colorF5F5F5 resource.
        RvDivider divider = new RvDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 1), R.color.colorF5F5F5);
        divider.setNoShowDivider(0, 1);
        mRvImg.addItemDecoration(divider);

    }


    // 大图查看点击的图片
    private void showImageOrVideo(List<String> imageUrlData, int nowPosition) {
        // The click position chooses which url in the list the viewer shows first.
        OpenImage.with(mContext)
                .setNoneClickView()
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP,true)
                .setImageUrlList(imageUrlData, MediaType.IMAGE)
                .setClickPosition(nowPosition)
                .show();
    }

    private void downloadFile(MyData myData){

        if (XXPermissions.isGranted(mContext, Permission.READ_MEDIA_IMAGES,Permission.READ_MEDIA_VIDEO,Permission.WRITE_EXTERNAL_STORAGE)){
            // 存储权限已授予
            String resUrl = myData.getResUrl();
            if (!TextUtils.isEmpty(resUrl)) {
                FileUtils.downloadFile(mContext,resUrl);
            }
        }else{
            XXPermissions.with(mContext)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .permission(Permission.READ_MEDIA_VIDEO)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (all){
                                //所有的都授予
                                String resUrl = myData.getResUrl();
                                if (!TextUtils.isEmpty(resUrl)) {
                                    FileUtils.downloadFile(mContext,resUrl);
                                }
                            }else{
                                ToastUtils.s(mContext,"存储权限未获取，无法下载");
                            }

                        }
                    });
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // rv_enter and rv_exit replace the library's default show and dismiss animations.
        return AnimationUtils.loadAnimation(mContext, R.anim.rv_enter);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.rv_exit);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_search_img_success);
    }

    public void setData(List<SearchImgEntity.DataDTO> resultList) {
        // A null or empty list leaves the header text and the adapter's current rows as they are,
        // and only sets the empty layout.
        if (resultList != null && resultList.size() > 0) {
            // 有多少条
            mTvResult.setText("对版结果（共" + resultList.size() + "条）");
            mSearchImgResultAdapter.setList(resultList);
            // Scrolling to the top makes a reused popup start at the first result instead of the
            // earlier scroll position.
            mRvImg.scrollToPosition(0);
        } else {
            mSearchImgResultAdapter.setEmptyView(R.layout.search_img_empty);
        }

    }


}
