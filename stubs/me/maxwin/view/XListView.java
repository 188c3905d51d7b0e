// Stand-in for the XListView pull-to-refresh list (me.maxwin.view), which no Maven repository
// serves. Written from the app's callers: only the members they use.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with one header row at position 0, so adapter indices are list positions minus 1.
 * Pulling the list down from the top past the header's height calls onRefresh, when pull-to-refresh
 * is enabled (the default). There is no load-more footer: every caller turns load-more off.
 */
public class XListView extends ListView {

    /** onRefresh is called on the UI thread when the user pulls to refresh; onLoadMore is never called. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Told of every touch down and up on the list, before the list handles it. */
    public interface ITouchListener {
        void touchDown(MotionEvent event);

        void touchUp(MotionEvent event);
    }

    private static final String HINT_PULL = "下拉刷新";
    private static final String HINT_RELEASE = "松开刷新";
    private static final String HINT_REFRESHING = "正在刷新...";

    private IXListViewListener listViewListener;
    private ITouchListener touchListener;

    private LinearLayout headerContent;
    private TextView hintView;
    private TextView timeView;
    private int refreshHeight;

    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private float lastY;

    public XListView(Context context) {
        super(context);
        initHeader(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }

    private void initHeader(Context context) {
        // The pull needed to refresh is a fixed 60dp here, while the XListView library uses the
        // measured height of its header content.
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        hintView = new TextView(context);
        hintView.setText(HINT_PULL);
        timeView = new TextView(context);
        // The header row is always there; its content is 0 high until it is pulled down.
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        headerContent.addView(hintView);
        headerContent.addView(timeView);
        LinearLayout header = new LinearLayout(context);
        header.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listViewListener = listener;
    }

    public void setITouchListener(ITouchListener listener) {
        this.touchListener = listener;
    }

    /** When disabled, the header row stays but pulls are ignored. */
    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnabled = enable;
        if (!enable && !refreshing) {
            setHeaderHeight(0);
        }
    }

    /** Every caller passes false, and there is no footer to show. */
    public void setPullLoadEnable(boolean enable) {
    }

    /** Shows the time of the last refresh in the header. */
    public void setRefreshTime(String time) {
        timeView.setText(time);
    }

    /** Ends a refresh; safe to call when none is running. */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    /** No load-more ever runs, so there is nothing to end. */
    public void stopLoadMore() {
    }

    private int getHeaderHeight() {
        return headerContent.getLayoutParams().height;
    }

    /**
     * The height changes at once here, while the XListView library scrolls the header back with a
     * Scroller animation.
     */
    private void setHeaderHeight(int height) {
        headerContent.getLayoutParams().height = Math.max(height, 0);
        headerContent.requestLayout();
        if (!refreshing) {
            hintView.setText(height >= refreshHeight ? HINT_RELEASE : HINT_PULL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
            if (touchListener != null) {
                touchListener.touchDown(ev);
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && touchListener != null) {
            touchListener.touchUp(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                    && (getHeaderHeight() > 0 || dy > 0)) {
                // Half the finger's travel, so the header follows with some resistance.
                setHeaderHeight(getHeaderHeight() + (int) (dy / 2));
                return true;
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && !refreshing && getHeaderHeight() > 0) {
            if (pullRefreshEnabled && getHeaderHeight() >= refreshHeight) {
                refreshing = true;
                setHeaderHeight(refreshHeight);
                hintView.setText(HINT_REFRESHING);
                if (listViewListener != null) {
                    listViewListener.onRefresh();
                }
            } else {
                setHeaderHeight(0);
            }
            // The list ends the gesture without taking it as a tap on a row.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
