// Stand-in for ImageWatcher (byc.imagewatcher), which isn't served: a full-screen black viewer laid over the
// activity's content; a ViewPager of the images (loaded by the app's Loader) opens at the chosen one; a tap on an
// image or ImageWatcherHelper.handleBackPressed() closes it.
package byc.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {

    // onStateChanged 的 state：打开、关闭
    private static final int STATE_ENTER_DISPLAYING = 3;
    private static final int STATE_EXIT_HIDING = 4;

    private final ViewPager mViewPager;
    private final Loader mLoader;
    private final int mErrorImageRes;
    private final OnStateChangedListener mListener;
    private final List<Uri> mUris = new ArrayList<>();

    ImageWatcher(Context context, Loader loader, int errorImageRes, OnStateChangedListener listener) {
        super(context);
        mLoader = loader;
        mErrorImageRes = errorImageRes;
        mListener = listener;
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens at once with no animation, so onStateChangeUpdate is never called; the library
     * animates from the clicked image and reports each step through it.
     */
    void show(List<Uri> uris, int position) {
        mUris.clear();
        mUris.addAll(uris);
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.setCurrentItem(position, false);
        setVisibility(VISIBLE);
        if (mListener != null && !mUris.isEmpty()) {
            int current = mViewPager.getCurrentItem();
            mListener.onStateChanged(this, current, mUris.get(current), STATE_ENTER_DISPLAYING);
        }
    }

    boolean isShowing() {
        return getVisibility() == VISIBLE && getParent() != null;
    }

    void close() {
        int current = mViewPager.getCurrentItem();
        setVisibility(GONE);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mListener != null && current < mUris.size()) {
            mListener.onStateChanged(this, current, mUris.get(current), STATE_EXIT_HIDING);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> close());
            container.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (mLoader != null) {
                mLoader.load(getContext(), mUris.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (mErrorImageRes != 0) {
                            imageView.setImageResource(mErrorImageRes);
                        } else {
                            imageView.setImageDrawable(errorDrawable);
                        }
                    }
                });
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** 图片加载：由应用实现（如 GlideSimpleLoader） */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri,
                                 float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }
}
