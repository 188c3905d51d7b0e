/*
 * Binds each album (bucket) in the image picker's album list to a reused row that shows its name,
 * image count and a cover thumbnail. getView casts each list element to Bucket, takes the first
 * ImageItem of a non-empty bucket as the cover, and hands its thumbnail and full paths to a
 * per-adapter BitmapCache. The load call gets the shared imageCallback. Rows are recycled through
 * BucketViewHolder tags, so every bind rewrites all visible fields.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.R;

import java.util.List;

/**
 * 图片选择界面，相册列表的适配器
 * 
 */
public class BucketAdapter extends BaseAdapter {

    final String TAG = getClass().getSimpleName();

    Activity activity;
    /**
     * Raw list whose elements getView casts to Bucket; a null list is allowed and shows as zero
     * rows.
     */
    List buckets;
    BitmapCache bitmapCache;
    BitmapCache.LoadCallback imageCallback = new BucketImageCallback(this);

    public BucketAdapter(Activity activity, List buckets) {
        super();
        this.activity = activity;
        this.buckets = buckets;
        bitmapCache = new BitmapCache();
    }

    @Override
    public int getCount() {
        // A null bucket list reports zero rows, so the list view shows nothing and getView is
        // never called.
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so row data is reached only through the buckets list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BucketViewHolder holder;
        // The holder is built once per inflated row and stored as the view's tag, so recycled rows
        // skip the findViewById lookups.
        if (convertView == null) {
            holder = new BucketViewHolder();
            convertView = View.inflate(activity, R.layout.imageviewer_item_image_bucket, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (BucketViewHolder) convertView.getTag();
        }
        Bucket item = (Bucket) buckets.get(position);
        holder.countView.setText(item.count + "");
        holder.nameView.setText(item.name);
        // 选中标记

        holder.selectedIcon.setVisibility(View.GONE);

        // Only the first image of a bucket supplies the cover; its full path is set as the
        // ImageView tag before the load call.
        if (item.images != null && item.images.size() > 0) {
            String thumb = ((ImageItem) item.images.get(0)).thumbnailPath;
            String path = ((ImageItem) item.images.get(0)).path;
            // 设置缩略图
            holder.thumbnail.setTag(path);
            // 从缓存或异步加载缩略图
            bitmapCache.load(holder.thumbnail, thumb, path, imageCallback);
        } else {
            // A recycled row may still show the previous bucket's cover, so an empty bucket clears
            // the bitmap explicitly.
            holder.thumbnail.setImageBitmap(null);
            Log.e(TAG, "no images in bucket " + item.name);

        }
        return convertView;
    }

    /**
     * Caches the four child views of one album row between binds.
     */
    class BucketViewHolder {

        private ImageView thumbnail;
        private ImageView selectedIcon;
        private TextView nameView;
        private TextView countView;
    }

}
