// Stand-in for ImageWatcher (byc.imagewatcher), which isn't served: opens the ImageWatcher over the activity's
// content (android.R.id.content) and closes it on back.
package byc.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.List;

public class ImageWatcherHelper {

    private final Activity mActivity;
    private final ImageWatcher.Loader mLoader;
    private int mErrorImageRes;
    private ImageWatcher.OnStateChangedListener mOnStateChangedListener;
    private ImageWatcher mImageWatcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        mActivity = activity;
        mLoader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        mErrorImageRes = errorImageRes;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
        return this;
    }

    /**
     * 全屏查看图片
     *
     * @param urlList  图片地址
     * @param position 先显示的图片
     */
    public void show(List<Uri> urlList, int position) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        if (mImageWatcher != null && mImageWatcher.isShowing()) {
            mImageWatcher.close();
        }
        mImageWatcher = new ImageWatcher(mActivity, mLoader, mErrorImageRes, mOnStateChangedListener);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        content.addView(mImageWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mImageWatcher.show(urlList, Math.max(0, Math.min(position, urlList.size() - 1)));
    }

    /**
     * @return true：查看器正在显示，已关闭它（返回键已处理）
     */
    public boolean handleBackPressed() {
        if (mImageWatcher != null && mImageWatcher.isShowing()) {
            mImageWatcher.close();
            return true;
        }
        return false;
    }
}
