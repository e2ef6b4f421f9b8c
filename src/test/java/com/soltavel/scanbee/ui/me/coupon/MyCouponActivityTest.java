/*
 * Walks the coupon screens, whose presenters supply fixed sample data without calling the backend.
 * The first test goes from the list of shop coupons to a shop's coupon page, then into coupon
 * details, and receives a coupon. Receiving it leads back to My coupons on its second page, and
 * from there into the details of an owned coupon. The second test runs the search screen: a search
 * is triggered by the keyboard's search action, and emptying the box clears the results. The
 * RecyclerViews only gain their row views after a frame, so nextFrame is called before any child
 * is read.
 */
package com.soltavel.scanbee.ui.me.coupon;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.me.coupon.mycouponinfo.MyCouponInfoActivity;
import com.soltavel.scanbee.ui.me.coupon.searchcoupon.SearchCouponActivity;
import com.soltavel.scanbee.ui.me.coupon.shopcouponinfo.CouponInfoActivity;
import com.soltavel.scanbee.ui.me.coupon.shopcouponinfo.ReceiveCouponDialog;
import com.soltavel.scanbee.ui.me.coupon.shophome.HomeCouponActivity;
import com.soltavel.scanbee.ui.shop.BusinessHourFragment;
import com.soltavel.scanbee.widget.CustomViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coupon screens and the sample data their presenters hold. No grid item of the Me tab
 * leads here (its "case 4" has no item), so the screen is started as MyCouponActivity.activityStart would.
 */
public class MyCouponActivityTest extends BackendTest {

    @Test
    public void shopCouponsLeadToAShopItsCouponsAndReceivingOne() {
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        RecyclerView shops = coupons.findViewById(R.id.shop_coupon_recycler_view);
        // getChildCount counts the laid-out row views, which do not exist until the first layout
        // pass has run.
        nextFrame();
        assertEquals(3, shops.getChildCount());
        // A view's findViewById returns the view itself when its own id matches, so text() can
        // read a view located by the same id.
        assertEquals("海底捞", text(shops.getChildAt(0), R.id.shop_name));
        assertEquals("4张优惠券", text(shops.getChildAt(2), R.id.coupon_num));
        shops.getChildAt(1).performClick();
        Intent home = awaitStarted(coupons, HomeCouponActivity.class);
        // The extra's value is the literal text "shop_id", as the sample data has it, not a real
        // id.
        assertEquals("shop_id", home.getStringExtra("shop_id"));

        HomeCouponActivity shop = Robolectric.buildActivity(HomeCouponActivity.class, home).setup().get();
        assertEquals("小馆", text(shop.findViewById(R.id.title), R.id.title));
        ViewGroup list = shop.findViewById(R.id.coupon_list);
        assertEquals(6, list.getChildCount());
        // Row 1 shows the check label and opens the owned coupon's details. Row 2 shows the
        // receive label and opens the shop coupon's details. The label decides which screen is
        // started.
        assertEquals(shop.getString(R.string.check), text(list.getChildAt(1), R.id.receive_check));
        list.getChildAt(1).findViewById(R.id.receive_check).performClick();
        assertEquals("2", awaitStarted(shop, MyCouponInfoActivity.class).getStringExtra("coupon_id"));
        click(shop, R.id.more);
        // The business-hours fragment is looked up in the platform fragment manager under its
        // class name as tag.
        assertNotNull(shop.getFragmentManager().findFragmentByTag("BusinessHourFragment"));
        assertEquals(shop.getString(R.string.receive), text(list.getChildAt(2), R.id.receive_check));
        list.getChildAt(2).findViewById(R.id.receive_check).performClick();
        Intent details = awaitStarted(shop, CouponInfoActivity.class);
        assertEquals("shop_id", details.getStringExtra("shop_id"));
        assertEquals("3", details.getStringExtra("coupon_id"));

        CouponInfoActivity info = Robolectric.buildActivity(CouponInfoActivity.class, details).setup().get();
        assertEquals("蜀味", text(info.findViewById(R.id.shop_name), R.id.shop_name));
        click(info, R.id.receive_coupon);
        ReceiveCouponDialog dialog = (ReceiveCouponDialog) info.getFragmentManager().findFragmentByTag("ReceiveCouponDialog");
        // The dialog's check button leads to My coupons, not back to the coupon details.
        dialog.getView().findViewById(R.id.check).performClick();
        Intent mine = awaitStarted(info, MyCouponActivity.class);

        MyCouponActivity myCoupons = Robolectric.buildActivity(MyCouponActivity.class, mine).setup().get();
        // Page 1 is the second page of the pager, where My coupons opens after a coupon has been
        // received.
        assertEquals(1, ((CustomViewPager) myCoupons.findViewById(R.id.vp_coupon)).getCurrentItem());
        RecyclerView own = myCoupons.findViewById(R.id.my_coupon_recycler_view);
        nextFrame();
        // getItemCount is used because it counts the adapter's rows, including any that were not
        // laid out.
        assertEquals(4, own.getAdapter().getItemCount());
        assertEquals("小重庆", text(own.getChildAt(1), R.id.shop_name));
        // The validity period reads as a start date, " - ", and an end date, each in
        // day/month/year form.
        assertEquals("28/12/2019 - 08/12/2020", text(own.getChildAt(1), R.id.time));
        own.getChildAt(1).findViewById(R.id.check).performClick();
        Intent mineDetails = awaitStarted(myCoupons, MyCouponInfoActivity.class);
        // The owned coupon passes its value as "shop_id", and the details screen shows the shop
        // matching that value.
        assertEquals("2", mineDetails.getStringExtra("shop_id"));
        MyCouponInfoActivity mineInfo = Robolectric.buildActivity(MyCouponInfoActivity.class, mineDetails).setup().get();
        assertEquals("蜀味", text(mineInfo.findViewById(R.id.title), R.id.title));
    }

    @Test
    public void searchListsTheSampleShopsAndClearsWithTheBox() {
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        click(coupons, R.id.my_coupon_search);
        SearchCouponActivity search = Robolectric.buildActivity(SearchCouponActivity.class,
                awaitStarted(coupons, SearchCouponActivity.class)).setup().get();
        EditText box = search.findViewById(R.id.search_edit);
        ListView results = search.findViewById(R.id.search_list);
        box.setText("蜀");
        // A search only runs on the IME search action, so setting the text alone does not fill the
        // list.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, results.getAdapter().getCount());
        // No row view is passed; the click works because the result is chosen by its position,
        // here 1.
        results.performItemClick(null, 1, 1);
        assertEquals("456", awaitStarted(search, HomeCouponActivity.class).getStringExtra("shop_id"));
        box.setText("味");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, results.getAdapter().getCount());
        // Clearing the box empties the results with no search action, unlike a non-empty query,
        // which needs one.
        box.setText("");
        assertEquals(0, results.getAdapter().getCount());
    }

    /** Lets the screen draw its next frame (the lists lay out their rows then). */
    private static void nextFrame() {
        // 50 ms of main-looper time is enough to run the posted frame callbacks in which the lists
        // lay out their rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
