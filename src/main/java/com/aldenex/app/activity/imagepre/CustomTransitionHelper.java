package com.aldenex.app.activity.imagepre;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldenex.app.R;
import com.aldenex.app.activity.openfull.OpenImageVideoPlayer;
import com.aldenex.app.databinding.OpenImageFragmentImageBinding;
import com.aldenex.app.databinding.OpenImageFragmentVideoBinding;
import com.aldenex.app.databinding.OpenImageIndicatorTextBinding;
import com.aldenex.app.entity.CompanyEntity;
import com.aldenex.app.listener.DownImageListener;
import com.aldenex.app.listener.PreviewDownloadClickListener;
import com.aldenex.app.popup.QRPopup;
import com.aldenex.app.service.OpenImageDVideoService;
import com.aldenex.app.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.iielse.imageviewer.core.Photo;
import com.github.iielse.imageviewer.utils.Config;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 图片/视频大图浏览：全屏弹出，左右滑动切换，上方显示 "2/5"，右下角下载（交给 PreviewDownloadClickListener），
 * 长按图片识别二维码（QRPopup，白名单评级公司的网址可打开 QrResultActivity）。.mp4 地址以视频页播放：
 * 视频交给 OpenImageDVideoService 下载到 getExternalFilesDir("video")（已下载过的直接取用），下载完成后播放本地文件。
 */
public class CustomTransitionHelper {

    public static final String TAG = "CustomTransitionHelper";

    public CustomTransitionHelper() {
    }

