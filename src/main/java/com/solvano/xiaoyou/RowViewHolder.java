/*
 * Groups view references for one list row: eight image views (six numbered icons plus photo and
 * avatar), fourteen text views and one divider. All fields are package-private and the class has
 * no logic, so code in this package sets and reads them directly.
 */
package com.solvano.xiaoyou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RowViewHolder {
    ImageView icon1;
    ImageView icon2;
    ImageView icon3;
    ImageView icon4;
    ImageView icon5;
    ImageView icon6;
    View divider;

    TextView nameView;
    TextView dateView;
    TextView remarkView;
    TextView addressView;
    TextView contactView;
    TextView phoneView;
    TextView countView;
    TextView priceView;
    TextView totalView;
    ImageView photoView;
    ImageView avatarView;
    TextView statusView;
    TextView footerView;
    TextView footerView2;
    TextView footerView3;
    TextView badgeView;
}
