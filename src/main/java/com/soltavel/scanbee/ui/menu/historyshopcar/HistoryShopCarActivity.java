/*
 * Shows the history shopping-cart screen. It inflates the layout, gives it a white status bar in
 * light mode, and binds ivBack and tvTitle with ButterKnife. Its only action is closing the screen
 * when the back icon is tapped.
 */
package com.soltavel.scanbee.ui.menu.historyshopcar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.utils.StatusBarUtil;

public class HistoryShopCarActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_shop_car);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.colorWhite),0);
        StatusBarUtil.setLightMode(this);
        // Binding must come after setContentView, because the views are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);


    }

    /**
     * Only iv_back is wired to this handler, so the default branch does nothing.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
