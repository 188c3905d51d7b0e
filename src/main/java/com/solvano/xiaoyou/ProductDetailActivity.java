/*
 * Shows one product from the intent with its price breakdown, a limited-time badge, a live
 * countdown and its comments. onCreate binds the fixed fields once and closes at once if no
 * product was supplied. onResume recomputes the buy state through refreshStatus, starts the
 * countdown on the first resume only, and reloads comments through CommentDataMan with a
 * ProductDetailCommentListener. The countdown begins with a one-second postDelayed of an
 * AutoRefreshRunnable on the main-thread handler. countingDown and canBuy are volatile flags: the
 * countdown clears the first, and refreshStatus sets the second.
 */
package com.solvano.xiaoyou;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.CommentDataMan;
import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.util.ImageUtils;
import com.solvano.xiaoyou.util.StringUtil;
import com.solvano.xiaoyou.util.TimeUtil;

/**
 * 微商详情页面
 */
public class ProductDetailActivity extends XiaoYouActivity {
    Product product;
    private ImageView mainImage;
    private TextView titleText;
    private TextView priceText;
    private TextView leftNumLabel;
    private TextView descText;
    private TextView totalPriceText;
    private TextView serviceFeeText;
    private TextView buyPlaceText;
    private ImageView buyButton;
    private ImageView photoView;
    private View commentIcon;
    TextView commentText;
    TextView commentCountLabel;
    TextView typeLabel;
    private View deadlineView;
    TextView hoursLabel;
    TextView minutesLabel;
    TextView secondsLabel;
    private TextView imageNumLabel;

    View commentHeader;
    View commentSeparator;// 分割线
    View commentContainer;// 评论容器

    /**
     * Set true when the countdown starts on the first resume. Cleared in updateCountdown once the
     * status is no longer 1.
     */
    volatile boolean countingDown = false;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there
     * and can touch views.
     */
    final Handler handler = new Handler();

    // 评论对象
    ImageView userPhoto;
    TextView userNameText;
    TextView remarkTime;
    TextView commentContentText;
    View loadMoreBtn;

