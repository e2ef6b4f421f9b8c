/*
 * Loads the menu for the all-menu screen and keeps its selected counts in step with the shopping
 * cart held by ShopCarUtil. A category request (normal or pack) fills mCategory. getMenu then
 * fetches the dish list for the tapped type ("0" single, "1" combo, "2" buffet) the first time
 * that type is opened, and reuses the cached list after that. Every request reads shop id, token
 * and menu language from SPUtil, runs through RxSchedulers and is bound to the view until
 * ON_DESTROY. The response's res_code chooses between parsing, re-login and a network error. The
 * private update* methods rebuild dish and category counts from the cart, while the add and minus
 * handlers change them one step at a time and then ask the view to redraw. Categories must be
 * loaded before getMenu or any add or minus call, because those index mCategory by position.
 */
package com.soltavel.scanbee.ui.menu.allmenu;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Category;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNote;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.constant.DishType;
import com.soltavel.scanbee.constant.UrlConstant;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部菜品Presenter
 */
public class AllMenuPresenter extends BasePresenter<AllMenuActivity> implements AllMenuContract.IAllMenuPresenter{
    // 依次存储单点、套餐、自助的数据
    private List<Dish> mSingleMenu = new ArrayList<>();
    /**
     * Combo entries parsed from package_list. Like the other two dish lists, an empty list means
     * "not fetched yet" to getMenu and "nothing to sync" to the update methods.
     */
    private List<Dish> mComboMenu = new ArrayList<>();
    /**
     * Buffet entries parsed from _buffet_list. updateBuffetMenu also copies each entry's
     * previous-round count onto it from the cart.
     */
    private List<Dish> mBuffetMenu = new ArrayList<>();
    /**
     * Top-level categories in server order, each holding its child categories. Every
     * categoryFirstPosition argument in this class is an index into this list. The list is
     * appended to by both category parsers and is never cleared here.
     */
    private List<Category> mCategory = new ArrayList<>();

    /**
     * Package-private constructor, so only code in this package can create the presenter.
     */
    AllMenuPresenter(){}

