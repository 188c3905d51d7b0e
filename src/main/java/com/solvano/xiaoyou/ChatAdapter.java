/*
 * Renders a chat thread in which each message row uses a right-hand layout when its sender is the
 * logged-in user and a left-hand layout otherwise. getItemViewType and createRowView make the same
 * sender test. getView fills the chosen row with content, avatar, nickname and time, then hides
 * the time when the message came within a minute of the one before it.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.Comment;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.ImageUtils;
import com.solvano.xiaoyou.util.TimeUtil;

import java.util.List;

public class ChatAdapter extends ViewTypeListAdapter {

	/**
	 * One minute in milliseconds; a gap must exceed it for the time to show.
	 */
	private static final int TIME_GAP_MS = 60000;

	public ChatAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View createRowView(ViewGroup parent, int position) {
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		final Comment comment = (Comment) items.get(position);
		if (LoginUser.getUserId().equals(comment.getUserId())) {
			return inflater.inflate(R.layout.chat_item_right, parent, false);
		} else {
			return inflater.inflate(R.layout.chat_item_left, parent, false);
		}
	}

	@Override
	public int getItemViewType(int position) {
		Comment comment = (Comment) items.get(position);
		// 2 marks the current user's messages and 1 everyone else's, matching the layout choice in
		// createRowView.
		return LoginUser.getUserId().equals(comment.getUserId()) ? 2 : 1;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null || view != null) {
			view = createRowView(parent, position);
			final RowViewHolder holder = new RowViewHolder();
			if (view == null) {
				return view;
			}
			// The holder's field names do not match what they hold: countView gets the username
			// view and nameView gets the time view.
			holder.countView = (TextView) view.findViewById(R.id.username);
			holder.avatarView = (ImageView) view.findViewById(R.id.icon);
			holder.nameView = (TextView) view.findViewById(R.id.datetime);
			holder.totalView = (TextView) view.findViewById(R.id.textView2);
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

			updateDateVisibility(holder, comment, position);
		}
		return view;
	}

	/**
	 * The first row always shows its time. Later rows compare createTime with the previous item: a
	 * 45000 ms gap hides the time, and a 90000 ms gap shows it.
	 */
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

	/**
	 * The comparison is strictly greater, so a gap of exactly 60000 ms still hides the time. A
	 * negative gap, from items out of time order, also hides it.
	 */
	public boolean isGapOverOneMinute(long timeline) {
		return TIME_GAP_MS < timeline;
	}
}
