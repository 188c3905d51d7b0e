/*
 * Binds a list of Address objects to rows that show name, mobile and full address, and reuses
 * recycled row views through a holder kept as the view tag. The adapter gives nothing to
 * ArrayAdapter's own storage. Instead it overrides getCount and getItem to read the list it was
 * given, so that list is the data source and changes to it appear after notifyDataSetChanged.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.Address;

import java.util.List;

public class AddressAdapter extends ArrayAdapter
{
	/**
	 * This is the caller's list, assigned by reference. Whoever mutates it must notify the adapter
	 * afterwards.
	 */
	List addresses;

	@Override
	public Object getItem(int i)
	{
		return getAddress(i);
	}

	public AddressAdapter(Context context, List addresses)
	{
		super(context, 0);
		this.addresses = addresses;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The holder is built and tagged only when a new row is inflated. Recycled rows get their
		// holder back from the tag below.
		AddressViewHolder viewHolder = null;
		Address address = (Address) this.addresses.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.address_row, parent, false);
			viewHolder = new AddressViewHolder();
			if (convertView != null) {
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.username);
				viewHolder.mobileView = (TextView) convertView
						.findViewById(R.id.mobile);
				viewHolder.addressView = (TextView) convertView
						.findViewById(R.id.address);
				convertView.setTag(viewHolder);
			}
		}

		if (convertView != null) {
			viewHolder = (AddressViewHolder) convertView.getTag();
			viewHolder.nameView.setText(address.getUsername());
			viewHolder.mobileView.setText(address.getMobile());
			viewHolder.addressView.setText(address.getFullAddr());
		}

		return convertView;
	}

	@Override
	public int getCount()
	{
		return this.addresses.size();
	}

	/**
	 * Bounds-checked lookup. It returns null for any index below 0 or at or past getCount, for
	 * example -1 or size().
	 */
	public Address getAddress(int position)
	{
		if (position >= 0 && position < getCount()) {
			return (Address) this.addresses.get(position);
		} else {
			return null;
		}
	}

	class AddressViewHolder
	{
		TextView nameView;
		TextView mobileView;
		TextView addressView;
	}
}
