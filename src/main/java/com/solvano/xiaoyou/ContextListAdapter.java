/*
 * Base list adapter that holds a context and a backing list. It provides a bounds-checked item
 * lookup, a server response check, and tests of whether an id belongs to the logged-in user.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.widget.BaseAdapter;

import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.List;
import java.util.Map;

public abstract class ContextListAdapter extends BaseAdapter {
	private Context context;
	List items;

	public ContextListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public Context getContext() {
		return context;
	}

	public Object getItem(int position) {
		// Out-of-range positions, including -1 from a header offset, give null instead of
		// throwing.
		if (position < 0 || position >= getCount()) {
			return null;
		}
		return items.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A response with no "code" counts as success. Otherwise the code must be an Integer, and any
	 * value other than 200, such as 500, shows "msg" in a toast and returns false.
	 */
	public boolean checkResponse(Map map) {
		Object codeObj = map.get("code");
		if (codeObj != null) {
			int code = (Integer) codeObj;
			String error = (String) map.get("msg");
			if (code != 200) {
				ToastUtil.show(getContext(), error);
				return false;
			}
		}
		return true;
	}

	public boolean isOwnProduct(Product product) {
		return LoginUser.getUserId().equals(product.getUserId());
	}

	public boolean isCurrentUser(Long userId) {
		return LoginUser.getUserId().equals(userId);
	}

	public boolean isCurrentUserId(Long userId) {
		return LoginUser.getUserId().equals(userId);
	}

	@Override
	public int getCount() {
		return items.size();
	}
}
