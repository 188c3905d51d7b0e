/*
 * Opens product 504's comment screen from its page. It sends an empty comment, then a unique one,
 * and checks that the new comment heads the list and that the input is cleared. It then reopens
 * the list and taps a row to start a reply.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvano.xiaoyou.dta.Comment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J44, J45: comments on a product, from its page: posting (empty text is not sent), reply. */
public class ProductCommentsTest extends ServerTest {

  @Test
  public void postNeedsTextThenReply() throws Exception {
    login(OrderTest.BUYER, OrderTest.BUYER_PW);
    ProductDetailActivity page = ProductPageTest.openProduct(ProductPageTest.openSellerList(), 504);
    // nanoTime makes the text unique, so the match below finds this run's comment and not an
    // earlier one.
    String text = "有现货吗 " + System.nanoTime();
    page.findViewById(R.id.commenttext).performClick();
    CommentActivity screen = open(nextStarted(page));
    screen.commentInput.setText("");
    screen.findViewById(R.id.sendBtn).performClick();
    screen.commentInput.setText(text);
    screen.findViewById(R.id.sendBtn).performClick();
    waitFor(() -> screen.commentAdapter.getCount() > 0
        && text.equals(((Comment) screen.commentAdapter.getItem(0)).getContent()));
    assertEquals("", screen.commentInput.getText().toString());
    assertFalse("empty text is not sent", ShadowToast.showedToast("评论内容不能为空"));

    page.findViewById(R.id.commenttext).performClick();
    CommentActivity reopened = open(nextStarted(page));
    waitFor(() -> texts(reopened.listView).contains("小明\n"));
    assertTrue(texts(reopened.listView).contains(text));
    // Tapping position 1 fills the input with the reply prefix naming that comment's author.
    reopened.listView.performItemClick(null, 1, 0);
    assertEquals("回复[小明]：", reopened.commentInput.getText().toString());
  }
}
