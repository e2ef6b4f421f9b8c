package com.soltavel.scanbee;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.soltavel.scanbee.constant.UrlConstant;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement once, resets its state, and points the app at it and its picture host. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    /** The seeded user (stubs/server/seed.json). */
    protected static final String PHONE = "612345678";
    protected static final String PASSWORD = "Scanbee123";

    private static String baseUrl;

    @Before
    public void pointAppAtBackend() throws Exception {
        if (baseUrl == null) {
            baseUrl = Backend.start(0);
        }
        Backend.reset();
        UrlConstant.PICTURE_PREFIX = Backend.pictureUrl();
        networkUp();
    }

    /** RetrofitHelper keeps the base URL it was built with; build it anew for the current one. */
    private static void newRetrofit() throws Exception {
        Field instance = RetrofitHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The network fails from here on: the app's requests find nothing listening at their address. */
    protected static void networkDown() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            UrlConstant.BASE_URL = "https://127.0.0.1:" + free.getLocalPort() + "/v1/";
        }
        newRetrofit();
    }

    /** The app's requests reach the backend replacement (again). */
    protected static void networkUp() throws Exception {
        UrlConstant.BASE_URL = baseUrl;
        newRetrofit();
    }

    /**
     * SPUtil and ShopCarUtil are singletons that outlive the test's application: leave them empty. What the
     * main looper still holds runs first: ButterKnife's clicks stay disabled for all until its posted re-enable.
     */
    @After
    public void clearAppState() {
        shadowOf(Looper.getMainLooper()).idle();
        SPUtil.getInstance().clearAll();
        ShopCarUtil.getInstance().clearShopCar();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The centre pixel of the picture that a RoundedImageView shows. */
    protected static int centreColour(ImageView view) {
        Bitmap picture = ((RoundedDrawable) view.getDrawable()).getSourceBitmap();
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    protected static void awaitToast(Activity activity, int stringId) {
        String text = activity.getString(stringId);
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent awaitStarted(Activity activity, Class<?> target) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(target.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Logs in through LoginActivity; true if MainActivity opened, false on the failure toast. */
    protected static boolean logsIn(String phone, String password) {
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_phone_num, phone);
        type(login, R.id.ed_password, password);
        click(login, R.id.tv_login);
        String failed = login.getString(R.string.login_login_failed);
        await(() -> login.isFinishing() || failed.equals(ShadowToast.getTextOfLatestToast()));
        if (login.isFinishing()) awaitStarted(login, MainActivity.class);
        return login.isFinishing();
    }
}
