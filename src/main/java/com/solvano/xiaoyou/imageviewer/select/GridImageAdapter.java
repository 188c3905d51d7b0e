/*
 * Backs the image picker grid, binding each ImageItem to a recycled cell with a thumbnail loaded
 * through a per-adapter BitmapCache and a selection mark drawn from item.selected. Each bind
 * attaches a fresh GridItemClickListener that toggles selection. That listener updates
 * selectedCount and selectedPaths on this adapter, notifies the optional SelectionListener, and
 * posts to handler when the limit is hit. Selection state therefore lives both on the items and in
 * the adapter's counters.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片选择器
 * 
 */
public class GridImageAdapter extends BaseAdapter {


    /**
     * Optional; stays null until setSelectionListener is called, and the click listener checks for
     * null before notifying.
     */
    SelectionListener selectionListener =null;
    final String TAG = getClass().getSimpleName();
    Activity activity;
    List items;
    BitmapCache bitmapCache;
    /**
     * Holds each currently selected path as both key and value; entries are added and removed by
     * GridItemClickListener.
     */
    Map selectedPaths = new HashMap();
    /**
     * Receives a message with what 0 from the click listener when the selection limit blocks a new
     * selection.
     */
    Handler handler;
    /**
     * Number of items selected in this grid; added to SelectedImages.paths.size() when checking
     * the limit of 9.
     */
    int selectedCount = 0;

    public GridImageAdapter(Activity activity, List items, Handler handler) {
        super();
        this.activity = activity;
        this.items = items;
        this.bitmapCache = new BitmapCache();
        this.handler = handler;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Field initializers run before the constructor body, so this callback already exists when
     * getView first runs.
     */
    BitmapCache.LoadCallback imageCallback = new GridImageCallback(this);

    @Override
    public int getCount() {
        // A null item list reports zero cells.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GridViewHolder holder;
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = View.inflate(activity, R.layout.imageviewer_item_image_grid, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
            holder.textView = (TextView) convertView.findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Each element must be an ImageItem; the cast fails on any other type.
        ImageItem item = (ImageItem) items.get(position);
        // 缩略图

        holder.thumbnail.setTag(item.path);
        // 从缓存或异步加载缩略图
        bitmapCache.load(holder.thumbnail, item.thumbnailPath, item.path, imageCallback);
        // The mark is redrawn from item.selected on every bind because a recycled cell may carry
        // another item's state.
        if (item.selected) {
            holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
            holder.textView.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selectedIcon.setImageResource(-1);
            holder.textView.setBackgroundColor(Color.TRANSPARENT);
        }
        // 选中标记

        holder.thumbnail.setOnClickListener(new GridItemClickListener(this, position, item, holder));
        return convertView;
    }

    /**
     * Called with the adapter's selectedCount after every toggle, selecting or deselecting.
     */
    public interface SelectionListener{
        void onSelectionChanged(int count);
    }

    /**
     * 缓存列表项的视图
     */
    class GridViewHolder {

        /**
         * Caches the cell's views; the click listener writes to selectedIcon and textView directly
         * to update the mark without a rebind.
         */
        private ImageView thumbnail;
        ImageView selectedIcon;
        TextView textView;
    }

}
