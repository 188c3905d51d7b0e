/*
 * Adapts a caller-supplied list of OrderItem entries to picture_row views; the list is held by
 * reference rather than passed to ArrayAdapter, so the count follows its current size.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

public class PictureAdapter extends ArrayAdapter {
	List items;

	public PictureAdapter(Context context, List items)
	{
		super(context, 0);
		this.items = items;
	}

	@Override
	public Object getItem(int which) {
		return getItemAt(which);
		}

	@Override
	public View getView(int row, View convertView, ViewGroup container) {

		getItemAt(row);
		PictureViewHolder holder = null;

		// A fresh row is inflated with its ImageView cached in a holder stored as the view's tag;
		// a recycled row gets that holder back and resets its background.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.picture_row, container, false);
			holder = new PictureViewHolder();
			if (convertView != null)
			{
				holder.image = (ImageView)convertView.findViewById(R.id.imageView);
				convertView.setTag(holder);
			}
		}
		else {
			holder = (PictureViewHolder)convertView.getTag();
			holder.image.setBackgroundResource(R.drawable.pic_a);
		}

		return convertView;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	/**
	 * Returns null outside 0 to count minus 1, for example for -1 or 5 on a five-item list.
	 */
	public OrderItem getItemAt(int index)
	{
		OrderItem item = null;
		if ((index >= 0) && (index < getCount()))
			item = (OrderItem)items.get(index);
		return item;

	}

	class PictureViewHolder
	{
		ImageView image;

	}

}
