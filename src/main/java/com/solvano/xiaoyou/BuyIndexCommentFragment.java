/*
 * Shows the comments of the host activity's current trip in a pull-to-refresh list and posts new
 * ones. onResume and each pull-down call loadComments, which asks CommentDataMan for the comments
 * of the trip's live id and hands the reply to CommentListLoadListener. A send button tap goes
 * through SendCommentClickListener to sendComment, which builds a Comment and passes it to
 * CommentDataMan with a LiveCommentSendCallback. Both paths cast getActivity() to
 * BuyIndexActivity, so the fragment only works inside that activity.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.solvano.xiaoyou.dta.Comment;
import com.solvano.xiaoyou.dta.CommentDataMan;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.prefs.LoginUser;

import java.util.ArrayList;

import me.maxwin.view.XListView;

public class BuyIndexCommentFragment extends BaseTripFragment implements OnDismissCallback, XListView.IXListViewListener {

    /**
     * Backing list handed to ChatAdapter in onCreateView; it is created once per fragment, so each
     * new view's adapter gets the same list.
     */
    ArrayList comments = new ArrayList();
    EditText commentEdit;
    TextView sendButton;
    ChatAdapter adapter;
    XListView listView;
    private View inputBar;
    private InputMethodManager inputMethodManager;

    public BuyIndexCommentFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.buyindex_comment, container, false);

        inputBar = view.findViewById(R.id.inputBar);

        adapter = new ChatAdapter(getActivity(), comments);

        listView = (XListView) view.findViewById(R.id.commentListView);
        listView.setAdapter(adapter);
        // Only pull-down refresh is enabled, which is why onLoadMore can stay empty.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // A finger down on the list hides the activity's panels when they are showing, via
        // CommentTouchListener.
        listView.setITouchListener(new CommentTouchListener(this));

        sendButton = (TextView) view.findViewById(R.id.sendBtn);
        commentEdit = (EditText) view.findViewById(R.id.commenttext);
        sendButton.setOnClickListener(new SendCommentClickListener(this));

        // Set only here, so hideKeyboard must not run before onCreateView has.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return view;
    }

    @Override
    public void onRefresh() {
        loadComments();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
    }

    @Override
    public void onResume() {
        super.onResume();
        loadComments();
    }

    public void sendComment() {
        // Nothing happens when there is no trip or the text is empty; text of only spaces is not
        // empty to TextUtils.isEmpty and is sent.
        Trip trip = ((BuyIndexActivity) getActivity()).getTrip();
        if (trip != null) {
            String commentText = commentEdit.getText().toString();
            if (!TextUtils.isEmpty(commentText)) {
                // Disabled before the request goes out so a second tap cannot post the same text
                // again; this method never turns it back on.
                sendButton.setEnabled(false);
                Comment comment = new Comment();
                comment.setContent(commentText);
                comment.setTargetId(trip.getLiveId());
                comment.setCreateTime(System.currentTimeMillis());
                comment.setNickName(LoginUser.getNickName());
                comment.setPhotoUrl(LoginUser.getInstance().getPhotoUrl());
                CommentDataMan.getCommentDataMan().newLiveComment(comment, new LiveCommentSendCallback(this, comment));
            }
        }
    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
    }

    public void loadComments() {
        Trip trip = ((BuyIndexActivity) getActivity()).getTrip();
        if (trip != null) {
            CommentDataMan.getCommentDataMan().listCommentByLive(trip.getLiveId(), new CommentListLoadListener(this));
        }
    }
}
