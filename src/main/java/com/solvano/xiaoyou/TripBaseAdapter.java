/*
 * Abstract list adapter that renders Trip items into rows with the view-holder pattern: a row is
 * inflated and its child views looked up once, the holder is stored as the row's tag, and recycled
 * rows reuse it. Subclasses can override createRowView to supply another layout, as long as it has
 * the same view ids.
 */
package com.solvano.xiaoyou;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.util.ImageUtils;
import com.solvano.xiaoyou.util.TimeUtil;

import java.util.List;

public abstract class TripBaseAdapter extends ContextListAdapter {

    public TripBaseAdapter(Context context, List<?> datas) {
        super(context, datas);
    }

    /**
     * getView passes the row position as viewType, and an override that returns null makes getView
     * return null as well.
     */
    public View createRowView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.index_row, parent, false);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = createRowView(parent, position);

            RowViewHolder holder = new RowViewHolder();

            if (row != null) {
                holder.dateView = (TextView) row.findViewById(R.id.cityText);
                holder.countView = (TextView) row.findViewById(R.id.userName);
                holder.totalView = (TextView) row.findViewById(R.id.liveroomDesc);
                holder.avatarView = (ImageView) row.findViewById(R.id.user_icon);
                holder.photoView = (ImageView) row.findViewById(R.id.liveImage);
                holder.nameView = (TextView) row.findViewById(R.id.liveTime);
                holder.remarkView = (TextView) row.findViewById(R.id.viewTimesText);
                holder.statusView = (TextView) row.findViewById(R.id.time_text);
                row.setTag(holder);
            }
        }

        if (row != null) {
            RowViewHolder holder = (RowViewHolder) row.getTag();
            // Every item must be a Trip, or this cast throws.
            Trip trip = (Trip) getItem(position);

            // totalView is the only holder field checked for null, so a custom layout may leave
            // out just that view.
            if (holder.totalView != null) {
                holder.totalView.setText(trip.getLiveDesc());
            }

            String avatarUrl = trip.getPhotoUrl();
            ImageUtils.displayThumb(holder.avatarView, ImageUtils.withSize200(avatarUrl));

            holder.countView.setText(trip.getNickName());

            holder.dateView.setText(trip.getLiveAddr());

            holder.nameView.setText(TimeUtil.formatTimeRange(trip.getLiveStartTime(), trip.getLiveEndTime()));

            String photoUrl = trip.getLivePic();

            // The adapter's context is cast to Activity here, so it must be constructed with one.
            ImageUtils.displayScaled(holder.photoView, photoUrl, (Activity) getContext());

            String statusText = TimeUtil.formatLiveTime(trip.getLiveStartTime(), trip.getLiveEndTime(), trip.getRetAddr());
            // An empty status clears the text that a recycled row showed.
            holder.statusView.setText(statusText);

            // Concatenating with an empty string makes the value a String, so setText shows it as
            // text and never takes it as a resource id the way setText(int) would.
            holder.remarkView.setText("" + trip.getViewtimes());
        }

        return row;
    }

}