    volatile boolean canBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productdetail);
        photoView = (ImageView) findViewById(R.id.photoIcon);
        // Shows a round default avatar. R.id.photoIcon is the same view that userPhoto looks up
        // later.
        Bitmap photo = ImageUtils.decodeResource(this, R.drawable.touxiang);
        Bitmap result = ImageUtils.toCircle(photo);
        photoView.setImageBitmap(result);
        commentIcon = findViewById(R.id.commentimg);

        commentText = (TextView) findViewById(R.id.commenttext);
        mainImage = (ImageView) findViewById(R.id.mainImage);
        titleText = (TextView) findViewById(R.id.pTitleText);
        priceText = (TextView) findViewById(R.id.priceText);
        leftNumLabel = (TextView) findViewById(R.id.leftNumLabel);
        totalPriceText = (TextView) findViewById(R.id.totalPrice);
        descText = (TextView) findViewById(R.id.desc);
        serviceFeeText = (TextView) findViewById(R.id.servicefeeprice);
        buyPlaceText = (TextView) findViewById(R.id.buyPlace);
        imageNumLabel = (TextView) findViewById(R.id.imageNumLabel);
        commentContainer = findViewById(R.id.commentContainer);
        product = getProductFromIntent();

        // These two listeners are set before the null check, so they exist even when the screen is
        // about to close.
        commentIcon.setOnClickListener(new ProductCommentIconListener(this));
        commentText.setOnClickListener(new ProductCommentTextListener(this));
        if (product == null) {// 关闭
            finish();
        } else {
            mainImage.setOnClickListener(new ProductDetailImageClickListener(this));
            String prodPic = product.getProdPic();
            if (prodPic != null) {
                // The label always starts at image 1. For example, "a.jpg,b.jpg,c.jpg" splits into
                // three parts and shows "1/3".
                String[] pics = StringUtil.splitString(prodPic, ",");
                imageNumLabel.setText("1/" + pics.length);
            }
            if (!TextUtils.isEmpty(product.firstPic())) {
                ImageUtils.displayScaled(mainImage, product.firstPic(), this);
            }
            titleText.setText(product.getProdName());
            priceText.setText("￥" + product.prodAgentPrice());
            // Shows sold over stock. For example, 3 sold of 10 reads "已买：3/10".
            leftNumLabel.setText("已买：" + product.getSellNum() + "/" + product.getProdCount());
            descText.setText(product.getProdInfo());

            totalPriceText.setText("当地价：￥" + product.prodPriceStr());
            serviceFeeText.setText("服务费(含关税): ￥" + product.serviceFeeStr());
            buyPlaceText.setText("购买地 ：" + product.getCity());
            buyButton = (ImageView) findViewById(R.id.buyProductBtn);
            userPhoto = (ImageView) findViewById(R.id.photoIcon);
            userNameText = (TextView) findViewById(R.id.userName);
            remarkTime = (TextView) findViewById(R.id.remarktime);
            commentContentText = (TextView) findViewById(R.id.commentContent);
            commentCountLabel = (TextView) findViewById(R.id.commentNum);
            buyButton.setOnClickListener(new BuyClickListener(this));
            loadMoreBtn = findViewById(R.id.loadMoreBtn);
            loadMoreBtn.setOnClickListener(new ProductAllCommentsListener(this));

            commentHeader = findViewById(R.id.commentHeadContainer);
            commentSeparator = findViewById(R.id.commentSeparator);

            typeLabel = (TextView) findViewById(R.id.typeIcon);
            deadlineView = findViewById(R.id.willDeadLineTime);
            hoursLabel = (TextView) findViewById(R.id.typeIconHour);
            minutesLabel = (TextView) findViewById(R.id.typeIconMinutes);
            secondsLabel = (TextView) findViewById(R.id.typeIconSeconds);
        }
    }

    /**
     * Keeps the countdown from being started again each time the user returns to this screen.
     */
    private volatile boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        // 商品缺失时页面已关闭
        if (product == null) {
            return;
        }
        // 微商状态
        refreshStatus();
        if (firstResume) {
            firstResume = false;
            countingDown = true;
            // Only this first resume starts the timer. Later resumes just refresh the status and
            // comments.
            startCountdown();
        }
        // 加载评论
        loadComments();
    }

    public void startCountdown() {
        // 更新倒计时
        updateCountdown();
        // 启动
        Runnable timer = new AutoRefreshRunnable(this);
        // Only the first tick is posted here, one second from now. updateCountdown has already
        // drawn the current values at once.
        handler.postDelayed(timer, 1000);
    }

    public synchronized void updateCountdown() {
        // Products without a deadline show no countdown and never clear countingDown.
        if (product.getDeadlinetime() != null) {
            int status = TimeUtil.getStatus(product.getDeadlinetime());
            // Status 1 is the only value for which the hours, minutes and seconds labels are
            // updated.
            if (status == 1) {
                int[] countdown = TimeUtil.getCountdown(product.getDeadlinetime());
                // Pads each part to two digits. For example, {1, 5, 30} shows as "01", "05", "30",
                // and 12 stays "12".
                String hours = countdown[0] < 10 ? ("0" + countdown[0]) : String.valueOf(countdown[0]);
                String minutes = countdown[1] < 10 ? ("0" + countdown[1]) : String.valueOf(countdown[1]);
                String seconds = countdown[2] < 10 ? ("0" + countdown[2]) : String.valueOf(countdown[2]);
                hoursLabel.setText(hours);
                minutesLabel.setText(minutes);
                secondsLabel.setText(seconds);
            } else {
                // 刷新类型
                refreshStatus();
                // Any status other than 1 refreshes the badge and buy button once and marks the
                // countdown as stopped.
                countingDown = false;
            }
        }
    }

    /**
     * 微商状态
     */
    public void refreshStatus() {
        // 限时购买
        if (product.getDeadlinetime() != null) {
            // Buying is allowed when the status is 1 or 2 and sellNum < prodCount. For example, 3
            // of 5 sold gives "buy now", while 5 of 5 disables it. With no deadline, neither block
            // runs, so canBuy stays false and the button keeps its layout background.
            int status = TimeUtil.getStatus(product.getDeadlinetime());
            int sellNum = product.getSellNum();
            int prodCount = product.getProdCount();
            if (status == 1 || status == 2) {
                if (sellNum < prodCount) {
                    buyButton.setBackgroundResource(R.drawable.buynow);
                    canBuy = true;
                } else {// 已领完
                    buyButton.setBackgroundResource(R.drawable.disablebuy);
                    canBuy = false;
                }
            } else {
                // 活动过期
                buyButton.setBackgroundResource(R.drawable.disablebuy);
                canBuy = false;
            }
        }
        // 限时类型
        if (product.getDeadlinetime() != null) {
            // The status is read again here rather than reused from the block above.
            int status = TimeUtil.getStatus(product.getDeadlinetime());
            if (status == 0) {
                typeLabel.setBackgroundResource(R.drawable.p_type_gray);
                typeLabel.setText("过期");
                deadlineView.setVisibility(View.GONE);
            } else if (status == 1) {
                typeLabel.setBackgroundResource(R.drawable.p_type_red);
                typeLabel.setText("限时");
                deadlineView.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                typeLabel.setBackgroundResource(R.drawable.p_type_red);
                typeLabel.setText("限时");
                deadlineView.setVisibility(View.GONE);
            }
            // This check comes after the status labels, so a sold-out product overrides them. For
            // example, status 1 with 5 of 5 sold shows "抢完" and hides the countdown that status 1
            // had just made visible.
            if ((status == 1 || status == 2) && product.getSellNum() >= product.getProdCount()) {
                typeLabel.setBackgroundResource(R.drawable.p_type_yellow);
                typeLabel.setText("抢完");
                deadlineView.setVisibility(View.GONE);
            }
        }
    }

    public void loadComments() {
        // onResume returns before this call when product is null, so it is non-null here.
        CommentDataMan.getCommentDataMan().listComments(product.getProdId(), new ProductDetailCommentListener(this));
    }
}
