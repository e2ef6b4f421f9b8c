/*
 * Hosts two swipeable pages, access history first and collections second, kept in step with a
 * segmented tab bar. onCreate colors the status bar, binds views, puts both fragments into a pager
 * adapter and wires listeners both ways: a page change selects the matching tab and a tab tap
 * moves the pager. The back icon finishes the activity.
 */
package com.soltavel.scanbee.ui.me.collection;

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
import com.soltavel.scanbee.ui.me.collection.access.AccessHistoryFragment;
import com.soltavel.scanbee.ui.me.collection.collection.MyCollectionFragment;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.soltavel.scanbee.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.my_collection_back)
    ImageView myCollectionBack;
    @BindView(R.id.tab_collection)
    SegmentTabLayout tabCollection;
    @BindView(R.id.vp_collection)
    CustomViewPager vpCollection;

    /**
     * The order here sets the page order and must match the tabs array: index 0 is
     * AccessHistoryFragment, index 1 MyCollectionFragment.
     */
    private List<Fragment> fragmentList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // 状态栏字体变化
        StatusBarUtil.setColor(this,getResources().getColor(R.color.colorWhite),0);
        // Runs after setColor, which sets the status bar to the white color resource.
        StatusBarUtil.setLightMode(this);
        // Binding comes after setContentView, because the views must exist before they can be
        // found.
        ButterKnife.bind(this);
        // The same array feeds the adapter's page titles and the tab bar, so both show the same
        // labels in the same order.
        String[] tabs={getResources().getString(R.string.my_collection_access_history),
                getResources().getString(R.string.my_collection_collection)};
        AccessHistoryFragment accessHistoryFragment=new AccessHistoryFragment();
        MyCollectionFragment myCollectionFragment=new MyCollectionFragment();
        fragmentList.add(accessHistoryFragment);
        fragmentList.add(myCollectionFragment);
        MyPagerAdapter adapter=new MyPagerAdapter(getSupportFragmentManager(),Arrays.asList(tabs),fragmentList);
        vpCollection.setAdapter(adapter);
        // With only two pages, both fragments stay loaded once created and are not rebuilt on a
        // swipe.
        vpCollection.setOffscreenPageLimit(2);
        tabCollection.setTabData(tabs);
        vpCollection.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes.
                tabCollection.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabCollection.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected, which calls setCurrentTab again with the
                // same position.
                vpCollection.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Opens on the access history page.
        vpCollection.setCurrentItem(0);
    }


    @OnClick(R.id.my_collection_back)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, so only that case occurs.
        switch (view.getId()) {
            case R.id.my_collection_back:
                finish();
                break;
        }
    }
}
