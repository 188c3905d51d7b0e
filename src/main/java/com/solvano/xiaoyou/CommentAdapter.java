/*
 * Lists comments in one row layout that shows content, avatar, nickname and formatted time.
 * setComments refills the backing list and addComment grows it at the top; both notify the list
 * view so it redraws. Rows are recycled through the view holder stored as the view's tag.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.util.TimeUtil;
import com.solvano.xiaoyou.dta.Comment;
import com.solvano.xiaoyou.util.ImageUtils;

import java.util.List;

public class CommentAdapter extends ContextListAdapter {

	private static final int TIME_GAP_MS = 60000;

	public CommentAdapter(Context context, List list) {
		super(context, list);
	}

	/**
	 * The position is not used, because every comment shares one layout.
	 */
	public View newView(ViewGroup parent, int position) {
		final View view = LayoutInflater.from(getContext()).inflate(R.layout.comment_row, parent, false);
		return view;
	}

	/**
	 * Fills the same list the adapter was built with, so the caller's list from construction
	 * changes too. Passing that very list would empty it at clear before anything is copied. Each
	 * element must be a Comment, or the cast throws.
	 */
	public void setComments(List comments) {
		items.clear();
		for (Object object : comments) {
			Comment comment = (Comment) object;
			items.add(comment);
		}
		notifyDataSetChanged();
	}

	public void addComment(Comment comment) {
		// Index 0 puts the newest comment at the top without a reload.
		items.add(0, comment);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Defers to BaseAdapter, which reports type 0 for every row, so all rows share one
		// recycled layout.
		return super.getItemViewType(position);
	}

	public View getView(int position, View view, ViewGroup parent) {
		// A recycled view already carries its holder in the tag, so the id lookups happen once per
		// created row.
		if (view == null) {
			view = newView(parent, position);
			final RowViewHolder holder = new RowViewHolder();
			if (view == null) {
				return view;
			}
			holder.countView = (TextView) view.findViewById(R.id.userName);
			holder.avatarView = (ImageView) view.findViewById(R.id.photoIcon);
			holder.nameView = (TextView) view.findViewById(R.id.time);
			holder.totalView = (TextView) view.findViewById(R.id.commentContent);
			view.setTag(holder);
		}

		if (view != null) {
			final RowViewHolder holder = (RowViewHolder) view.getTag();
			final Comment comment = (Comment) getItem(position);
			if (holder.totalView != null) {
				holder.totalView.setText(comment.getContent());
			}

			ImageUtils.displayThumb(holder.avatarView, comment.getPhotoUrl());
			holder.countView.setText(comment.getNickName());

			holder.nameView.setText(TimeUtil.formatChatTime(comment.getCreateTime().longValue()));
		}
		return view;
	}

	public void updateDateVisibility(RowViewHolder holder, Comment comment, int position) {
		if (position == 0) {
			holder.nameView.setVisibility(View.VISIBLE);
		} else {
			Comment prevComment = (Comment) items.get(position - 1);
			long prevTime = prevComment.getCreateTime();
			long currTime = comment.getCreateTime();

			long timeline = currTime - prevTime;

			if (isGapOverOneMinute(timeline)) {
				holder.nameView.setVisibility(View.VISIBLE);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}
		}
	}

	public boolean isGapOverOneMinute(long timeline) {
		return TIME_GAP_MS < timeline;
	}
}
