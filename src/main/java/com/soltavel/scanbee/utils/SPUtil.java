/*
 * Keeps one app-wide handle on the private "app_data" preferences file and reads and writes typed
 * values through it. init must run once with a Context before getInstance, which otherwise throws.
 * saveData and getData choose the typed put or get call from the runtime class of the value or
 * default, while the named save/get pairs each wrap one fixed key with its own default. Every
 * write builds an Editor and finishes with apply, so the in-memory values change at once and the
 * disk write happens in the background.
 */
package com.soltavel.scanbee.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds a single shared instance. Callers reach it only through getInstance after init, since the
 * constructor is private.
 */
public class SPUtil {
    /**
     * init and every accessor use this one file name, so a different name would open a new, empty
     * file and leave values stored under the old name unread.
     */
    private static final String FILE_NAME = "app_data";

    private static SPUtil instance;
    /**
     * Static, but assigned only in the constructor, so it stays null until init creates the
     * instance. Every instance method reads this shared field.
     */
    private static SharedPreferences mSharedPreferences;

    private SPUtil(Context context) {
        // MODE_PRIVATE makes the file readable only by this app's own user id.
        mSharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that concurrent first calls create only one instance. Once set, later calls,
     * even with another Context, leave the existing instance and preferences untouched.
     */
    public synchronized static void init(Context context) {
        if (instance == null) {
            instance = new SPUtil(context);
        }
    }

    /**
     * get instance
     *
     * @return a util instance
     */
    public static SPUtil getInstance() {
        // Any use of the helpers before init fails here at call time rather than with a null
        // preferences field.
        if (instance == null) {
            throw new RuntimeException("class should init!");
        }
        return instance;
    }

    /**
     * put preferences
     *
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     */

    public void saveData(String key, Object value) {
        // A null value throws NullPointerException here. Literals autobox, so saveData("k", 5)
        // gives "Integer" and putInt, while saveData("k", 5.0) gives "Double", falls to default,
        // and nothing is stored.
        String type = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        switch (type) {
            case "String":
                editor.putString(key, (String) value);
                break;
            case "Integer":
                editor.putInt(key, (Integer) value);
                break;
            case "Boolean":
                editor.putBoolean(key, (Boolean) value);
                break;
            case "Float":
                editor.putFloat(key, (Float) value);
                break;
            case "Long":
                editor.putLong(key, (Long) value);
                break;
            default:
        }
        // Runs even when the default branch put nothing, committing an empty edit.
        editor.apply();
    }


    /**
     * get preferences
     *
     * @param key      The name of the preference to retrieve
     * @param defValue Value to return if this preference does not exist
     * @return the preferences value if it exists, or defValue.
     * Throws ClassCastException if there is a preference with this name that is not of the default value's type
     */
    public Object getData(String key, Object defValue) {
        // A null defValue throws NullPointerException. The default must be the same boxed type
        // that was stored, e.g. an Integer -1 for a key written with putInt; a Double default hits
        // the default branch and returns null without reading the file. The Object result must be
        // cast by the caller, as in (Integer) getData("save_language", -1).
        String type = defValue.getClass().getSimpleName();
        switch (type) {
            case "String":
                return mSharedPreferences.getString(key, (String) defValue);
            case "Integer":
                return mSharedPreferences.getInt(key, (Integer) defValue);
            case "Boolean":
                return mSharedPreferences.getBoolean(key, (Boolean) defValue);
            case "Float":
                return mSharedPreferences.getFloat(key, (Float) defValue);
            case "Long":
                return mSharedPreferences.getLong(key, (Long) defValue);
            default:
                return null;
        }
    }

    public void saveCountryCode(String countryCode) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("countryCode", countryCode);
        editor.apply();

    }

    public String getCountryCode() {
        // Returns "86" when no country code has been saved.
        return mSharedPreferences.getString("countryCode", "86");
    }

