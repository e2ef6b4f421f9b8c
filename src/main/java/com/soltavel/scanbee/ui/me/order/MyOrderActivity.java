/*
 * Shows a two-page order screen: a segmented tab bar above a pager that holds a pack-order page
 * and a history-order page. onCreate builds the fragment list and a matching title array in the
 * same order and hands both to the pager adapter. It then links the two widgets both ways, so
 * swiping changes the highlighted tab and tapping a tab changes the page. The back button finishes
 * the activity.
 */
package com.soltavel.scanbee.ui.me.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.MyPagerAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.ui.me.order.historyorder.HistoryOrderFragment;
import com.soltavel.scanbee.ui.me.order.packorder.PackOrderFragment;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.soltavel.scanbee.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.my_order_back)
    ImageView myOrderBack;
    @BindView(R.id.tab_order)
    SegmentTabLayout tabOrder;
    @BindView(R.id.vp_order)
    CustomViewPager vpOrder;

    /**
     * The order here must match the tabs array in onCreate, because the adapter and the tab bar
     * both work by position: 0 is the pack-order page and 1 is the history page.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // Binding must run after setContentView so the annotated views exist in the window, since
        // every field used below comes from it.
        ButterKnife.bind(this);
        PackOrderFragment packOrderFragment = new PackOrderFragment();
        HistoryOrderFragment historyOrderFragment = new HistoryOrderFragment();
        fragmentList.add(packOrderFragment);
        fragmentList.add(historyOrderFragment);
        String[] tabs = new String[]{getResources().getString(R.string.my_order_pack_order), getResources().getString(R.string.my_order_history_order)};
        // Titles and fragments are passed as parallel lists, so title i belongs to fragment i.
        MyPagerAdapter myAdapter = new MyPagerAdapter(getSupportFragmentManager(), Arrays.asList(tabs), fragmentList);
        vpOrder.setAdapter(myAdapter);
        // The same array supplies the adapter titles and the segment labels, which keeps tab i and
        // page i aligned.
        tabOrder.setTabData(tabs);
        vpOrder.setCurrentItem(0);
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Moves the tab highlight when the user swipes. The tab listener below does the
                // reverse for taps.
                tabOrder.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                vpOrder.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
    }

    /**
     * Only the back button id is registered for this handler, so the default branch is never
     * reached.
     */
    @OnClick(R.id.my_order_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_order_back:
                finish();
                break;
            default:
                break;
        }

    }
}