    /**
     * Requests the normal (dine-in) category tree. On success it parses the tree and shows the
     * first top-level category with its children. On success it never calls hideLoading; only the
     * failure branches do.
     */
    @Override
    public void getMenuCategory() {
        // The loading state started here stays on through a successful category parse. It is only
        // hidden by the error branches or by a later show*Menu call.
        mView.showLoading();
        // 获取正常菜品分类
        RetrofitHelper.getInstance().getMenuService().getCategory(SPUtil.getInstance().getShopId(),SPUtil.getInstance().getToken(),SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject data) {
                        Log.e("获取正常菜品分类",data.toString());
                        // res_code 0 means success and is parsed, 8 sends the user to log in
                        // again, and any other value is shown as a network error. Note that
                        // res_code is read again for each comparison.
                        if (data.get("res_code").getAsInt() == 0){
                            // Gson's get returns null for a missing key, so an absent field makes
                            // the getAs* call throw. An empty category list makes get(0) throw
                            // too. The catch turns both cases into the same network-error display.
                            try {
                                analysisCategory(data);
                                if (mView != null){
                                    // The first top-level category and its children are passed as
                                    // the initial selection. This requires at least one category
                                    // in the response.
                                    mView.showCategory(mCategory,mCategory.get(0).getChildCategory());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mView != null){
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        }else if (data.get("res_code").getAsInt() == 8){
                            if (mView != null){
                                mView.hideLoading();
                                mView.reLogin();
                            }
                        }else {
                            if (mView != null){
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures that reach onError hide loading and show
                        // the error. The null check covers a view that has already detached.
                        if (mView != null){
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
     * 解析分类数据
     * @param data 分类数据
     */
    private void analysisCategory(JsonObject data){
        // 此处根据type字段来判断分类是单点（0）、套餐（1）、自助（2）
        JsonArray jsonArray = data.getAsJsonArray("data");
        // Builds one Category for each element of data. The top-level id is taken from the "type"
        // field, not from an id field. This makes the ids the strings "0", "1" and "2" that
        // updateSingleMenuCategory and the other two compare against String.valueOf of the
        // DishType constants.
        for (int i=0;i<jsonArray.size();i++){
            JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
            Category category = new Category();
            category.setId(jsonObject.get("type").getAsString());
            category.setCategoryName(jsonObject.get("name").getAsString());
            category.setSelectedNum(0);
            // 获取的是一级分类下的子分类
            JsonArray jsonArrays = jsonObject.getAsJsonArray("sons");
            List<Category> sonCategoryList = new ArrayList<>();
            // Every top-level element must carry a "sons" array. If it is missing, jsonArrays is
            // null and size() throws, which onNext reports as a network error.
            for (int j = 0;j < jsonArrays.size();j++){
                JsonObject object = jsonArrays.get(j).getAsJsonObject();
                Category sonCategory = new Category();
                // Child categories keep the server "id". addSingleDish, minusSingleDishFromCar and
                // getCategorySecondPosition later match this against a dish's categorySecondId.
                sonCategory.setId(object.get("id").getAsString());
                sonCategory.setCategoryName(object.get("name").getAsString());
                sonCategory.setSelectedNum(0);
                sonCategoryList.add(sonCategory);
            }
            category.setChildCategory(sonCategoryList);
            mCategory.add(category);
        }
        // Counts are seeded from the cart right after parsing, so a cart that already holds items
        // shows non-zero badges as soon as the categories appear.
        updateMenuCategory();
    }

    /**
     * 更新菜品分类，主要是根据购物车的数据更新分类的选中数量
     */
    private void updateSingleMenuCategory(){
        // Finds the index of the category whose id equals DISH_SINGLE. The last match wins. If no
        // category matches, the index stays 0, so the first category receives the single-dish
        // counts.
        int singleCategoryPosition = 0;
        for (int i = 0;i < mCategory.size();i++){
            if (mCategory.get(i).getId().equals(String.valueOf(DishType.DISH_SINGLE))){
                singleCategoryPosition = i;
            }
        }
        List<Dish> singleList = ShopCarUtil.getInstance().getSingleDishList();
        // 需要统计不同二级分类下的菜品数量
        List<Integer> countList = new ArrayList<>();
        // One zero slot for each child category of the single-dish category, e.g. four children
        // give [0,0,0,0].
        for (int i = 0; i< mCategory.get(singleCategoryPosition).getChildCategory().size(); i++){
            countList.add(0);
        }
        int total = 0;
        for (int i = 0;i < singleList.size();i++){
            total += singleList.get(i).getCount();
            // Each cart dish's categorySecondPosition is used directly as the slot index. With
            // four children, dish A ×2 at position 0 and dish B ×3 at position 2 give countList
            // [2,0,3,0] and total 5. A position outside the child list makes set throw
            // IndexOutOfBoundsException.
            int position = singleList.get(i).getCategorySecondPosition();
            countList.set(position,countList.get(position) + singleList.get(i).getCount());
        }
        mCategory.get(singleCategoryPosition).setSelectedNum(total);
        for (int j=0;j<countList.size();j++){
            mCategory.get(singleCategoryPosition).getChildCategory().get(j).setSelectedNum(countList.get(j));
        }
    }

    /**
     * Combo dishes have no child categories here. Only the top-level count is set, as the sum of
     * every combo cart entry's count, found by the same id search with fallback to index 0.
     */
    private void updateComboMenuCategory(){
        int comboCategoryPosition = 0;
        for (int i = 0;i < mCategory.size();i++){
            if (mCategory.get(i).getId().equals(String.valueOf(DishType.DISH_COMBO))){
                comboCategoryPosition = i;
            }
        }
        List<Dish> comboList = ShopCarUtil.getInstance().getComboItemList();
        int count = 0;
        for (int i = 0;i < comboList.size();i++){
            count += comboList.get(i).getCount();
        }
        mCategory.get(comboCategoryPosition).setSelectedNum(count);
    }

    /**
     * Same shape as the combo version, but over the cart's buffet item list and the DISH_BUFFET
     * category.
     */
    private void updateBuffetMenuCategory(){
        int buffetCategoryPosition = 0;
        for (int i = 0;i < mCategory.size();i++){
            if (mCategory.get(i).getId().equals(String.valueOf(DishType.DISH_BUFFET))){
                buffetCategoryPosition = i;
            }
        }
        List<Dish> buffetList = ShopCarUtil.getInstance().getBuffetItemList();
        int count = 0;
        for (int i =0;i< buffetList.size();i++){
            count += buffetList.get(i).getCount();
        }
        mCategory.get(buffetCategoryPosition).setSelectedNum(count);
    }

    /**
     * Each call writes the count of the category it found. When a type is missing from mCategory,
     * its search falls back to index 0. The later calls then overwrite the top-level count an
     * earlier call wrote there, so the order single, combo, buffet decides what index 0 ends up
     * showing.
     */
    private void updateMenuCategory(){
        updateSingleMenuCategory();
        updateComboMenuCategory();
        updateBuffetMenuCategory();
    }

    /**
     * Pack (takeaway) version of getMenuCategory. It uses a different endpoint and
     * analysisPackCategoryData, and its res_code handling and error paths are the same.
     */
    @Override
    public void getPackMenuCategory() {
        mView.showLoading();
        // 获取服务器返回的分类
        RetrofitHelper.getInstance().getMenuService().getPackCategory(SPUtil.getInstance().getShopId(),SPUtil.getInstance().getToken(),SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject data) {
                        Log.e("打包菜品分类",data.toString());
                        if (data.get("res_code").getAsInt() == 0){
                            try {
                                // Pack categories are appended to the same mCategory list that the
                                // normal category parser uses.
                                analysisPackCategoryData(data);
                                mView.showCategory(mCategory,mCategory.get(0).getChildCategory());
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mView != null){
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        }else if (data.get("res_code").getAsInt() == 8){
                            if (mView != null){
                                mView.hideLoading();
                                mView.reLogin();
                            }
                        }else {
                            if (mView != null){
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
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
     * 解析打包菜品分类
     * 一级分类按type存储，只有第一个一级分类解析其子分类
     */
    private void analysisPackCategoryData(JsonObject data){
        // Same top-level parsing as analysisCategory: the id comes from "type", and every element
        // needs a "sons" array. Child categories are built differently, as described below.
        JsonArray jsonArray = data.getAsJsonArray("data");
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
            Category category = new Category();
            category.setSelectedNum(0);
            category.setId(jsonObject.get("type").getAsString());
            category.setCategoryName(jsonObject.get("name").getAsString());
            JsonArray jsonArrays = jsonObject.getAsJsonArray("sons");
            List<Category> sonCategoryList = new ArrayList<>();
            // Only the first top-level category gets its children, read from category1_id and
            // category1_name. Every later category gets an empty child list, so opening one of
            // them passes an empty list to showCategorySecond.
            if (i == 0){
                for (int j = 0;j < jsonArrays.size();j++){
                    JsonObject jsonObjects = jsonArrays.get(j).getAsJsonObject();
                    Category sonCategory = new Category();
                    sonCategory.setId(jsonObjects.get("category1_id").getAsString());
                    sonCategory.setCategoryName(jsonObjects.get("category1_name").getAsString());
                    sonCategory.setSelectedNum(0);
                    sonCategoryList.add(sonCategory);
                }
            }
            category.setChildCategory(sonCategoryList);
            mCategory.add(category);
        }
        updateMenuCategory();
    }

    @Override
    public void getMenu(String type, int position) {
        // The type strings match the top-level ids set from the server's "type" field. Any other
        // value does nothing at all, not even a loading state or an error.
        switch (type){
            case "0":
                // An empty cached list triggers a fetch. If the server returns zero single dishes,
                // the list stays empty, so every later tap fetches again.
                if (mSingleMenu.isEmpty()){
                    // 如果该数据集为空，证明是第一次点击，则需要访问接口
                    getSingleMenu(position);
                }else {
                    // 不是第一次点击，直接显示不需要访问接口
                    showSingleMenu(position);
                }
                break;
            case "1":
                if (mComboMenu.isEmpty()){
                    getComboMenu(position);
                }else{
                    showComboMenu(position);
                }
                break;
            case "2":
                if (mBuffetMenu.isEmpty()){
                    getBuffetMenu(position);
                }else{
                    showBuffetMenu(position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the single-dish menu. Unlike getComboMenu and getBuffetMenu, this method does not
     * call showLoading itself. The parser calls showSingleMenu, which hides loading and draws the
     * list.
     */
    private void getSingleMenu(int position){
        RetrofitHelper.getInstance().getMenuService().getSingleMenu(SPUtil.getInstance().getShopId(),SPUtil.getInstance().getToken(),SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject data) {
                        Log.e("单点菜单",data.toString());
                        if (data.get("res_code").getAsInt() == 0){
                            try {
                                // The parser fills mSingleMenu and then calls showSingleMenu
                                // itself, so there is no separate show step here.
                                analysisSingleMenuData(data,position);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mView != null){
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        }else if (data.get("res_code").getAsInt() == 8){
                            if (mView != null){
                                mView.hideLoading();
                                mView.reLogin();
                            }
                        }else {
                            if (mView != null){
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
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
     * dish_list is an array of second-level categories, each with its dishes in "sons". The result
     * is flattened into mSingleMenu. For example, [{cate1_id "10", sons [a,b]}, {cate1_id "11",
     * sons [c]}] gives a and b with second position 0 and id "10", and c with position 1 and id
     * "11". The position i is later used as a slot in the category count lists, so it only lines
     * up when dish_list comes in the same order as that category's children.
     */
    private void analysisSingleMenuData(JsonObject data,int position){
        JsonObject dataObject = data.getAsJsonObject("data");
        JsonArray jsonArraySon = dataObject.getAsJsonArray("dish_list");
        for (int i = 0;i < jsonArraySon.size();i++){
            JsonObject jsonObject = jsonArraySon.get(i).getAsJsonObject();
            JsonArray jsonArrays = jsonObject.getAsJsonArray("sons");
            for (int j = 0;j < jsonArrays.size();j++){
                JsonObject jsonObjects = jsonArrays.get(j).getAsJsonObject();
                Dish dish = new Dish();
                dish.setDishId(jsonObjects.get("dish_id").getAsString());
                dish.setDishName(jsonObjects.get("dish_name").getAsString());
                dish.setDishType(DishType.DISH_SINGLE);
                // The tapped top-level index is stored on every single dish. updateSingleMenu
                // reads it back from the first dish to find the category to update.
                dish.setCategoryFirstPosition(position);
                // The first-level id is set to the type number, the same value the top-level
                // category id carries.
                dish.setCategoryFirstId(String.valueOf(DishType.DISH_SINGLE));
                // 分类名同样设置为类型的数字
                dish.setCategoryFirstName(String.valueOf(DishType.DISH_SINGLE));
                dish.setCategorySecondPosition(i);
                dish.setCategorySecondId(jsonObject.get("cate1_id").getAsString());
                dish.setCategorySecondName(jsonObject.get("cate1_name").getAsString());
                String introduction = jsonObjects.get("dish_introduction").getAsString();
                // An introduction equal to the text "Null" is stored as an empty string. Any other
                // value, including an empty one, is kept as it is.
                if ("Null".equals(introduction)){
                    dish.setDishIntroduction("");
                }else {
                    dish.setDishIntroduction(introduction);
                }
                dish.setDishPrice(jsonObjects.get("dish_price").getAsDouble());
                // The image URL is built by joining UrlConstant.PICTURE_PREFIX, the dish's image
                // path, PICTURE_PATTERN and PICTURE_LIST, in that order.
                dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX+jsonObjects.get("dish_img").getAsString()+ UrlConstant.PICTURE_PATTERN+UrlConstant.PICTURE_LIST);
                dish.setAvoidTaste(jsonObjects.get("avoid_taste").getAsString());
                // 获取该菜品包含的备注口味信息
                JsonArray noteJsonArray = jsonObjects.getAsJsonArray("taste_list");
                List<DishNote> noteList = new ArrayList<>();
                // taste_list may be absent. In that case the dish gets an empty note list, and
                // addSingleDishClick adds it straight to the cart instead of opening the note
                // dialog.
                if (noteJsonArray != null){
                    for (int k = 0;k < noteJsonArray.size();k++){
                        JsonObject jsonObject1 = noteJsonArray.get(k).getAsJsonObject();
                        DishNote dishNote = new DishNote();
                        dishNote.setNoteId(jsonObject1.get("cate1_id").getAsString());
                        dishNote.setNoteClass(jsonObject1.get("cate1_name").getAsString());
                        // A note group whose "type" is 1 allows several choices. Any other value
                        // marks the group as single choice.
                        dishNote.setMultiple(jsonObject1.get("type").getAsInt() == 1);
                        JsonArray noteItemJsonArray = jsonObject1.getAsJsonArray("sons");
                        List<DishNoteItem> noteItemList = new ArrayList<>();
                        // Unlike taste_list, each note group's "sons" array is required. A missing
                        // one throws, and the whole menu parse ends in a network error.
                        for (int l = 0;l < noteItemJsonArray.size();l++){
                            JsonObject jsonObject2 = noteItemJsonArray.get(l).getAsJsonObject();
                            DishNoteItem dishNoteItem = new DishNoteItem();
                            dishNoteItem.setNoteId(jsonObject2.get("id").getAsString());
                            dishNoteItem.setNoteName(jsonObject2.get("name").getAsString());
                            noteItemList.add(dishNoteItem);
                        }
                        dishNote.setDishNoteList(noteItemList);
                        noteList.add(dishNote);
                    }
                }
                // 将该菜品的备注口味配置到单点数据返回类中
                dish.setNoteList(noteList);
                mSingleMenu.add(dish);
            }
        }
        // Shows the list with the tapped position right after parsing. Dishes parsed before an
        // exception stay in mSingleMenu, so the next tap shows that partial list without fetching
        // again.
        showSingleMenu(position);
    }

    /**
     * updateSingleMenu runs first, so cart counts are written into the dishes and categories
     * before the view redraws them. The whole step is skipped if the view is gone.
     */
    private void showSingleMenu(int position){
        if (mView != null){
            updateSingleMenu();
            mView.hideLoading();
            mView.updateCategoryFirst();
            // The second-level strip shows the children of the tapped top-level category, and
            // position must be a valid index into mCategory.
            mView.showCategorySecond(mCategory.get(position).getChildCategory());
            mView.updateCategorySecond();
            mView.showMenu(mSingleMenu);
            // 刷新总数和总价
            mView.updateTotal(ShopCarUtil.getInstance().getTotalNum(),ShopCarUtil.getInstance().getTotalPrice());
        }
    }

    /**
     * Fetches the combo (package) list with the same response handling as the other menu requests.
     * It shows loading first.
     */
    private void getComboMenu(int position){
        mView.showLoading();
        RetrofitHelper.getInstance().getMenuService().getComboList(SPUtil.getInstance().getShopId(),SPUtil.getInstance().getToken(),SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject data) {
                        Log.e("套餐列表",data.toString());
                        if (data.get("res_code").getAsInt() == 0){
                            try {
                                // The parser fills mComboMenu and calls showComboMenu itself.
                                analysisComboListData(data,position);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mView != null){
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        }else if (data.get("res_code").getAsInt() == 8){
                            if (mView != null){
                                mView.hideLoading();
                                mView.reLogin();
                            }
                        }else {
                            if (mView != null){
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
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
     * Reads package_list and makes one Dish for each package, with no second-level data. Unlike
     * the single-dish parser, package_introduction is stored as it is, with no "Null" mapping.
     */
    private void analysisComboListData(JsonObject data,int position){
        JsonObject jsonObject = data.getAsJsonObject("data");
        JsonArray jsonArray = jsonObject.getAsJsonArray("package_list");
        for (int i = 0;i < jsonArray.size();i++){
            JsonObject jsonObjects = jsonArray.get(i).getAsJsonObject();
            Dish dish = new Dish();
            dish.setDishId(jsonObjects.get("package_id").getAsString());
            dish.setDishName(jsonObjects.get("package_name").getAsString());
            dish.setDishIntroduction(jsonObjects.get("package_introduction").getAsString());
            dish.setDishPrice(jsonObjects.get("package_price").getAsDouble());
            // The image URL uses the same prefix, pattern and list suffix as single dishes.
            dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX+jsonObjects.get("package_img").getAsString()+ UrlConstant.PICTURE_PATTERN+UrlConstant.PICTURE_LIST);
            dish.setDishType(DishType.DISH_COMBO);
            dish.setCategoryFirstPosition(position);
            dish.setCategoryFirstId(String.valueOf(DishType.DISH_COMBO));
            // 分类名同样设置为类型的数字
            dish.setCategoryFirstName(String.valueOf(DishType.DISH_COMBO));
            mComboMenu.add(dish);
        }
        showComboMenu(position);
    }

    /**
     * Same redraw order as showSingleMenu: cart counts are synced into mComboMenu first, then the
     * category strips, the list and the totals are refreshed.
     */
    private void showComboMenu(int position){
        if (mView != null){
            updateComboMenu();
            mView.hideLoading();
            mView.updateCategoryFirst();
            mView.showCategorySecond(mCategory.get(position).getChildCategory());
            mView.updateCategorySecond();
            mView.showMenu(mComboMenu);
            mView.updateTotal(ShopCarUtil.getInstance().getTotalNum(),ShopCarUtil.getInstance().getTotalPrice());
        }
    }

    /**
     * Fetches the buffet list. It shows loading first and parses through analysisBuffetListData.
     */
    private void getBuffetMenu(int position){
        mView.showLoading();
        RetrofitHelper.getInstance().getMenuService().getBuffetList(SPUtil.getInstance().getShopId(),SPUtil.getInstance().getToken(),SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject data) {
                        Log.e("自助列表",data.toString());
                        if (data.get("res_code").getAsInt() == 0){
                            try {
                                // The parser fills mBuffetMenu and calls showBuffetMenu itself.
                                analysisBuffetListData(data,position);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mView!= null){
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        }else if (data.get("res_code").getAsInt() == 8){
                            if (mView != null){
                                mView.hideLoading();
                                mView.reLogin();
                            }
                        }else {
                            if (mView != null){
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            mView.hideLoading();
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void analysisBuffetListData(JsonObject data,int position){
        JsonObject jsonObject = data.getAsJsonObject("data");
        // The array is read under the key "_buffet_list" with a leading underscore. It is read
        // through get, so a missing key throws a NullPointerException, which becomes a network
        // error.
        JsonArray jsonArray = jsonObject.get("_buffet_list").getAsJsonArray();
        for (int i = 0;i < jsonArray.size();i++){
            JsonObject jsonObjects = jsonArray.get(i).getAsJsonObject();
            Dish dish = new Dish();
            dish.setDishId(jsonObjects.get("buffet_id").getAsString());
            dish.setDishType(DishType.DISH_BUFFET);
            dish.setCategoryFirstPosition(position);
            dish.setDishName(jsonObjects.get("buffet_name").getAsString());
            dish.setCategoryFirstId(String.valueOf(DishType.DISH_BUFFET));
            dish.setCategoryFirstName(String.valueOf(DishType.DISH_BUFFET));
            // Like the combo parser, this stores the introduction as it is, with no "Null"
            // mapping.
            dish.setDishIntroduction(jsonObjects.get("buffet_introduction").getAsString());
            dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX+jsonObjects.get("buffet_img").getAsString()+ UrlConstant.PICTURE_PATTERN+UrlConstant.PICTURE_LIST);
            dish.setDishPrice(jsonObjects.get("buffet_price").getAsDouble());
            mBuffetMenu.add(dish);
        }
        showBuffetMenu(position);
    }

    private void showBuffetMenu(int position){
        if (mView != null){
            // updateBuffetMenu also copies each dish's previous-round count from the cart.
            // minusBuffetItemFromCar relies on that value.
            updateBuffetMenu();
            mView.hideLoading();
            mView.updateCategoryFirst();
            mView.showCategorySecond(mCategory.get(position).getChildCategory());
            mView.updateCategorySecond();
            mView.showMenu(mBuffetMenu);
            // The buffet screen gets its totals through updateBuffetTotal rather than updateTotal.
            // Both receive the same cart-wide number and price.
            mView.updateBuffetTotal(ShopCarUtil.getInstance().getTotalNum(),ShopCarUtil.getInstance().getTotalPrice());
        }
    }

    /**
     * A dish with at least one note group opens the note dialog. A dish with a null or empty note
     * list is added at once with no note. addSingleDishToCar runs the same add path once a note
     * has been chosen.
     */
    @Override
    public void addSingleDishClick(Dish dish,int categoryFirstPosition) {
        if (dish.getNoteList() != null && !dish.getNoteList().isEmpty()){
            // 如果该菜品有备注信息，则跳出备注口味选择对话框
            mView.showDishNote(dish);
        } else {
            // A dish without notes is stored with an empty note string and an empty selection
            // list.
            addSingleDish(dish,"", new ArrayList<DishNoteItem>(),categoryFirstPosition);
        }
    }

    /**
     * 将选好备注口味的单点菜品加入购物车
     * @param dish 菜品
     * @param selectedNote 选取的口味备注
     * @param selectedNoteList 选取的口味备注列表
     * @param categoryFirstPosition 菜品一级分类位置
     */
    @Override
    public void addSingleDishToCar(Dish dish, String selectedNote,List<DishNoteItem> selectedNoteList,int categoryFirstPosition) {
        // Same path as a dish without notes, but it carries the chosen note text and items into
        // addSingleDish.
        addSingleDish(dish,selectedNote,selectedNoteList,categoryFirstPosition);
    }

    /**
     * 从菜单中对单点菜品进行减一
     * @param dish 购物车菜品
     * @param categoryFirstPosition 菜品一级分类位置
     */
    @Override
    public void minusSingleDishFromCar(Dish dish, int categoryFirstPosition) {
        // A count of exactly 1 is always removed, even for a dish with notes. A higher count on a
        // dish with notes is refused, because the cart can hold several entries of that dish with
        // different notes and the menu cannot tell which one to drop. For example, a dish with
        // notes at count 3 shows showNotMinus, while a dish without notes at count 3 drops to 2.
        if (dish.getCount() == 1){
            // 减一之后为0，从购物车中移除该菜品并将计数清零
            ShopCarUtil.getInstance().minusSingleDishInMenu(dish);
            dish.setCount(0);
            // The top-level count and the one matching child category each go down by one,
            // mirroring addSingleDish. The view is then redrawn and the totals are read back from
            // the cart.
            mCategory.get(categoryFirstPosition).setSelectedNum(mCategory.get(categoryFirstPosition).getSelectedNum() - 1);
            for (Category category : mCategory.get(categoryFirstPosition).getChildCategory()){
                if (category.getId().equals(dish.getCategorySecondId())){
                    category.setSelectedNum(category.getSelectedNum() - 1);
                }
            }
            mView.updateCategoryFirst();
            mView.updateCategorySecond();
            mView.updateMenu();
            getTotal();
        }else if (dish.getNoteList() != null && !dish.getNoteList().isEmpty()){
            // 此处提示：需要到购物车中选择对应菜品口味备注进行减操作
            mView.showNotMinus();
        }else {
            // A dish without notes and a count above 1 is removed once from the cart, and its menu
            // count drops by one.
            ShopCarUtil.getInstance().minusSingleDishInMenu(dish);
            dish.setCount(dish.getCount() - 1);
            mCategory.get(categoryFirstPosition).setSelectedNum(mCategory.get(categoryFirstPosition).getSelectedNum() - 1);
            for (Category category : mCategory.get(categoryFirstPosition).getChildCategory()){
                if (category.getId().equals(dish.getCategorySecondId())){
                    category.setSelectedNum(category.getSelectedNum() - 1);
                }
            }
            mView.updateCategoryFirst();
            mView.updateCategorySecond();
            mView.updateMenu();
            getTotal();
        }
    }

    /**
     * 自助菜品加一并加入购物车
     */
    @Override
    public void addBuffetItemToCar(Dish dish,int categoryFirstPosition) {
        // Both the visible count and the buffet add counter go up by one before the dish is handed
        // to the cart. Only the top-level count changes, because buffet categories have no
        // children here. The totals go to the buffet total view.
        dish.setCount(dish.getCount() + 1);
        dish.setBuffetItemAddCount(dish.getBuffetItemAddCount() + 1);
        ShopCarUtil.getInstance().addBuffetItem(dish);
        mCategory.get(categoryFirstPosition).setSelectedNum(mCategory.get(categoryFirstPosition).getSelectedNum() + 1);
        mView.updateCategoryFirst();
        mView.updateMenu();
        getBuffetTotal();
    }

    /**
     * 自助菜品减一：超过上一轮数量时弹出清除对话框，否则提示不能低于上一轮
     */
    @Override
    public void minusBuffetItemFromCar(Dish dish,int categoryFirstPosition) {
        // Decreasing is only allowed while the count is above the previous-round count that
        // updateBuffetMenu copied from the cart. With a previous round of 2, a count of 3 opens
        // the clear dialog, and a count of 2 shows showNotLowerPrevious.
        if (dish.getCount() > dish.getPreviousRoundCount()){
            mView.showClearAllBuffetDishDialog(dish);
        }else {
            mView.showNotLowerPrevious();
        }
    }

    /**
     * 从购物车移除一份该自助菜品并更新计数，随后清空购物车中的自助菜品
     * @param dish 自助菜品
     * @param categoryFirstPosition 菜品一级分类位置
     */
    @Override
    public void clearAllBuffetDishFromCar(Dish dish,int categoryFirstPosition) {
        // Removes one unit from the cart, then brings the count and the add counter down together.
        // At a count of 1 both are reset to 0, not decremented.
        ShopCarUtil.getInstance().minusBuffetItem(dish);
        if (dish.getCount() == 1){
            dish.setCount(0);
            dish.setBuffetItemAddCount(0);
        }else {
            dish.setCount(dish.getCount() - 1);
            dish.setBuffetItemAddCount(dish.getBuffetItemAddCount() - 1);
        }
        mCategory.get(categoryFirstPosition).setSelectedNum(mCategory.get(categoryFirstPosition).getSelectedNum() - 1);
        mView.updateCategoryFirst();
        mView.updateMenu();
        getBuffetTotal();
        // The cart's buffet items are cleared last, after the view refresh and the getBuffetTotal
        // call. Those therefore reflect the cart before this clear.
        ShopCarUtil.getInstance().clearAllBuffetDish();
    }

    /**
     * 套餐数量加一并刷新分类和总计
     */
    @Override
    public void addComboItemToCar(int categoryFirstPosition,int position) {
        // position indexes mComboMenu. Only that in-memory entry's count and the top-level
        // category count change here. The totals are then read from ShopCarUtil as they stand.
        if (!mComboMenu.isEmpty()){
            mComboMenu.get(position).setCount(mComboMenu.get(position).getCount() + 1);
            mCategory.get(categoryFirstPosition).setSelectedNum(mCategory.get(categoryFirstPosition).getSelectedNum() + 1);
            mView.updateCategoryFirst();
            mView.updateMenu();
            getTotal();
        }
    }

    /**
     * 套餐减一，只有数量为1时才能直接移除
     */
    @Override
    public void minusComboItemFromCar(Dish dish,int categoryFirstPosition) {
        // A combo can only be removed from the menu at a count of 1. That removes it from the cart
        // and resets the count. Any other count shows showNotMinus.
        if (dish.getCount() == 1){
            ShopCarUtil.getInstance().minusComboItemInMenu(dish);
            dish.setCount(0);
            mCategory.get(categoryFirstPosition).setSelectedNum(mCategory.get(categoryFirstPosition).getSelectedNum() - 1);
            mView.updateCategoryFirst();
            mView.updateMenu();
            getTotal();
        }else{
            mView.showNotMinus();
        }
    }

    /**
     * 刷新已选分类数量以及列表选中数量
     */
    @Override
    public void updateAllMenuDataSet() {
        // 刷新列表数据集
        if (!mSingleMenu.isEmpty()){
            // Re-syncs every dish list that has been fetched from the current cart, skipping empty
            // ones, then refreshes both category strips, the list and both kinds of total. The
            // category strips and totals refresh even when no list has been loaded yet.
            updateSingleMenu();
        }
        if (!mBuffetMenu.isEmpty()){
            updateBuffetMenu();
        }
        if (!mComboMenu.isEmpty()){
            updateComboMenu();
        }
        // 刷新一级分类已选数量
        mView.updateCategoryFirst();
        // 刷新二级分类已选数量
        mView.updateCategorySecond();
        mView.updateMenu();
        mView.updateTotal(ShopCarUtil.getInstance().getTotalNum(),ShopCarUtil.getInstance().getTotalPrice());
        // Both total views receive the same cart totals, so whichever one is on screen is up to
        // date.
        mView.updateBuffetTotal(ShopCarUtil.getInstance().getTotalNum(),ShopCarUtil.getInstance().getTotalPrice());
    }

    /**
     * 刷新单点数据集选中数量
     */
    @Override
    public void updateSingleMenuDataSet() {
        // Does nothing, including any view refresh, until the single-dish list has been fetched.
        if (!mSingleMenu.isEmpty()){
            updateSingleMenu();
            mView.updateCategoryFirst();
            mView.updateCategorySecond();
            mView.updateMenu();
            mView.updateTotal(ShopCarUtil.getInstance().getTotalNum(),ShopCarUtil.getInstance().getTotalPrice());
        }
    }

    @Override
    public void getCategorySecondPosition(int categoryFirstPosition,int index) {
        // index is a position in mSingleMenu, and -1 means no dish. The loop finds the child
        // category of the given top-level category whose id equals that dish's second-level id,
        // and tells the view to check it. For example, a dish in category "11" with children
        // ["10","11"] checks position 1. The view is called once for each matching child.
        if (index != -1) {
            int categorySecondPosition = 0;
            for (int i = 0; i < mCategory.get(categoryFirstPosition).getChildCategory().size(); i++) {
                if (mSingleMenu.get(index).getCategorySecondId().equals(mCategory.get(categoryFirstPosition).getChildCategory().get(i).getId())) {
                    categorySecondPosition = i;
                    mView.updateCategorySecondCheckedStatus(categorySecondPosition);
                }
            }
        }
    }

    /**
     * 获取购物车总计菜品及总价，并调用View层进行刷新
     */
    private void getTotal(){
        // Reads the cart's item count and price and pushes them to the normal total view. The add
        // and minus handlers for single and combo dishes call this after changing counts.
        int totalNum = ShopCarUtil.getInstance().getTotalNum();
        double totalPrice = ShopCarUtil.getInstance().getTotalPrice();
        mView.updateTotal(totalNum,totalPrice);
    }

    /**
     * 获取购物车总计菜品及总价，并刷新自助总计
     */
    private void getBuffetTotal(){
        // Same as getTotal, but for the buffet total view. The buffet add and clear handlers use
        // it.
        int totalNum = ShopCarUtil.getInstance().getTotalNum();
        double totalPrice = ShopCarUtil.getInstance().getTotalPrice();
        mView.updateBuffetTotal(totalNum,totalPrice);
    }

    /**
     * 对存储单点菜品的数据集进行更新
     */
    private void updateSingleMenu(){
        // Every single dish carries the same first-level position, set from the tapped category at
        // parse time. The first dish's position therefore locates the category to update, with no
        // id search.
        if (!mSingleMenu.isEmpty()) {
            int singleCategoryPosition = mSingleMenu.get(0).getCategoryFirstPosition();
            // 获取已选菜品的数据集
            List<Dish> singleList = ShopCarUtil.getInstance().getSingleDishList();
            // 设置菜品的已选菜品数量并将其更新
            for (int i = 0; i < mSingleMenu.size(); i++) {
                // 标识当前菜品是否在购物车中存在，如果不存在就需要设置已选数量为0
                boolean isInCar = false;
                // 购物车中同一菜品可能有多项（不同备注口味），需累加计数
                int count = 0;
                // The cart can hold several entries for one dish id, each with a different note,
                // so their counts are added up. For example, dish 7 ×2 spicy and dish 7 ×1 mild
                // give a menu count of 3. A dish with no cart entry is set back to 0.
                for (int j = 0; j < singleList.size(); j++) {
                    if (mSingleMenu.get(i).getDishId().equals(singleList.get(j).getDishId())) {
                        count = count + singleList.get(j).getCount();
                        isInCar = true;
                    }
                }
                if (isInCar) {
                    // 只有该菜品在购物车中出现的时候该菜品的已选数量才大于0
                    mSingleMenu.get(i).setCount(count);
                } else {
                    mSingleMenu.get(i).setCount(0);
                }
            }

            // 设置分类
            List<Integer> countList = new ArrayList<>();
            // Rebuilds the top-level and child counts the same way updateSingleMenuCategory does.
            // Each cart entry's categorySecondPosition is a slot index, and the top-level total is
            // the sum of all counts.
            for (int i = 0; i < mCategory.get(singleCategoryPosition).getChildCategory().size(); i++) {
                countList.add(0);
            }
            int total = 0;
            for (int i = 0; i < singleList.size(); i++) {
                total += singleList.get(i).getCount();
                int position = singleList.get(i).getCategorySecondPosition();
                countList.set(position, countList.get(position) + singleList.get(i).getCount());
            }
            mCategory.get(singleCategoryPosition).setSelectedNum(total);
            for (int j = 0; j < countList.size(); j++) {
                mCategory.get(singleCategoryPosition).getChildCategory().get(j).setSelectedNum(countList.get(j));
            }
        }
    }

    /**
     * 对存储套餐菜品的数据集进行更新
     */
    private void updateComboMenu(){
        // Same sync for combos: each menu entry's count is the sum of matching cart entries, and
        // the category count is the sum of every combo cart entry.
        if (!mComboMenu.isEmpty()){
            int comboCategoryPosition = mComboMenu.get(0).getCategoryFirstPosition();
            List<Dish> comboList = ShopCarUtil.getInstance().getComboItemList();
            // 设置套餐数量
            for (int i = 0;i < mComboMenu.size();i++){
                boolean isInCar = false;
                int count = 0;
                for (int j = 0;j < comboList.size();j++){
                    if (mComboMenu.get(i).getDishId().equals(comboList.get(j).getDishId())){
                        isInCar = true;
                        count += comboList.get(j).getCount();
                    }
                }
                if (isInCar){
                    mComboMenu.get(i).setCount(count);
                }else{
                    mComboMenu.get(i).setCount(0);
                }
            }
            // 设置分类
            int count = 0;
            for (int i = 0;i < comboList.size();i++){
                count += comboList.get(i).getCount();
            }
            mCategory.get(comboCategoryPosition).setSelectedNum(count);
        }
    }

    /**
     * 对存储自助菜品的数据集进行更新
     */
    private void updateBuffetMenu(){
        if (!mBuffetMenu.isEmpty()){
            int buffetCategoryPosition = mBuffetMenu.get(0).getCategoryFirstPosition();
            List<Dish> buffetList = ShopCarUtil.getInstance().getBuffetItemList();
            for (int i = 0;i < mBuffetMenu.size();i++){
                boolean isInCar = false;
                int count = 0;
                for (int j = 0;j < buffetList.size();j++){
                    if (mBuffetMenu.get(i).getDishId().equals(buffetList.get(j).getDishId())){
                        isInCar = true;
                        count += buffetList.get(j).getCount();
                        // The previous-round count is copied from the matching cart entry. When
                        // several entries share a dish id, the last one wins. A dish with no cart
                        // entry keeps whatever previous-round value it already had.
                        mBuffetMenu.get(i).setPreviousRoundCount(buffetList.get(j).getPreviousRoundCount());
                    }
                }
                if (isInCar){
                    mBuffetMenu.get(i).setCount(count);
                }else{
                    mBuffetMenu.get(i).setCount(0);
                }
            }
            // 设置分类
            int count = 0;
            for (int i = 0;i < buffetList.size();i++){
                count += buffetList.get(i).getCount();
            }
            // The buffet category count is the sum of every buffet cart entry, including entries
            // that do not match a dish in mBuffetMenu.
            mCategory.get(buffetCategoryPosition).setSelectedNum(count);
        }
    }

    /**
     * 单点菜品加到购物车，并更新分类选中数量和总计
     */
    private void addSingleDish(Dish dish, String selectedNote, List<DishNoteItem> selectedNoteList, int categoryFirstPosition) {
        // The dish's note text and note list are replaced on every add, and then the dish is
        // handed to the cart. Counts rise by one on the dish, the top-level category and the
        // matching child category.
        dish.setCount(dish.getCount() + 1);
        dish.setSelectedNote(selectedNote);
        dish.setSelectedNoteList(selectedNoteList);
        ShopCarUtil.getInstance().addSingleDish(dish);
        // categoryFirstPosition is trusted as an index into mCategory. The child category is
        // matched by id, not by position, so a dish whose second id matches no child only raises
        // the top-level count.
        mCategory.get(categoryFirstPosition).setSelectedNum(mCategory.get(categoryFirstPosition).getSelectedNum() + 1);
        for (Category category : mCategory.get(categoryFirstPosition).getChildCategory()) {
            if (category.getId().equals(dish.getCategorySecondId())) {
                category.setSelectedNum(category.getSelectedNum() + 1);
            }
        }
        mView.updateCategoryFirst();
        mView.updateCategorySecond();
        mView.updateMenu();
        getTotal();
    }
}
