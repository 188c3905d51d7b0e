/*
 * Reloads BuyIndexCommentFragment's comments from a load response by replacing the old list with
 * the response's 'datas'. Pull-to-refresh stops on both success and failure.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.List;
import java.util.Map;

class CommentListLoadListener implements HttpModuleHandleListener
{
    final BuyIndexCommentFragment host;

    CommentListLoadListener(BuyIndexCommentFragment fragment)
    {
        host = fragment;
    }

    @Override
    public void onFail(Object context, String errMsg)
    {
        host.listView.stopRefresh();
    }

    @Override
    public void onComplete(Object context, Map result)
    {
        // The list is cleared before reading, so a response without 'datas' leaves it empty.
        host.comments.clear();
            List comments = (List) result.get("datas");
            if (comments != null) {
                host.comments.addAll(comments);
            }
        host.adapter.notifyDataSetChanged();
        host.listView.stopRefresh();
    }
}
