/*
 * Launch screen that redirects to login when no user is logged in. Otherwise it starts the push
 * service, builds a two-page pager with order and profile fragments, and keeps the two tab labels
 * styled to match the current page. The scan tab opens the scanner, asking for the camera
 * permission first when it is not yet granted, and the permission result either opens the scanner
 * or shows a toast.
 */
package com.soltavel.scanbee.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.MyPagerAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.mqtt.MyService;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.main.me.MeFragment;
import com.soltavel.scanbee.ui.main.order.OrderFragment;
import com.soltavel.scanbee.ui.scan.ScanActivity;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.soltavel.scanbee.widget.CustomViewPager;

import java.util.Arrays;
import java.util.List;

/**
 * 主界面（启动页）：订单、我的两个标签页，中间是扫码入口。
 * 未登录时先去登录页；登录后启动 MQTT 推送服务。extra "toOrderPage" 为 true 时显示订单页，否则显示我的。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final int PAGE_ORDER = 0;
    private static final int PAGE_ME = 1;
    /**
     * Only matched in onRequestPermissionsResult, to tell this request's result apart.
     */
    private static final int REQUEST_CAMERA = 1;

    private CustomViewPager vpMain;
    private TextView tvTabOrder;
    private TextView tvTabMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, and the return stops the rest of setup, so nothing below
        // runs for a logged-out user.
        if (!SPUtil.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // 推送主题含用户 id，所以登录后才启动
        startService(new Intent(this, MyService.class));
        boolean toOrderPage = getIntent().getBooleanExtra("toOrderPage", false);
        if (toOrderPage) {
            // 下单/支付完成后回到订单页，购物车里的菜已提交
            ShopCarUtil.getInstance().clearShopCar();
        }
        vpMain = findViewById(R.id.vp_main);
        tvTabOrder = findViewById(R.id.tv_tab_order);
        tvTabMe = findViewById(R.id.tv_tab_me);
        tvTabOrder.setOnClickListener(this);
        tvTabMe.setOnClickListener(this);
        findViewById(R.id.tv_tab_scan).setOnClickListener(this);
        List<String> titles = Arrays.asList(getString(R.string.main_tab_order), getString(R.string.main_tab_me));
        // Fragment order must match PAGE_ORDER (0) and PAGE_ME (1), and the titles in the line
        // above.
        List<Fragment> fragments = Arrays.<Fragment>asList(new OrderFragment(), new MeFragment());
        vpMain.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), titles, fragments));
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        int page = toOrderPage ? PAGE_ORDER : PAGE_ME;
        // No animation, so the pager opens directly on the chosen page.
        vpMain.setCurrentItem(page, false);
        // Styled here too because the listener is not called when the page is already current, for
        // example PAGE_ORDER (0) on a fresh pager.
        updateTabs(page);
    }

    /**
     * Exactly one tab is selected for a valid position; for any other value both end up
     * unselected.
     */
    private void updateTabs(int position) {
        setTab(tvTabOrder, position == PAGE_ORDER);
        setTab(tvTabMe, position == PAGE_ME);
    }

    private void setTab(TextView tab, boolean selected) {
        // Sets the selected state, text colour and background together: black on yellow when
        // selected, gray on white otherwise.
        tab.setSelected(selected);
        tab.setTextColor(getResources().getColor(selected ? R.color.colorBlack : R.color.colorGray));
        tab.setBackgroundResource(selected ? R.color.colorYellow : R.color.colorWhite);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_order:
                // Moving the pager fires onPageSelected, which restyles the tabs.
                vpMain.setCurrentItem(PAGE_ORDER);
                break;
            case R.id.tv_tab_me:
                vpMain.setCurrentItem(PAGE_ME);
                break;
            case R.id.tv_tab_scan:
                // 扫码页直接打开相机，先确认相机权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, ScanActivity.class));
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // grantResults is empty when the request was cancelled, so its length is checked
            // before indexing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, ScanActivity.class));
            } else {
                // A denial only shows a toast; the next tap on scan requests the permission again.
                Toast.makeText(this, R.string.main_camera_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
