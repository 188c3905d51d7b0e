/*
 * Toggles selection of one grid cell and keeps the adapter's counters, the item's flag and the
 * cell's mark in step. The limit is checked against previously chosen images in
 * SelectedImages.paths plus this adapter's selectedCount.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.solvano.xiaoyou.R;

/**
 * Holds the position, item and holder captured at bind time.
 */
class GridItemClickListener implements View.OnClickListener{

    private final int position;
    private final ImageItem item;
    private final GridImageAdapter.GridViewHolder holder;
    final GridImageAdapter adapter;

    GridItemClickListener(GridImageAdapter adapter,int position, ImageItem item, GridImageAdapter.GridViewHolder holder){
        this.adapter = adapter;
        this.position = position;
        this.item    = item;
        this.holder  = holder;
    }
    @Override
    public void onClick(View v) {
        // The path is read from the adapter's list at the captured position, which is also where
        // item came from.
        String path = ((ImageItem)adapter.items.get(position)).path;
        // 最多可选 9 张
        if (SelectedImages.paths.size() + adapter.selectedCount < 9) {
            // Below the limit either direction is allowed; e.g. 5 earlier images plus 3 here is 8,
            // so selecting one more brings the total to 9.
            item.selected = !item.selected;
            if (item.selected) {
                holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
                holder.textView.setBackgroundResource(R.drawable.bgd_relatly_line);
                adapter.selectedCount ++;
                if(adapter.selectionListener!=null){
                    adapter.selectionListener.onSelectionChanged(adapter.selectedCount);
                }
                // The path is both key and value, so selecting an already stored path just
                // overwrites its entry.
                adapter.selectedPaths.put(path, path);
            } else if (!item.selected) {
                holder.selectedIcon.setImageResource(-1);// 未选择，设置没有图片
                holder.textView.setBackgroundColor(Color.TRANSPARENT);
                adapter.selectedCount--;
                if(adapter.selectionListener!=null){
                    adapter.selectionListener.onSelectionChanged(adapter.selectedCount);
                }
                adapter.selectedPaths.remove(path);
            }

        } else if (SelectedImages.paths.size() + adapter.selectedCount >= 9) {
            // At or above the limit, deselecting still works (6 plus 3 is 9; deselecting gives 8),
            // but a new selection is refused.
            if (item.selected) {
                item.selected = !item.selected;
                holder.selectedIcon.setImageResource(-1);
                holder.textView.setBackgroundColor(Color.TRANSPARENT);
                adapter.selectedCount--;
                if(adapter.selectionListener!=null){
                    adapter.selectionListener.onSelectionChanged(adapter.selectedCount);
                }
                adapter.selectedPaths.remove(path);
            } else {
                // Nothing is toggled; the handler gets an empty message with what 0.
                Message.obtain(adapter.handler, 0).sendToTarget();
            }
        }
    }
}
