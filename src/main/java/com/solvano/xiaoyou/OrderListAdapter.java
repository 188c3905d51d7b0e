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

/**
 * Binds PayOrder rows. isSeller picks the label prefix shown before the order's nickname.
 */
public class OrderListAdapter extends ContextListAdapter {

    private boolean isSeller;
    private OrderActionListener listener;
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
    public View getView(final int position, View view, ViewGroup viewgroup) {
        PayOrder payorder = (PayOrder) getItem(position);
        // Each row is inflated once and its children are cached in an OrderRowHolder tag, so
        // recycled views skip findViewById.
        if (view == null) {
            LayoutInflater layoutinflater = LayoutInflater.from(getContext());
            // attachToRoot is false because the AdapterView adds the row itself.
            view = layoutinflater.inflate(R.layout.order_row, viewgroup, false);
            OrderRowHolder orderrowholder = new OrderRowHolder();
            if (view != null) {
                orderrowholder.buyerLabel = (TextView) view.findViewById(R.id.maijialabel);
                orderrowholder.titleView = (TextView) view.findViewById(R.id.title);
                orderrowholder.priceView = (TextView) view.findViewById(R.id.price);
                orderrowholder.numView = (TextView) view.findViewById(R.id.num);
                orderrowholder.totalView = (TextView) view.findViewById(R.id.totalmoney);
                orderrowholder.iconView = (ImageView) view.findViewById(R.id.native_icon_image);
                orderrowholder.orderNoView = (TextView) view.findViewById(R.id.orderNoText);
                view.setTag(orderrowholder);
            }
        }
        if (view != null) {
            OrderRowHolder orderrowholder1 = (OrderRowHolder) view.getTag();
            if (!isSeller) {
                orderrowholder1.buyerLabel.setText("买家："
                        + payorder.getNickName());
            } else {
                orderrowholder1.buyerLabel.setText("卖家："
                        + payorder.getNickName());
            }
            orderrowholder1.titleView.setText(payorder.getProdName());
            orderrowholder1.priceView.setText((new StringBuilder())
                    .append("商品价格：￥")
                    .append(payorder.agentPrice()).toString());
            orderrowholder1.numView.setText((new StringBuilder()).append("数量：")
                    .append(payorder.getNumber()).toString());
            // The total passes the order's number as an int, so getNumber must not be null here.
            orderrowholder1.totalView
                    .setText((new StringBuilder())
                            .append("实付款：￥")
                            .append(payorder.totalAgentPrice(payorder.getNumber()
                                    .intValue())).toString());
            orderrowholder1.orderNoView.setText(payorder.getOrderCode());
            String picUrls = payorder.firstPic();
            // Without a picture url, no image request is made for this row, and its image is cleared.
            if (picUrls != null) {
                ImageUtils.displayImage(orderrowholder1.iconView, ImageUtils.withSize200(picUrls));
            } else {
                ImageUtils.displayImage(orderrowholder1.iconView, null);
            }

        }
        return view;

    }
}
