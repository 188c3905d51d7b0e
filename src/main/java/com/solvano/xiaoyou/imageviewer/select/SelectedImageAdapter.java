/*
 * Backs a grid of chosen UploadedImage entries followed by one extra "add" cell at the end.
 * Callers add and remove entries by path, and every change triggers notifyDataSetChanged. getView
 * shows the add drawable at position items.size(). For each other position it shows a bitmap from
 * the path-keyed thumbnails map, loading and storing it on first use. joinItemNames and
 * allItemsNamed read the names of the current entries.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solvano.xiaoyou.R;
import com.solvano.xiaoyou.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedImageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts at -1; it is only stored and returned here.
     */
    private int selectedPosition = -1;
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list itself, so changes made here
     * are visible to the caller and vice versa.
     */
    private List items = new ArrayList();

    /**
     * Maps an image path to its decoded Bitmap, filled lazily by getView.
     */
    Map thumbnails = new HashMap();

    public SelectedImageAdapter(Context context, List items){
        this.context= context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
    @Override
    public int getCount() {
        // One extra cell for the add tile; e.g. 3 images give 4 cells, and position 3 is the add
        // position.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only below items.size(); the add position has no entry, so List.get throws there.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rejects a path already present and returns false without notifying; otherwise appends and
     * refreshes.
     */
    public boolean addItem(UploadedImage item){
        for (int i = 0; i < items.size(); i++) {
            if (((UploadedImage) items.get(i)).getPath().equals(item.getPath())) {
                return false;
            }
        }
        items.add(item);
        notifyDataSetChanged();
        return true;
    }

    /**
     * Each path removes at most its first matching entry; paths with no match are skipped, and the
     * grid is refreshed once at the end.
     */
    public void removeItems(List paths){
        for (Object path : paths) {
            for (int i = 0; i < items.size(); i++) {
                if (((UploadedImage) items.get(i)).getPath().equals((String)path)) {
                    items.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Joins item names with commas. For names a, b, c the result is "a,b,c". An empty
     * list gives "", and a null name is appended as "null".
     */
    public String joinItemNames() {
        if (items.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(((UploadedImage) items.get(0)).getName());
        for (int i = 1; i < items.size(); i++) {
            sb.append(",").append(((UploadedImage)items.get(i)).getName());
        }
        return sb.toString();
    }

    /**
     * Returns true for an empty list; any entry whose name is null or empty gives false.
     */
    public boolean  allItemsNamed(){
        for (int i = 0; i < items.size(); i++) {
            if(TextUtils.isEmpty(((UploadedImage) items.get(i)).getName())){
                return false;
            }
        }
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectedViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.imageviewer_item, parent, false);
            holder = new SelectedViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (SelectedViewHolder) convertView.getTag();
        }
        holder.imageView.setVisibility(View.VISIBLE);
        // The add cell decodes its drawable on every bind rather than caching it.
        if (isAddPosition(position)) {
            holder.imageView.setImageBitmap(ImageUtils.decodeResource(context, R.drawable.additem));
        } else {
            UploadedImage info = (UploadedImage) items.get(position);

            // A cache miss loads from the path and stores the result; if that result is null, the
            // lookup misses again and the next bind reloads.
            Bitmap bitmap = (Bitmap)thumbnails.get(info.getPath());
            if(bitmap==null) {
                bitmap = ImageUtils.loadBitmap(info.getPath());
                thumbnails.put(info.getPath(), bitmap);
            }
            holder.imageView.setImageBitmap(bitmap);
        }

        return convertView;
    }

    public boolean isAddPosition(final int position) {
        // The add cell is the slot just past the last image, so it moves as entries are added or
        // removed.
        return position == items.size();
    }

    /**
     * Removes only the first entry with this path; the grid is refreshed even when nothing
     * matched.
     */
    public void removeItem(String path) {
        for (int i = 0; i < items.size(); i++) {
            if (((UploadedImage) items.get(i)).getPath().equals(path)) {
                items.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public class SelectedViewHolder {
        public ImageView imageView;
    }
}
