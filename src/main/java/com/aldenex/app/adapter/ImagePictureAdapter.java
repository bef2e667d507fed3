/*
 * Shows a list of image URLs with a count capped by the title string. "首图" shows at most 1, "九宫格"
 * up to 9, and "四宫格" or any other title up to 4. Each item inflates item_image and loads its URL
 * with Glide's default caching.
 */
package com.aldenex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldenex.app.R;

import java.util.List;

public class ImagePictureAdapter extends  RecyclerView.Adapter<ImagePictureAdapter.ViewHolder>  {

    private Context mContext;
    private List<String> urlsList;
    private String title;

    public ImagePictureAdapter(Context context, List<String> urlsList, String title) {
        this.mContext = context;
        this.urlsList = urlsList;
        this.title = title;
    }

    @NonNull
    @Override
    public ImagePictureAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false);
        return new ImagePictureAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagePictureAdapter.ViewHolder holder, int position) {
        // Only positions below getItemCount are bound, so the cap decides which URLs are loaded:
        // only the first 1, 4 or 9.
        Glide.with(mContext).load(urlsList.get(position)).into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        // The constant is compared against the title, so a null title falls to the default cap of
        // 4. With 6 URLs the count is 1 for "首图", 4 for "四宫格", 6 for "九宫格" and 4 for any other
        // title.
        if ("首图".equals(title)) {
            if (urlsList == null || urlsList.size() < 1) {
                return 0;
            } else {
                return 1;
            }
        } else if ("四宫格".equals(title)) {
            // Each branch works out to min(size, cap), and a null list counts as 0.
            if (urlsList == null || urlsList.size() <= 4) {
                return urlsList == null ? 0 : urlsList.size();
            } else {
                return 4;
            }
        } else if ("九宫格".equals(title)) {
            if (urlsList == null || urlsList.size() <= 9) {
                return urlsList == null ? 0 : urlsList.size();
            } else {
                return 9;
            }
        } else {
            if (urlsList == null || urlsList.size() <= 4) {
                return urlsList == null ? 0 : urlsList.size();
            } else {
                return 4;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
