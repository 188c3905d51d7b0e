/*
 * Draws a timeline of entries. Each entry is a product for sale, a text-only trip record, or a
 * trip record with up to three pictures. getView fills the shared fields first, then
 * updateTimeline decides whether this row starts a new day. Finally the entry kind picks the
 * icons, the line colour and which image views show.
 */
package com.solvano.xiaoyou;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.util.ImageUtils;
import com.solvano.xiaoyou.util.TimeUtil;

import java.util.List;

public class ProductListAdapter extends ContextListAdapter {

	public ProductListAdapter(Context context, List list) {
		super(context, list);
	}

	public View newView(ViewGroup parent, int position) {
		final View view = LayoutInflater.from(getContext()).inflate(R.layout.buyindex_row, parent, false);
		return view;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = newView(parent, position);
			final RowViewHolder holder = new RowViewHolder();
			if (view == null) {
				return view;
			}
			// The holder field names do not match their contents here: phoneView holds the product
			// name, contactView the price, priceView the time-and-place line, and statusView the
			// day header.
			holder.phoneView = (TextView) view.findViewById(R.id.productText);
			holder.contactView = (TextView) view.findViewById(R.id.priceText);
			holder.photoView = (ImageView) view.findViewById(R.id.liveImage);

			holder.priceView = (TextView) view.findViewById(R.id.timeline_time_place);
			holder.statusView = (TextView) view.findViewById(R.id.dateText);
			holder.icon1 = (ImageView) view.findViewById(R.id.timeline_icon);
			holder.icon5 = (ImageView) view.findViewById(R.id.timeline_point);
			holder.icon6 = (ImageView) view.findViewById(R.id.timelineHLine);
			holder.icon4 = (ImageView) view.findViewById(R.id.liveImage1);
			holder.icon2 = (ImageView) view.findViewById(R.id.liveImage2);
			holder.icon3 = (ImageView) view.findViewById(R.id.liveImage3);
			view.setTag(holder);
		}

		if (view != null) {
			final RowViewHolder holder = (RowViewHolder) view.getTag();
			final Product product = (Product) getItem(position);
			holder.phoneView.setText(product.getProdName());

			String timeStr = TimeUtil.formatTime(product.getUpdateTime());
			// Time and address share one line, separated by two spaces.
			holder.priceView.setText(timeStr + "  " + product.getProdAddr());
			holder.statusView.setText(TimeUtil.formatDate(product.getUpdateTime()));

			// Runs before the kind-specific binding and only touches the day header.
			updateTimeline(holder, product, position);

			// The kinds are checked in this order, and the first match wins.
			if (product.isProduct()) {
				holder.contactView.setText("￥" + product.prodAgentPrice());
				holder.contactView.setVisibility(View.VISIBLE);
				holder.icon1.setImageResource(R.drawable.timeline_mai);

				holder.photoView.setVisibility(View.VISIBLE);
				holder.icon4.setVisibility(View.GONE);
				holder.icon2.setVisibility(View.GONE);
				holder.icon3.setVisibility(View.GONE);

				holder.icon5.setImageResource(R.drawable.timeline_point);
				holder.icon6.setBackgroundColor(0xffffcc00);

				if (holder.photoView != null) {
					// The context must be an Activity for this cast, although the constructor
					// accepts any Context.
					ImageUtils.displayScaled(holder.photoView, product.firstPic(), (Activity) getContext());
				}
			} else if (product.isTripRecordText()) {
				holder.icon4.setVisibility(View.GONE);
				holder.icon2.setVisibility(View.GONE);
				holder.icon3.setVisibility(View.GONE);

				holder.contactView.setVisibility(View.GONE);

				holder.icon1.setImageResource(R.drawable.timeline_record);
				holder.icon5.setImageResource(R.drawable.timeline_point2);

				holder.photoView.setVisibility(View.GONE);
				holder.icon6.setBackgroundColor(0xff4a90e2);

			} else if (product.isTripRecord()) {

				holder.contactView.setVisibility(View.GONE);
				holder.icon1.setImageResource(R.drawable.timeline_record);
				holder.icon5.setImageResource(R.drawable.timeline_point2);
				holder.icon6.setBackgroundColor(0xff4a90e2);

				holder.photoView.setVisibility(View.GONE);

				// Up to three pictures go into the three small image views at size 300. For
				// example, two pictures fill icon4 and icon2, and icon3 has its bitmap cleared.
				String[] pics = product.pics();
				if (pics.length > 0) {
					ImageUtils.displayImage(holder.icon4, ImageUtils.withSize300(pics[0]));
					holder.icon4.setVisibility(View.VISIBLE);
				} else {
					holder.icon4.setImageBitmap(null);
				}

				if (pics.length > 1) {
					ImageUtils.displayImage(holder.icon2, ImageUtils.withSize300(pics[1]));
					holder.icon2.setVisibility(View.VISIBLE);
				} else {
					holder.icon2.setImageBitmap(null);
				}

				if (pics.length > 2) {
					ImageUtils.displayImage(holder.icon3, ImageUtils.withSize300(pics[2]));
					holder.icon3.setVisibility(View.VISIBLE);
				} else {
					holder.icon3.setImageBitmap(null);
				}

			}
		}

		return view;
	}

	/**
	 * The day header shows on the first row and wherever this entry's day differs from the row
	 * above. An entry from one evening followed by one from the next morning gets a header; two
	 * entries from the same day do not.
	 */
	public void updateTimeline(RowViewHolder holder, Product product, int position) {

		if (position == 0) {
			holder.statusView.setVisibility(View.VISIBLE);
		} else {
			Product prevProduct = (Product) getItem(position - 1);
			long prevTime = prevProduct.getUpdateTime();
			long currTime = product.getUpdateTime();

			if (isSameDay(currTime, prevTime)) {
				holder.statusView.setVisibility(View.GONE);
			} else {
				holder.statusView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Two times fall on the same day when TimeUtil.formatDay returns equal strings for them, so
	 * the day boundary is whatever that format captures.
	 */
	public boolean isSameDay(long currTime, long prevTime) {
		String day1 = TimeUtil.formatDay(currTime);
		String day2 = TimeUtil.formatDay(prevTime);

		return day1.equals(day2);
	}
}
