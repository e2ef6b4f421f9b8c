/*
 * Shows the text passed under the "ScanResult" extra and closes when the back arrow is tapped.
 */
package com.soltavel.scanbee.ui.scan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.utils.StatusBarUtil;

public class ScanResultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_scan_result)
    TextView tvScanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra gives null, which a TextView shows as empty text.
        tvScanResult.setText(intent.getStringExtra("ScanResult"));

    }

    /**
     * The click handler takes no view parameter because it is bound to a single id.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }
}