    public void saveTransactionId(String transactionId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("transactionId", transactionId);
        editor.apply();

    }

    public String getTransactionId() {
        // Returns the string "0" when unset, so an absent id and a stored "0" read the same.
        return mSharedPreferences.getString("transactionId", "0");
    }

    public void savePackOutTradeNo(String outTradeNo) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("packOutTradeNo", outTradeNo);
        editor.apply();

    }

    public String getPackOutTradeNo() {
        // Same "0" default as the home trade number at 264, so callers cannot tell an unset value
        // from a stored "0".
        return mSharedPreferences.getString("packOutTradeNo", "0");
    }

    public void saveHomeOutTradeNo(String outTradeNo) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("homeOutTradeNo", outTradeNo);
        editor.apply();

    }

    public String getHomeOutTradeNo() {
        return mSharedPreferences.getString("homeOutTradeNo", "0");
    }

    public void savePackPersonPhone(String packPersonPhone) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("packPersonPhone", packPersonPhone);
        editor.apply();

    }

    public String getPackPersonPhone() {
        // Returns null when nothing is stored, so callers must check before using the string.
        return mSharedPreferences.getString("packPersonPhone", null);
    }

    public void savePackTime(String packTime) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("packTime", packTime);
        editor.apply();

    }

    public String getPackTime() {
        return mSharedPreferences.getString("packTime", null);
    }

    public void savePackPersonName(String packPersonName) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("packPersonName", packPersonName);
        editor.apply();

    }

    public String getPackPersonName() {
        return mSharedPreferences.getString("packPersonName", null);
    }

    public void savePersonNum(int personNum) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("personNum", personNum);
        editor.apply();

    }

    public int getPersonNum() {
        // Returns 0 when unset, the same as a stored count of zero.
        return mSharedPreferences.getInt("personNum", 0);
    }

    public void saveTableNum(String tableNum) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("tableNum", tableNum);
        editor.apply();

    }

    public String getTableNum() {
        // The table number is kept as a string and defaults to "0".
        return mSharedPreferences.getString("tableNum", "0");
    }

    public void saveShopId(String shopId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("shopId", shopId);
        editor.apply();

    }

    public String getShopId() {
        // The shop and user string getters from here on return null when their key is absent.
        return mSharedPreferences.getString("shopId", null);
    }

    public void saveShopName(String shopName) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("shopName", shopName);
        editor.apply();

    }

    public String getShopName() {
        return mSharedPreferences.getString("shopName", null);
    }

    public void saveUserId(String userId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("userId", userId);
        editor.apply();

    }

    public String getUserId() {
        return mSharedPreferences.getString("userId", null);
    }


    public void saveUserName(String userName) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("userName", userName);
        editor.apply();

    }

    public String getUserName() {
        return mSharedPreferences.getString("userName", null);
    }

    public void saveUserNickName(String userNickName) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("userNickName", userNickName);
        editor.apply();

    }

    public String getUserNickName() {
        return mSharedPreferences.getString("userNickName", null);
    }

    public void saveUserHeader(String userHeader) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("userHeader", userHeader);
        editor.apply();

    }

    public String getUserHeader() {
        return mSharedPreferences.getString("userHeader", null);
    }

    public void saveUserBirthday(String userBirthday) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("userBirthday", userBirthday);
        editor.apply();

    }

    public String getUserBirthday() {
        return mSharedPreferences.getString("userBirthday", null);
    }

    public void saveUserGender(int userGender) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("userGender", userGender);
        editor.apply();

    }

    public int getUserGender() {
        // Defaults to 0 when no gender has been saved.
        return mSharedPreferences.getInt("userGender", 0);
    }

    public void saveUserPhone(String userPhone) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("userPhone", userPhone);
        editor.apply();

    }

    public String getUserPhone() {
        return mSharedPreferences.getString("userPhone", null);
    }


    public void saveUserEmail(String userEmail) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("userEmail", userEmail);
        editor.apply();

    }

    public String getUserEmail() {
        return mSharedPreferences.getString("userEmail", null);
    }


    public void saveEmailBound(boolean emailBound) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The key "isEmailBound" is shared with isEmailBound(). Both sides must use the same
        // literal, or the read would always fall back to false.
        editor.putBoolean("isEmailBound", emailBound);
        editor.apply();
    }

    public boolean isEmailBound() {
        return mSharedPreferences.getBoolean("isEmailBound", false);
    }

    public void saveOrderId(String orderId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("orderId", orderId);
        editor.apply();

    }

    public String getOrderId() {
        return mSharedPreferences.getString("orderId", null);
    }


    public void saveToken(String token) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("token", token);
        editor.apply();

    }

    public String getToken() {
        // Returns null when no token is stored, for example after remove("token") or clearAll.
        return mSharedPreferences.getString("token", null);
    }


    public void setPack(boolean isPack) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("isPack", isPack);
        editor.apply();
    }

    public boolean isPack() {
        // The boolean flags isPack, isLogin and isAddOrder all read false until set to true.
        return mSharedPreferences.getBoolean("isPack", false);
    }

    public void setLogin(boolean isLogin) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("isLogin", isLogin);
        editor.apply();
    }

    public boolean isLogin() {
        return mSharedPreferences.getBoolean("isLogin", false);
    }

    public void setAddOrder(boolean isAddOrder) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("isAddOrder", isAddOrder);
        editor.apply();
    }

    public boolean isAddOrder() {
        return mSharedPreferences.getBoolean("isAddOrder", false);
    }

    public void saveMenuLanguage(String menuLanguage) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("menuLanguage", menuLanguage);
        editor.apply();
    }

    public String getMenuLanguage() {
        // Falls back to "fr-fr" when no menu language has been saved.
        return mSharedPreferences.getString("menuLanguage", "fr-fr");
    }

    public void setFirstStart(boolean isFirstStart) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("firstStart", isFirstStart);
        editor.apply();
    }

    public boolean isFirstStart() {
        // Defaults to true, so a fresh or cleared file reports a first start until
        // setFirstStart(false) is called.
        return mSharedPreferences.getBoolean("firstStart", true);
    }

    public void saveCurrentRound(int currentRound) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("currentRound", currentRound);
        editor.apply();
    }

    public int getCurrentRound() {
        // Defaults to 0 when no round has been saved.
        return mSharedPreferences.getInt("currentRound", 0);
    }

    public void saveSystemLanguage(String lang) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("systemLanguage", lang);
        editor.apply();
    }

    public String getSystemLanguage() {
        // Returns null until a system language string is saved.
        return mSharedPreferences.getString("systemLanguage", null);
    }

    public void showingTopToast(boolean isShowing) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Writes the same key that getShowingTopToast reads. That getter defaults to false.
        editor.putBoolean("showingTopToast", isShowing);
        editor.apply();
    }

    public boolean getShowingTopToast() {
        return mSharedPreferences.getBoolean("showingTopToast", false);
    }


    public boolean getPushStatus() {
        // Reads the key that savePushStatus writes and returns false until a status is saved.
        return mSharedPreferences.getBoolean("pushStatus", false);
    }

    public void savePushStatus(boolean status) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("pushStatus", status);
        editor.apply();
    }

    /**
     * remove the key and value
     *
     * @param key The name of the preference to remove
     */
    public void remove(String key) {
        // After removal, the matching typed getter returns its own default, e.g. getCountryCode
        // gives "86" again.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * remove all values
     */
    public void clearAll() {
        // clear is applied before any puts in the same editor, so this empties the whole file,
        // including "save_language" and login state.
        mSharedPreferences.edit().clear().apply();
        // apply has already changed the in-memory map, so getAll here reflects the cleared state
        // even before the disk write finishes.
        System.out.println("存储的数据" + mSharedPreferences.getAll().toString());
    }

}
