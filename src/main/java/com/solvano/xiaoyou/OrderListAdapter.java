/*
 * Builds each order list row from a PayOrder. A row is inflated only when no view is recycled; its
 * child views are then looked up once and cached in an OrderRowHolder stored as the view's tag,
 * and later calls read that holder back instead of searching again. The isSeller flag picks the
 * prefix shown before the order's nickname, and the price, quantity, paid total and order code
 * come from the order's own methods. The image is loaded through ImageUtils.withSize200 when the
 * order has a first picture.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.PayOrder;
import com.solvano.xiaoyou.util.ImageUtils;

import java.util.List;

public class OrderListAdapter extends ContextListAdapter {

    /**
     * False shows the 买家 (buyer) prefix and true shows 卖家 (seller) before the nickname.
     */
    private boolean isSeller;
    private OrderActionListener listener;
    /**
     * Caches one row's child views so a recycled row is filled without calling findViewById again.
     */
    class OrderRowHolder {
        TextView buyerLabel;
        TextView titleView;
        TextView priceView;
        TextView numView;
        TextView totalView;
        TextView orderNoView;
        ImageView iconView;
    }

    public OrderListAdapter(final Context context, final List items,
                            boolean isSeller, final OrderActionListener listener) {
        super( context, items );
        this.isSeller = isSeller;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Items are cast to PayOrder, so the list must hold only PayOrder objects.
        PayOrder order = (PayOrder) getItem(position);
        // Only a fresh row gets a holder; a recycled row must already carry one as its tag, or the
        // cast below fails.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.order_row, parent, false);
            OrderRowHolder holder = new OrderRowHolder();
            if (view != null) {
                holder.buyerLabel = (TextView) view.findViewById(R.id.maijialabel);
                holder.titleView = (TextView) view.findViewById(R.id.title);
                holder.priceView = (TextView) view.findViewById(R.id.price);
                holder.numView = (TextView) view.findViewById(R.id.num);
                holder.totalView = (TextView) view.findViewById(R.id.totalmoney);
                holder.iconView = (ImageView) view.findViewById(R.id.native_icon_image);
                holder.orderNoView = (TextView) view.findViewById(R.id.orderNoText);
                view.setTag(holder);
            }
        }
        if (view != null) {
            OrderRowHolder holder = (OrderRowHolder) view.getTag();
            if (!isSeller) {
                holder.buyerLabel.setText("买家："
                        + order.getNickName());
            } else {
                holder.buyerLabel.setText("卖家："
                        + order.getNickName());
            }
            holder.titleView.setText(order.getProdName());
            // The unit price is the order's agentPrice after a fixed prefix, so an agentPrice of
            // 12.5 shows as 商品价格：￥12.5.
            holder.priceView.setText((new StringBuilder())
                    .append("商品价格：￥")
                    .append(order.agentPrice()).toString());
            holder.numView.setText((new StringBuilder()).append("数量：")
                    .append(order.getNumber()).toString());
            // The paid total comes from totalAgentPrice with the quantity as an int, so getNumber
            // must be non-null here.
            holder.totalView
                    .setText((new StringBuilder())
                            .append("实付款：￥")
                            .append(order.totalAgentPrice(order.getNumber()
                                    .intValue())).toString());
            holder.orderNoView.setText(order.getOrderCode());
            String picUrl = order.firstPic();
            // Without a picture url, no image request is made for this row, and its image is cleared.
            if (picUrl != null) {
                ImageUtils.displayImage(holder.iconView, ImageUtils.withSize200(picUrl));
            } else {
                ImageUtils.displayImage(holder.iconView, null);
            }

        }
        return view;

    }
}
