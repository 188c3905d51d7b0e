/*
 * Lists the comments for the product passed in the intent and lets the user post a new one.
 * Loading goes through CommentDataMan with a CommentLoadCallback, and showComments hands the
 * result to the adapter. Sending builds a Comment from the input and the logged-in user, then
 * passes it to a CommentSendCallback together with this activity.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.Comment;
import com.solvano.xiaoyou.dta.CommentDataMan;
import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.prefs.LoginUser;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class CommentActivity extends XiaoYouActivity  implements XListView.IXListViewListener {
    XListView listView;
    CommentAdapter commentAdapter;
    EditText commentInput;
    private TextView sendButton;
    private Product product;
    InputMethodManager inputMethodManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        commentAdapter = new CommentAdapter(this, new ArrayList<Comment>());
        //输入框
        sendButton = (TextView) findViewById(R.id.sendBtn);
        commentInput = (EditText) findViewById(R.id.commenttext);
        sendButton.setOnClickListener(new CommentSubmitListener(this));
        //list view
        listView = (XListView) findViewById(R.id.xListView);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        // Only pull-to-refresh is offered. Loading more is switched off, which is why onLoadMore
        // does nothing.
        listView.setPullLoadEnable(false);
        listView.setAdapter(commentAdapter);
        listView.setOnItemClickListener(new CommentReplyListener(this));
        //对应的商品
        product = getProductFromIntent();
        
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        
        //开始加载
        loadComments();
    }
    
    
    public void loadComments() {
        // product is read from the intent in onCreate and must be set before this runs.
        long prodId = product.getProdId();
        CommentDataMan.getCommentDataMan().listComments(prodId, new CommentLoadCallback(this));
    }
    
    
    public void showComments(List comments) {
        commentAdapter.setComments(comments);
    }


    public  void sendComment() {
        String text = commentInput.getText().toString();
        // Empty input is ignored without any message.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Comment comment = new Comment();
        comment.setContent(text);
        // The target id is the product id as a string, for example 42 becomes "42".
        comment.setTargetId("" + product.getProdId());
        comment.setCreateTime(System.currentTimeMillis());
        comment.setNickName(LoginUser.getNickName());
        comment.setPhotoUrl(LoginUser.getInstance().getPhotoUrl());
        CommentDataMan.getCommentDataMan().newComment(comment, new CommentSendCallback(this, comment));
    }


    @Override
    public void onRefresh() {
        // The refresh indicator is closed at once rather than when the new list arrives.
        listView.stopRefresh();
        loadComments();
    }


    @Override
    public void onLoadMore() {
    }
}
