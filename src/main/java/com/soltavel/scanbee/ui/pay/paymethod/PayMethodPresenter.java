/*
 * Runs the payment screen's requests: it asks the backend either for a payment page URL or for
 * WeChat app-pay parameters, then passes the result to the view or on to the WeChat SDK. Most
 * request methods call showLoading, send a Retrofit call through RxSchedulers, and bind it to the
 * activity lifecycle so it stops at ON_DESTROY. In onNext they accept the reply only when res_code
 * is 0; other codes and stream errors end in hideLoading plus showNetError. Values the later steps
 * need, such as transaction ids and out-trade numbers, are written into SPUtil. The view held in
 * mView must be attached before any method that calls showLoading, because that call uses it
 * directly.
 */
package com.soltavel.scanbee.ui.pay.paymethod;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.HttpUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for PayMethodActivity. There are three groups of flows: URL flows that hand a payment
 * link to the view, WeChat flows that sign the app-pay request on the device, and EE flows that
 * use a signature already computed by the server.
 */
public class PayMethodPresenter extends BasePresenter<PayMethodActivity> implements PayMethodContract.Presenter {

    /**
     * Used only to create the IWXAPI instance in each WeChat path, so it must be a context the
     * WeChat SDK accepts.
     */
    private Context mContext;

    /**
     * Only stores the context; the view is attached later through BasePresenter.
     */
    public PayMethodPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getPackOrderPayUrl(String orderId) {
        Log.e("开始支付", "开始支付");
        mView.showLoading();
        // The two compose steps run the call off the main thread and cancel it when the activity
        // reaches ON_DESTROY, so the callbacks below do not fire after the activity is destroyed.
        RetrofitHelper.getInstance().getPayService().toPay(orderId, SPUtil.getInstance().getUserId(),
                SPUtil.getInstance().getShopId(), ShopCarUtil.getInstance().getTotalPrice() * 100.0,
                ShopCarUtil.getInstance().getTotalPrice() * 100.0)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject object) {
                        Log.e("获取支付Url", object.toString());
                        // res_code 0 marks success and is the only case in which the data object
                        // is read; any other code is reported to the view as a network error.
                        if (object.get("res_code").getAsInt() == 0) {
                            // Reading data, url and flag throws if a field is missing or has the
                            // wrong type. The catch only prints the stack trace, so the view gets
                            // no callback in that case.
                            try {
                                JsonObject dataObject = object.getAsJsonObject("data");
                                String url = dataObject.get("url").getAsString();
                                boolean flag = dataObject.get("flag").getAsBoolean();
                                // Even with res_code 0, the URL is passed on only when the
                                // server's flag is true; a false flag is shown as a network error.
                                if (mView != null && flag) {
                                    mView.hideLoading();
                                    mView.getPayUrlSuccess(url);
                                } else if (mView != null) {
                                    mView.showNetError();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void getHomeOrderPayUrl(Order order) {
        // Multiplying by 100 does not change the sign, so this is the same as checking for a
        // positive online amount: 0.01 gives 1.0 and passes, while 0 or a negative amount returns
        // without loading, saving or any request.
        if (order.getOnLinePayNum() * 100 > 0.0) {
            // The paid dishes and the cleared pack flag are stored before the request is sent, so
            // they stay set whether or not the request succeeds.
            ShopCarUtil.getInstance().savePaidDishList(order.getDishList());
            SPUtil.getInstance().setPack(false);
            mView.showLoading();
            Log.e("开始支付", "开始支付");
            // Like the pack flow, the amount is scaled by 100 and sent twice; an online amount of
            // 23.5 becomes 2350.0.
            RetrofitHelper.getInstance().getPayService().toPay(order.getOrderId(), SPUtil.getInstance().getUserId(),
                    SPUtil.getInstance().getShopId(), order.getOnLinePayNum() * 100.0,
                    order.getOnLinePayNum() * 100.0)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonObject object) {
                            Log.e("获取支付", object.toString());
                            // The same res_code and flag rules as the pack flow apply, but here
                            // the field reads are not inside a try block.
                            if (object.get("res_code").getAsInt() == 0) {
                                JsonObject dataObject = object.getAsJsonObject("data");
                                String url = dataObject.get("url").getAsString();
                                boolean flag = dataObject.get("flag").getAsBoolean();
                                if (mView != null && flag) {
                                    mView.hideLoading();
                                    mView.getPayUrlSuccess(url);
                                } else if (mView != null) {
                                    mView.showNetError();
                                }
                            } else {
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Gets WeChat prepay data for an existing trade number and builds and signs the app-pay
     * request on the device. onLinePayNum is sent exactly as the caller gives it, with no scaling.
     */
    public void getWxPayParam(String outTradeNo, String onLinePayNum) {
        mView.showLoading();
        RetrofitHelper.getInstance().getPayService().getWxPayParam(outTradeNo, SPUtil.getInstance().getUserId(),
                SPUtil.getInstance().getShopId(), onLinePayNum)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject object) {
                        Log.e("获取微信SDK支付参数", object.toString());
                        // On success the data object must contain transactionid, appkey, appid,
                        // mchid, prepayid and nonce_str; a missing one throws into the catch below
                        // before any payment request is sent.
                        if (object.get("res_code").getAsInt() == 0) {
                            try {
                                JsonObject dataObject = object.getAsJsonObject("data");
                                String transactionId = dataObject.get("transactionid").getAsString();
                                // The transaction id is saved before signing, so it is stored even
                                // if a later step throws.
                                SPUtil.getInstance().saveTransactionId(transactionId);
                                String key = dataObject.get("appkey").getAsString();
                                String appId = dataObject.get("appid").getAsString();
                                String partnerId = dataObject.get("mchid").getAsString();
                                String prepayId = dataObject.get("prepayid").getAsString();
                                String nonceStr = dataObject.get("nonce_str").getAsString();
                                // Converts milliseconds to whole seconds by integer division;
                                // 1234567 ms becomes "1234". The same string goes into the
                                // signature and into the request, so the two always agree.
                                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                                // The signed string lists the fields in ascending key order
                                // (appid, noncestr, package, partnerid, prepayid, timestamp) with
                                // the merchant key appended last. Each value must match exactly
                                // what is put into PayReq below, so a change to any field has to
                                // be made in both places.
                                String signStr = "appid=" + appId
                                        + "&noncestr=" + nonceStr
                                        + "&package=Sign=WXPay"
                                        + "&partnerid=" + partnerId
                                        + "&prepayid=" + prepayId
                                        + "&timestamp=" + timeStamp
                                        + "&key=" + key;
                                // generateMD5 returns lowercase hex, so upper-casing turns it into
                                // the 32-character uppercase form that is placed in req.sign.
                                String sign = generateMD5(signStr).toUpperCase();
                                Log.e("appId", appId);
                                Log.e("partnerId", partnerId);
                                Log.e("prepayId", prepayId);
                                Log.e("packageValue", "Sign=WXPay");
                                Log.e("nonceStr", nonceStr);
                                Log.e("timeStamp", timeStamp);
                                Log.e("sign", sign);
                                // The API is created without an app id and then registered with
                                // the one from the server before the request is sent.
                                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                                api.registerApp(appId);
                                PayReq req = new PayReq();
                                req.appId = appId;
                                req.partnerId = partnerId;
                                req.prepayId = prepayId;
                                // This value must stay the same as the package entry in signStr,
                                // or the signature no longer covers what is sent.
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = nonceStr;
                                req.timeStamp = timeStamp;
                                req.sign = sign;
                                // Passes the request to the WeChat SDK; the payment result is not
                                // reported back to this method.
                                api.sendReq(req);
                                // Called without a null check, unlike the error branches.
                                mView.hideLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Order-based version of the device-signed WeChat flow. It uses the same positive-amount
     * check, saves the paid dish list and clears the pack flag first.
     */
    public void getWxPayParam(Order order) {
        if (order.getOnLinePayNum() * 100 > 0.0) {
            ShopCarUtil.getInstance().savePaidDishList(order.getDishList());
            SPUtil.getInstance().setPack(false);
            mView.showLoading();
            // The log shows the amount multiplied by 100, but the request below sends the plain
            // amount; for example, 12.5 is logged as 1250.0 and sent as "12.5".
            Log.e("getWxPayParam", order.getOrderId() + "  " + String.valueOf(order.getOnLinePayNum() * 100.0) + "  " +
                    SPUtil.getInstance().getUserId() + "  " + SPUtil.getInstance().getShopId());
            RetrofitHelper.getInstance().getPayService().getWxPayParam(order.getOrderId(), SPUtil.getInstance().getUserId(),
                    SPUtil.getInstance().getShopId(), String.valueOf(order.getOnLinePayNum()))
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonObject object) {
                            Log.e("获取微信SDK支付参数", object.toString());
                            if (object.get("res_code").getAsInt() == 0) {
                                try {
                                    JsonObject dataObject = object.getAsJsonObject("data");
                                    // From here on the steps match the two-argument overload: save
                                    // the transaction id, build the sorted string, hash it with
                                    // MD5, upper-case the result and send the PayReq.
                                    String transactionId = dataObject.get("transactionid").getAsString();
                                    SPUtil.getInstance().saveTransactionId(transactionId);
                                    String key = dataObject.get("appkey").getAsString();
                                    String appId = dataObject.get("appid").getAsString();
                                    String partnerId = dataObject.get("mchid").getAsString();
                                    String prepayId = dataObject.get("prepayid").getAsString();
                                    String nonceStr = dataObject.get("nonce_str").getAsString();
                                    String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                                    // The field order and the trailing key must stay aligned with
                                    // the PayReq fields set below.
                                    String signStr = "appid=" + appId
                                            + "&noncestr=" + nonceStr
                                            + "&package=Sign=WXPay"
                                            + "&partnerid=" + partnerId
                                            + "&prepayid=" + prepayId
                                            + "&timestamp=" + timeStamp
                                            + "&key=" + key;
                                    String sign = generateMD5(signStr).toUpperCase();
                                    Log.e("sign", sign);
                                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                                    api.registerApp(appId);
                                    PayReq req = new PayReq();
                                    req.appId = appId;
                                    req.partnerId = partnerId;
                                    req.prepayId = prepayId;
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = nonceStr;
                                    req.timeStamp = timeStamp;
                                    req.sign = sign;
                                    api.sendReq(req);
                                    mView.hideLoading();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void getWXPay() {
        String sid = "107";
        // A fresh 32-character random id is created for each call and goes into both the signature
        // and the form.
        String cid = generateCid();
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature input joins sid, cid and the seconds timestamp with "|" and then a fixed
        // secret. SHA1 returns it as 40 lowercase hex characters.
        String sha1Str = sid + "|" + cid + "|" + timeStamp + "|YOUR_SILKPAY_SECRET";
        String sign = SHA1(sha1Str);
        Log.e("cid", cid);
        Log.e("timeStamp", timeStamp);
        Log.e("sign", sign);
        // The form fields repeat the same sid, cid and timestamp used in the signature, so
        // changing one of them requires changing sha1Str as well.
        HttpUtil.sendOkHttpPostRequest("https://sandbox.silkpay.fr/silkpay/app/wechat/wap", new FormBody.Builder()
                        .add("signature", sign)
                        .add("cid", cid)
                        .add("sid", sid)
                        .add("uid", "122")
                        .add("timestamp", timeStamp)
                        .add("amount", "0.01")
                        .add("currency", "EUR")
                        .add("Ip", "203.0.113.10")
                        .add("notify_url", "http://203.0.113.20:4321/v1/pay/CallBack/")
                        .build(),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The response body can be read only once, so it is kept as a string for
                        // both the log and the parsing below.
                        String responseBody = response.body().string();
                        Log.e("responseBody", responseBody);
                        try {
                            // This gateway returns a flat JSON object, not the res_code and data
                            // wrapper used by the Retrofit replies. A missing field throws
                            // JSONException, which is caught and printed.
                            JSONObject jsonObject = new JSONObject(responseBody);
                            String transactionId = jsonObject.getString("transactionid");
                            SPUtil.getInstance().saveTransactionId(transactionId);
                            String appId = jsonObject.getString("appid");
                            String partnerId = jsonObject.getString("mchid");
                            String prepayId = jsonObject.getString("prepayid");
                            // Here the nonce is created on the device with generateCid, unlike the
                            // other flows, which take it from the server. The same value is used
                            // in the signed string and in req.nonceStr.
                            String nonceStr = generateCid();
                            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                            String signStr = "appid=" + appId
                                    + "&noncestr=" + nonceStr
                                    + "&package=Sign=WXPay"
                                    + "&partnerid=" + partnerId
                                    + "&prepayid=" + prepayId
                                    + "&timestamp=" + timeStamp
                                    + "&key=" + jsonObject.getString("appkey");
                            String sign = generateMD5(signStr).toUpperCase();
                            Log.e("sign", sign);
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                            api.registerApp(appId);
                            PayReq req = new PayReq();
                            req.appId = appId;
                            req.partnerId = partnerId;
                            req.prepayId = prepayId;
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = nonceStr;
                            req.timeStamp = timeStamp;
                            req.sign = sign;
                            api.sendReq(req);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 32 random characters from [0-9a-z]
    private String generateCid() {
        // Each of the 32 positions is filled on its own, so characters can repeat. The output
        // length is always 32.
        char[] str = new char[32];
        Random random = new Random();
        for (int i = 0; i < str.length; i++) {
            // nextInt(36) returns a value from 0 to 35, which covers 10 digits and 26 letters.
            int temp = random.nextInt(36);
            if (temp >= 0 && temp <= 9) {
                // Values 0 to 9 map to '0' to '9'; for example, 7 becomes '7'.
                str[i] = (char) (temp + '0');
            } else {
                // Values 10 to 35 map to 'a' to 'z'; for example, 12 becomes 12 + 'a' - 10, which
                // is 'c'.
                str[i] = (char) (temp + 'a' - 10);
            }
        }
        return new String(str);
    }

    /**
     * Hashes the UTF-8 bytes of str with SHA-1 and returns 40 lowercase hex characters, two for
     * each of the 20 digest bytes.
     */
    private String SHA1(String str) {
        MessageDigest sha1 = null;
        try {
            sha1 = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Starts as an empty array so that buf is never null when it reaches update, even if
        // encoding fails.
        byte[] buf = new byte[0];
        try {
            buf = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sha1.update(buf, 0, buf.length);
        buf = sha1.digest();
        // byteArrayToHex produces uppercase letters, so the result is lowered on the next line.
        String sBuf = byteArrayToHex(buf);
        return sBuf.toLowerCase();
    }

    /**
     * Turns each byte into two uppercase hex characters, high nibble first, so the output is
     * always twice as long as the input.
     */
    private String byteArrayToHex(byte[] byteArray) {
        char[] hexDigits = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
                'F'};
        // Two characters per byte; an empty input gives an empty string.
        char[] resultCharArray = new char[byteArray.length * 2];
        int index = 0;
        for (byte b : byteArray) {
            // The byte is widened to int with sign extension, so the mask is needed to keep only
            // the high nibble. For example, byte 0xAF (-81) shifted right by 4 and masked with 0xf
            // gives 0xA, which is 'A'.
            resultCharArray[index++] = hexDigits[b >>> 4 & 0xf];
            // The low nibble needs no shift; for 0xAF, masking with 0xf gives 0xF, which is 'F'.
            resultCharArray[index++] = hexDigits[b & 0xf];
        }
        return new String(resultCharArray);
    }

    /**
     * Hashes the UTF-8 bytes of str with MD5 and returns 32 lowercase hex characters. Callers
     * upper-case the result for WeChat signatures.
     */
    private String generateMD5(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // reset clears the digest before use; the instance has just been created, so its state
            // starts empty anyway.
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Masking with 0xFF turns a signed byte into 0 to 255 (byte -1 becomes 255, written
            // "ff"). Values below 16 give only one hex digit, so a '0' is added in front: 0x0A
            // becomes "0a". This keeps every byte at exactly two characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.toString();
    }

    /**
     * Uses a parameterless test endpoint. The server returns prepay data that is already signed,
     * so nothing is hashed on the device.
     */
    public void getEEWxPayParam() {
        mView.showLoading();
        RetrofitHelper.getInstance().getPayService().getEEWxPayParamTest()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject object) {
                        Log.e("获取微信SDK支付EE参数", object.toString());
                        // On success the data object must contain an xml object with
                        // transaction_id and a pay_info object with appid, partnerid, prepayid,
                        // noncestr, timestamp and sign.
                        if (object.get("res_code").getAsInt() == 0) {
                            try {
                                JsonObject dataObject = object.getAsJsonObject("data");
                                JsonObject xmlObject = dataObject.getAsJsonObject("xml");
                                JsonObject payInfoObject = dataObject.getAsJsonObject("pay_info");
                                // The transaction id comes from the xml part and is saved before
                                // the PayReq is built.
                                String transactionId = xmlObject.get("transaction_id").getAsString();
                                SPUtil.getInstance().saveTransactionId(transactionId);
                                String appId = payInfoObject.get("appid").getAsString();
                                String partnerId = payInfoObject.get("partnerid").getAsString();
                                String prepayId = payInfoObject.get("prepayid").getAsString();
                                String nonceStr = payInfoObject.get("noncestr").getAsString();
                                // The timestamp comes from the server rather than the device
                                // clock, because the server's sign was computed over it. The
                                // fields must be passed on unchanged.
                                String timeStamp = payInfoObject.get("timestamp").getAsString();
                                String sign = payInfoObject.get("sign").getAsString();
                                Log.e("appId", appId);
                                Log.e("partnerId", partnerId);
                                Log.e("prepayId", prepayId);
                                Log.e("packageValue", "Sign=WXPay");
                                Log.e("nonceStr", nonceStr);
                                Log.e("timeStamp", timeStamp);
                                Log.e("sign", sign);
                                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                                api.registerApp(appId);
                                PayReq req = new PayReq();
                                req.appId = appId;
                                req.partnerId = partnerId;
                                req.prepayId = prepayId;
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = nonceStr;
                                req.timeStamp = timeStamp;
                                req.sign = sign;
                                api.sendReq(req);
                                mView.hideLoading();
                            } catch (Exception e) {
                                Log.e("Exception", "Exception Exception Exception");
                                e.printStackTrace();
                                mView.hideLoading();
                            }
                        } else {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Pack-order version of the server-signed flow. totalFee is sent as the caller gives it, and
     * the trade number is stored instead of a transaction id.
     */
    public void getPackEEWxPayParam(String packOutTradeNo, String totalFee) {
        mView.showLoading();
        Log.e("orderId", packOutTradeNo);
        Log.e("userId", SPUtil.getInstance().getUserId());
        Log.e("shopId", SPUtil.getInstance().getShopId());
        RetrofitHelper.getInstance().getPayService().getEEWxPayParam(packOutTradeNo,
                SPUtil.getInstance().getUserId(), SPUtil.getInstance().getShopId(), totalFee)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject object) {
                        Log.e("获取微信支付EE参数", object.toString());
                        if (object.get("res_code").getAsInt() == 0) {
                            try {
                                JsonObject dataObject = object.getAsJsonObject("data");
                                JsonObject xmlObject = dataObject.getAsJsonObject("xml");
                                JsonObject payInfoObject = dataObject.getAsJsonObject("pay_info");
                                String out_trade_no = xmlObject.get("out_trade_no").getAsString();
                                // out_trade_no from the xml part is saved as the pack trade
                                // number; this flow does not call saveTransactionId.
                                SPUtil.getInstance().savePackOutTradeNo(out_trade_no);
                                Log.e("packOutTradeNo", out_trade_no);
                                String appId = payInfoObject.get("appid").getAsString();
                                String partnerId = payInfoObject.get("partnerid").getAsString();
                                String prepayId = payInfoObject.get("prepayid").getAsString();
                                String nonceStr = payInfoObject.get("noncestr").getAsString();
                                String timeStamp = payInfoObject.get("timestamp").getAsString();
                                // Every PayReq field below comes straight from pay_info, so the
                                // server's sign stays valid only while none of them is changed
                                // here.
                                String sign = payInfoObject.get("sign").getAsString();

                                //微信支付
                                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                                api.registerApp(appId);
                                PayReq req = new PayReq();
                                req.appId = appId;
                                req.partnerId = partnerId;
                                req.prepayId = prepayId;
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = nonceStr;
                                req.timeStamp = timeStamp;
                                req.sign = sign;
                                api.sendReq(req);
                                mView.hideLoading();
                            } catch (Exception e) {
                                Log.e("Exception", "Exception Exception Exception");
                                e.printStackTrace();
                                mView.hideLoading();
                            }
                        } else {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Home-order version of the server-signed flow. It uses the same positive-amount check,
     * dish-list save and pack-flag reset as the other Order-based methods.
     */
    public void getHomeEEWxPayParam(Order order) {
        if (order.getOnLinePayNum() * 100 > 0.0) {
            ShopCarUtil.getInstance().savePaidDishList(order.getDishList());
            SPUtil.getInstance().setPack(false);
            mView.showLoading();
            Log.e("getWxPayParam", order.getOrderId() + "  " + String.valueOf(order.getOnLinePayNum() * 100.0) + "  " +
                    SPUtil.getInstance().getUserId() + "  " + SPUtil.getInstance().getShopId());
            // The plain online amount is sent as a string (12.5 becomes "12.5"), while the log
            // above shows it multiplied by 100.
            RetrofitHelper.getInstance().getPayService().getEEWxPayParam(order.getOrderId(), SPUtil.getInstance().getUserId(),
                    SPUtil.getInstance().getShopId(), String.valueOf(order.getOnLinePayNum()))
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonObject object) {
                            Log.e("获取微信支付EE参数", object.toString());
                            if (object.get("res_code").getAsInt() == 0) {
                                try {
                                    JsonObject dataObject = object.getAsJsonObject("data");
                                    JsonObject xmlObject = dataObject.getAsJsonObject("xml");
                                    JsonObject payInfoObject = dataObject.getAsJsonObject("pay_info");
                                    String out_trade_no = xmlObject.get("out_trade_no").getAsString();
                                    // The trade number is stored as the home out-trade number,
                                    // separate from the pack one, so the two flows do not
                                    // overwrite each other's value.
                                    SPUtil.getInstance().saveHomeOutTradeNo(out_trade_no);
                                    String appId = payInfoObject.get("appid").getAsString();
                                    String partnerId = payInfoObject.get("partnerid").getAsString();
                                    String prepayId = payInfoObject.get("prepayid").getAsString();
                                    String nonceStr = payInfoObject.get("noncestr").getAsString();
                                    String timeStamp = payInfoObject.get("timestamp").getAsString();
                                    String sign = payInfoObject.get("sign").getAsString();
                                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                                    api.registerApp(appId);
                                    PayReq req = new PayReq();
                                    req.appId = appId;
                                    req.partnerId = partnerId;
                                    req.prepayId = prepayId;
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = nonceStr;
                                    req.timeStamp = timeStamp;
                                    req.sign = sign;
                                    api.sendReq(req);
                                    // Reached only after sendReq returns without throwing; any
                                    // parsing error goes to the catch, which hides the loading
                                    // indicator without showing an error.
                                    mView.hideLoading();
                                } catch (Exception e) {
                                    Log.e("Exception", "Exception Exception Exception");
                                    e.printStackTrace();
                                    mView.hideLoading();
                                }
                            } else {
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
