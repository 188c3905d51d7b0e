/*
 * Binds seller products to list rows and keeps their deadline countdowns running. getView inflates
 * a row once, caches its child views in a RowViewHolder stored as the view's tag, and fills in the
 * name, price, photo and a deadline badge. It also records each row view against the product it
 * now shows, so that refreshCountdowns, called from SellerIndexRefreshRunnable's one-second loop
 * while countingDown is set, can rewrite the hour, minute and second fields of live rows without
 * rebinding them.
 */
package com.solvano.xiaoyou;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.util.ImageUtils;
import com.solvano.xiaoyou.util.TimeUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SellerProductAdapter extends ContextListAdapter {

    /**
     * The keys are row views, held weakly, and each value is the product last bound to that view.
     * A recycled view is put again with its new product, and the garbage collector can clear views
     * the list no longer holds.
     */
    private WeakHashMap viewProductMap;

    public SellerProductAdapter(Context context, List list) {
        super(context, list);
        viewProductMap = new WeakHashMap();
    }

    public View createRowView(ViewGroup parent, int position){
        return LayoutInflater.from(getContext()).inflate(R.layout.sellerindex_row, parent, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh inflation builds a holder; recycled views reuse the one already in their
        // tag.
        if(convertView == null){
            convertView = createRowView(parent, position);
            RowViewHolder rowViewHolder = new RowViewHolder();
            if(convertView != null){
                rowViewHolder.phoneView = (TextView) convertView.findViewById(R.id.productTitle);
                rowViewHolder.avatarView = (ImageView) convertView.findViewById(R.id.user_icon);
                rowViewHolder.photoView = (ImageView) convertView.findViewById(R.id.liveImage);
                rowViewHolder.contactView = (TextView) convertView.findViewById(R.id.priceText);
                rowViewHolder.badgeView = (TextView) convertView.findViewById(R.id.typeIcon);
                rowViewHolder.divider = convertView.findViewById(R.id.willDeadLineTime);
                rowViewHolder.footerView = (TextView)convertView.findViewById(R.id.typeIconHour);
                rowViewHolder.footerView2 = (TextView)convertView.findViewById(R.id.typeIconMinutes);
                rowViewHolder.footerView3 = (TextView)convertView.findViewById(R.id.typeIconSeconds);
                convertView.setTag(rowViewHolder);
            }
        }

        Product content = (Product) getItem(position);
        // Put on every bind, so a reused view is always paired with its current product rather
        // than an earlier one.
        viewProductMap.put(convertView,content);
        String prodName=content.getProdName();
        String price=content.prodAgentPrice();

        if(convertView != null){
            RowViewHolder rowViewHolder = (RowViewHolder) convertView.getTag();
            // Every bind resets the avatar to the circled default drawable. The null check covers
            // a row layout without the user_icon view.
            Bitmap avatarDefault = ImageUtils.toCircle(ImageUtils.decodeResource(getContext(), R.drawable.touxiang));
            if(rowViewHolder.avatarView != null){
                rowViewHolder.avatarView.setImageBitmap(avatarDefault);
            }

            rowViewHolder.phoneView.setText(prodName);
            rowViewHolder.contactView.setText("￥" + price);
            String prodPhoto=content.firstPic();
            if(!TextUtils.isEmpty(prodPhoto)){
                ImageUtils.displayScaled(rowViewHolder.photoView, prodPhoto, (Activity)getContext());
            }

            // Hidden before the deadline branch so a recycled row does not keep a countdown view
            // from its previous product; only state 1 shows it again.
            rowViewHolder.divider.setVisibility(View.GONE);

            if(content.getDeadlinetime() != null){
                // State 0 gives a gray "过期" badge, state 1 a red "限时" badge with the countdown
                // view shown, and state 2 the red badge without it.
                int type = TimeUtil.getDeadlineState(content.getDeadlinetime().longValue());
                if(type == 0){
                    rowViewHolder.badgeView.setBackgroundResource(R.drawable.p_type_gray);
                    rowViewHolder.badgeView.setText("过期");
                    rowViewHolder.divider.setVisibility(View.GONE);
                }
                else if(type == 1){
                    rowViewHolder.badgeView.setBackgroundResource(R.drawable.p_type_red);
                    rowViewHolder.badgeView.setText("限时");
                    rowViewHolder.divider.setVisibility(View.VISIBLE);
                }
                else if(type==2){
                    rowViewHolder.badgeView.setBackgroundResource(R.drawable.p_type_red);
                    rowViewHolder.badgeView.setText("限时");
                    rowViewHolder.divider.setVisibility(View.GONE);
                }

                if(type==1 || type==2){
                    // Sold out overrides both timed states. For example, sellNum 10 against
                    // prodCount 10 gives the yellow "抢完" badge and hides the countdown.
                    if(content.getSellNum()>=content.getProdCount()){
                        rowViewHolder.badgeView.setBackgroundResource(R.drawable.p_type_yellow);
                        rowViewHolder.badgeView.setText("抢完");
                        rowViewHolder.divider.setVisibility(View.GONE);
                    }
                }
            }
        }

        return convertView;
    }

    /**
     * Synchronized on the adapter. It walks every tracked view and updates only rows whose product
     * is in deadline state 1, the state in which getView shows the countdown view.
     */
    public synchronized void refreshCountdowns(){
        Set<Map.Entry> entries = viewProductMap.entrySet();
        for(Map.Entry entry: entries){
            View view = (View) entry.getKey();
            Product p = (Product) entry.getValue();
            if(p.getDeadlinetime() != null && TimeUtil.getDeadlineState(p.getDeadlinetime().longValue()) == 1){
                RowViewHolder rowViewHolder = (RowViewHolder) view.getTag();
                if(rowViewHolder != null){
                    int[] time = TimeUtil.getRemainingTime(p.getDeadlinetime());

                    // Each part below 10 is padded to two digits, so {5, 3, 42} becomes "05",
                    // "03", "42"; values of 10 or more print unchanged.
                    String hour = time[0] < 10 ? "0" + time[0] : String.valueOf(time[0]);
                    String minutes = time[1] < 10 ? "0" + time[1] : String.valueOf(time[1]);
                    String seconds = time[2] < 10 ? "0" + time[2] : String.valueOf(time[2]);
                    rowViewHolder.footerView.setText(hour);
                    rowViewHolder.footerView2.setText(minutes);
                    rowViewHolder.footerView3.setText(seconds);
                }
            }
        }
    }
}