    /**
     * @param clickedView 被点击的控件，大图从它的位置展开
     * @param current     被点击的一项
     * @param list        全部图片/视频
     * @param position    被点击的一项在 list 中的位置
     * @param listener    点击下载（或二维码弹窗中的保存）时回调，参数为浏览页 Fragment 和当前位置
     * @param entityList  评级公司白名单，识别二维码时用于判断网址是否可信
     */
    public void show(View clickedView, MyData current, List<? extends Photo> list, int position, Activity activity,
                     PreviewDownloadClickListener listener, List<CompanyEntity> entityList) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || list == null || list.isEmpty()) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }
        int index = position;
        if (index < 0 || index >= list.size()) {
            index = Math.max(0, list.indexOf(current));
        }
        PreviewFragment fragment = new PreviewFragment();
        fragment.mList = new ArrayList<Photo>(list);
        fragment.mPosition = index;
        fragment.mListener = listener;
        fragment.mCompanyList = entityList == null ? Collections.<CompanyEntity>emptyList() : entityList;
        if (clickedView != null && clickedView.getWidth() > 0) {
            int[] location = new int[2];
            clickedView.getLocationOnScreen(location);
            //浏览页在状态栏下方，纵坐标减去状态栏高度
            fragment.mFromX = location[0] + clickedView.getWidth() / 2f;
            fragment.mFromY = location[1] + clickedView.getHeight() / 2f - Config.INSTANCE.getTRANSITION_OFFSET_Y();
            fragment.mFromWidth = clickedView.getWidth();
        }
        fragment.show(manager, TAG);
    }

    /**
     * 浏览页
     */
    public static class PreviewFragment extends DialogFragment implements ViewPager.OnPageChangeListener,
            OpenImageDVideoService.UploadResListener {

        private List<Photo> mList;
        private int mPosition;
        private PreviewDownloadClickListener mListener;
        private List<CompanyEntity> mCompanyList;
        private float mFromX, mFromY;
        private int mFromWidth;

        private ViewPager mViewPager;
        private TextView mTvShowPos;
        private final SparseArray<OpenImageVideoPlayer> mPlayers = new SparseArray<>();
        private OpenImageDVideoService mVideoService;
        private boolean isBound;
        private final ServiceConnection mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mVideoService = ((OpenImageDVideoService.MyBinder) service).getService();
                mVideoService.setUploadResListener(PreviewFragment.this);
                if (mPlayers.get(mViewPager.getCurrentItem()) != null) {
                    showVideo(mViewPager.getCurrentItem());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mVideoService = null;
            }
        };

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (mList == null) {
                //页面重建后数据已不在，直接关闭
                dismissAllowingStateLoss();
                return;
            }
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.dialog_custom_transition, container, false);
            if (mList == null) {
                return root;
            }
            mViewPager = root.findViewById(R.id.view_pager);
            FrameLayout flIndicator = root.findViewById(R.id.fl_indicator);
            mTvShowPos = OpenImageIndicatorTextBinding.inflate(inflater, flIndicator, false).tvShowPos;
            mTvShowPos.setTextColor(Color.WHITE);
            mTvShowPos.setTextSize(16);
            flIndicator.addView(mTvShowPos, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.findViewById(R.id.tv_download).setOnClickListener(v -> download());

            mViewPager.setAdapter(new PreviewAdapter());
            mViewPager.setCurrentItem(mPosition, false);
            mViewPager.addOnPageChangeListener(this);
            showPosition(mPosition);
            playTransition(root);
            return root;
        }

        /**
         * 从被点击的控件处放大展开
         */
        private void playTransition(View root) {
            if (mFromWidth <= 0) {
                return;
            }
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            float scale = Math.min(1f, Math.max(0.1f, mFromWidth / (float) screenWidth));
            mViewPager.setPivotX(mFromX);
            mViewPager.setPivotY(mFromY);
            mViewPager.setScaleX(scale);
            mViewPager.setScaleY(scale);
            root.setAlpha(0f);
            root.animate().alpha(1f).setDuration(250).start();
            mViewPager.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
        }

        private void showPosition(int position) {
            Photo photo = mList.get(position);
            String desc = photo instanceof MyData ? ((MyData) photo).getDesc() : null;
            mTvShowPos.setText(TextUtils.isEmpty(desc) ? (position + 1) + "/" + mList.size() : desc);
        }

        private void download() {
            if (mListener != null && mViewPager != null) {
                mListener.onPreviewDownloadClick(this, mViewPager.getCurrentItem());
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            showPosition(position);
            for (int i = 0; i < mPlayers.size(); i++) {
                if (mPlayers.keyAt(i) != position) {
                    mPlayers.valueAt(i).onVideoPause();
                    cancelVideo(mPlayers.keyAt(i));
                }
            }
            if (mPlayers.get(position) != null) {
                showVideo(position);
            }
        }

        /**
         * 显示视频页：已取得本地文件的继续播放，否则交给下载服务（先绑定），下载完成后在 uploadSuccess 中播放
         */
        private void showVideo(int position) {
            OpenImageVideoPlayer player = mPlayers.get(position);
            if (player.getTag() != null) {
                player.startPlay();
            } else if (mVideoService != null) {
                mVideoService.setData(urlOf(position));
            } else if (!isBound) {
                isBound = requireContext().bindService(new Intent(requireContext(), OpenImageDVideoService.class),
                        mConnection, Context.BIND_AUTO_CREATE);
            }
        }

        /**
         * 离开的视频页不再下载
         */
        private void cancelVideo(int position) {
            if (mVideoService != null) {
                mVideoService.cancel(urlOf(position));
            }
        }

        /**
         * 当前视频页的下载进度（百分比），小于 0 时隐藏
         */
        private void showDownload(int progress) {
            OpenImageVideoPlayer player = mPlayers.get(mViewPager.getCurrentItem());
            if (player != null) {
                ProgressBar bar = player.findViewById(R.id.download_progressBar);
                bar.setVisibility(progress < 0 ? View.GONE : View.VISIBLE);
                bar.setProgress(progress);
            }
        }

        @Override
        public void downStart(String url) {
            showDownload(0);
        }

        @Override
        public void updateProgress(float progress, long netSpeed, String url) {
            showDownload((int) (progress * 100));
        }

        @Override
        public void downloading() {
        }

        @Override
        public void uploadSuccess(String response) {
            showDownload(-1);
            OpenImageVideoPlayer player = mPlayers.get(mViewPager.getCurrentItem());
            if (player != null) {
                player.setTag(response);
                player.setUp(response);
                player.startPlay();
            }
        }

        @Override
        public void uploadError(String error) {
            showDownload(-1);
            ToastUtils.s(getContext(), error);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPause() {
            super.onPause();
            for (int i = 0; i < mPlayers.size(); i++) {
                mPlayers.valueAt(i).onVideoPause();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            for (int i = 0; i < mPlayers.size(); i++) {
                mPlayers.valueAt(i).release();
                cancelVideo(mPlayers.keyAt(i));
            }
            mPlayers.clear();
            if (isBound) {
                isBound = false;
                requireContext().unbindService(mConnection);
            }
        }

        /**
         * 长按图片：识别二维码，弹出保存/二维码结果
         */
        private void showQrPopup(Drawable drawable) {
            QRPopup popup = new QRPopup(this);
            popup.setEntityList(mCompanyList);
            popup.setUrl(decodeQr(drawable));
            popup.setDownImageListener(new DownImageListener() {
                @Override
                public void onDownImage() {
                    download();
                }
            });
            popup.showPopupWindow();
        }

        /**
         * 识别图片中的二维码，没有则返回 null
         */
        private static String decodeQr(Drawable drawable) {
            Bitmap bitmap = toBitmap(drawable);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            try {
                return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))), hints).getText();
            } catch (ReaderException e) {
                return null;
            }
        }

        /**
         * 取显示中的图片，边长超过 1080 时缩小后再识别
         */
        private static Bitmap toBitmap(Drawable drawable) {
            if (drawable == null) {
                return null;
            }
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                if (w <= 0 || h <= 0) {
                    return null;
                }
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
            }
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (max > 1080) {
                float ratio = 1080f / max;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                        Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            }
            return bitmap;
        }

        private String urlOf(int position) {
            Photo photo = mList.get(position);
            return photo instanceof MyData ? ((MyData) photo).getResUrl() : null;
        }

        private class PreviewAdapter extends PagerAdapter {

            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                LayoutInflater inflater = LayoutInflater.from(container.getContext());
                String url = urlOf(position);
                Photo photo = mList.get(position);
                if (photo.itemType() == MyData.TYPE_VIDEO) {
                    OpenImageFragmentVideoBinding binding = OpenImageFragmentVideoBinding.inflate(inflater, container, false);
                    mPlayers.put(position, binding.videoPlayer);
                    container.addView(binding.getRoot());
                    if (position == mViewPager.getCurrentItem()) {
                        showVideo(position);
                    }
                    return binding.getRoot();
                }
                OpenImageFragmentImageBinding binding = OpenImageFragmentImageBinding.inflate(inflater, container, false);
                binding.ivCoverFg.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.photoView.setOnClickListener(v -> dismissAllowingStateLoss());
                binding.photoView.setOnLongClickListener(v -> {
                    if (binding.photoView.getDrawable() != null) {
                        showQrPopup(binding.photoView.getDrawable());
                    }
                    return true;
                });
                RequestBuilder<Drawable> request = Glide.with(PreviewFragment.this).load(url)
                        .error(R.mipmap.error_picture)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                        boolean isFirstResource) {
                                binding.loadingView.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                binding.loadingView.setVisibility(View.GONE);
                                return false;
                            }
                        });
                if (photo.itemType() == MyData.TYPE_SUBSAMPLING) {
                    //长图、大图按原尺寸加载
                    request = request.override(Target.SIZE_ORIGINAL);
                }
                request.into(binding.photoView);
                container.addView(binding.getRoot());
                return binding.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                OpenImageVideoPlayer player = mPlayers.get(position);
                if (player != null) {
                    player.release();
                    mPlayers.remove(position);
                }
                container.removeView((View) object);
            }
        }
    }
}
