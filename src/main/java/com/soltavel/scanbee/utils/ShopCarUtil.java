/*
 * Keeps the in-memory order cart in one shared instance, created on first use, with four lists:
 * single dishes, buffet dishes, combo entries and buffet entries, plus a list of paid dishes. The
 * add methods copy each incoming Dish into a list, or merge it into an entry whose key matches by
 * raising that entry's count. The minus methods lower a count, and they drop the entry when the
 * count was 1. Totals, a combined display list and Gson JSON strings for submission are all read
 * from these same lists, so they reflect every earlier add and minus.
 * setPreviousRoundBuffetItemList and savePaidDishList replace the buffet-entry list and the paid
 * list as a whole.
 */
package com.soltavel.scanbee.utils;

import android.util.Log;

import com.soltavel.scanbee.bean.CommitAddBuffetItem;
import com.soltavel.scanbee.bean.CommitBuffetDish;
import com.soltavel.scanbee.bean.CommitBuffetItem;
import com.soltavel.scanbee.bean.CommitCombo;
import com.soltavel.scanbee.bean.CommitDish;
import com.soltavel.scanbee.bean.CommitPaidBuffet;
import com.soltavel.scanbee.bean.CommitPaidCombo;
import com.soltavel.scanbee.bean.CommitPaidSingleDish;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.bean.SelectedCombo;
import com.soltavel.scanbee.constant.DishType;
import com.soltavel.scanbee.constant.ShowDishType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：购物车
 */

public class ShopCarUtil {
    /**
     * Lazily set by getInstance; once set it is never replaced, so every caller shares the same
     * cart state.
     */
    private static ShopCarUtil mInstance;

    /**
     * Entries are copies made by addSingleDish, with at most one per dish id plus selected-note
     * pair; count holds how many of that pairing are in the cart.
     */
    private List<Dish> mShopCarSingleDishList;    // 购物车单点列表
    /**
     * Keyed by dish id plus selected note, like the single list, but entries sharing a dish id are
     * kept at one common buffetSelectedNum by addBuffetDish and the minus methods.
     */
    private List<Dish> mShopCarBuffetDishList;    // 购物车自助菜品列表
    /**
     * Keyed by dish id plus the chosen combo contents, which isListEqual compares without regard
     * to order.
     */
    private List<Dish> mShopCarComboItemList;     // 购物车套餐条目列表
    /**
     * Keyed by dish id only; count includes units carried in by setPreviousRoundBuffetItemList,
     * while buffetItemAddCount tracks units added through addBuffetItem, and prices and totals
     * read the latter.
     */
    private List<Dish> mShopCarBuffetItemList;    // 购物车自助条目列表


    /**
     * Rebuilt from scratch by each savePaidDishList call, with one entry per dish id and count as
     * the number of paid units.
     */
    private List<Dish> mPaidDishList;    // 已支付的菜品

    /**
     * The first call creates the cart and later calls return that same object; the second null
     * check inside the lock stops two threads that both passed the outer check from each creating
     * one.
     */
    public static ShopCarUtil getInstance() {
        if (mInstance == null) {
            synchronized (ShopCarUtil.class) {
                if (mInstance == null) {
                    mInstance = new ShopCarUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private so only getInstance can create the cart; the lists start empty and are never
     * reassigned, so the getters below always return the lists the cart itself uses.
     */
    private ShopCarUtil() {
        mShopCarSingleDishList=new ArrayList<>();
        mShopCarBuffetDishList=new ArrayList<>();
        mShopCarComboItemList=new ArrayList<>();
        mShopCarBuffetItemList=new ArrayList<>();
        mPaidDishList=new ArrayList<>();
    }


    /**
     * 添加购物车单点
     * @param dish
     */
    public void addSingleDish(Dish dish){
        // A fresh Dish is built so that count and the other cart fields belong to the cart entry
        // and not to the caller's object; the note items are rebuilt one by one below for the same
        // reason.
        Dish singleDish = new Dish();

        singleDish.setDishId(dish.getDishId());
        singleDish.setDishName(dish.getDishName());
        singleDish.setDishType(DishType.DISH_SINGLE);  // 设置菜品类型 0:单点 1:套餐 2:自助
        singleDish.setDishIntroduction(dish.getDishIntroduction());
        // Starts at 1; if the merge below finds a match, this copy is discarded and the existing
        // entry's count goes up instead.
        singleDish.setCount(1);
        singleDish.setDishPrice(dish.getDishPrice());
        singleDish.setSelectedNote(dish.getSelectedNote());
        singleDish.setDishImgID(dish.getDishImgID());
        singleDish.setDishImgUrl(dish.getDishImgUrl());

        List<DishNoteItem> selectedNoteList=dish.getSelectedNoteList();
        List<DishNoteItem> noteList=new ArrayList<>();
        for( DishNoteItem item : selectedNoteList ){
            DishNoteItem noteItem=new DishNoteItem();

            noteItem.setNoteId(item.getNoteId());
            noteItem.setNoteName(item.getNoteName());

            noteList.add(noteItem);
        }
        singleDish.setSelectedNoteList(noteList);


        // 添加进购物车
        boolean matchDish=false;
        // Merge rule: adding dish A with note spicy twice leaves one entry with count 2, while
        // adding A with note mild then creates a second entry with count 1.
        for(Dish dishItem : mShopCarSingleDishList){
            // 菜品id一样且口味一样
            if(singleDish.getDishId().equals(dishItem.getDishId()) && singleDish.getSelectedNote().equals(dishItem.getSelectedNote())){
                dishItem.setCount(dishItem.getCount()+1);
                matchDish=true;
            }
        }
        // A new entry is appended only when no existing entry had the same id and note.
        if(matchDish==false) {
            mShopCarSingleDishList.add(singleDish);
        }


        // 打印购物车单点列表
        Log.e("购物车单点列表","开始打印购物车单点列表");
        for( Dish item : mShopCarSingleDishList ){
            System.out.println(item.getDishId()+" "+item.getDishName()+" "+item.getCount()+item.getSelectedNote());
        }
    }


    /***
     * 功能：添加购物车套餐
     */
    public void addComboDish(Dish comboItem,List<SelectedCombo> mCurrentSelectedComboList){
        // A combo merges only when its id matches and isListEqual finds the same chosen dishes and
        // notes, so the same combo with a different choice becomes a separate entry.
        boolean matchDish=false;
        for(Dish dish : mShopCarComboItemList){
            if(comboItem.getDishId().equals(dish.getDishId()) && isListEqual(mCurrentSelectedComboList,dish.getSelectedComboList())==true){
                dish.setCount(dish.getCount()+1);
                matchDish=true;
            }
        }

        if(matchDish==false){
            // The entry is built only when nothing matched, copying each chosen combo dish
            // together with its own note list.
            Dish comboDish=new Dish();

            comboDish.setDishId(comboItem.getDishId());
            comboDish.setDishType(DishType.DISH_COMBO);  // 设置菜品类型 0:单点 1:套餐 2:自助
            comboDish.setDishName(comboItem.getDishName());
            comboDish.setDishIntroduction(comboItem.getDishIntroduction());
            comboDish.setCount(1);
            comboDish.setDishImgID(comboItem.getDishImgID());
            comboDish.setDishImgUrl(comboItem.getDishImgUrl());
            comboDish.setDishPrice(comboItem.getDishPrice());

            List<SelectedCombo> scList=new ArrayList<>();
            for(int i=0;i<mCurrentSelectedComboList.size();i++){
                SelectedCombo sc=new SelectedCombo();

                sc.setComboDishId(mCurrentSelectedComboList.get(i).getComboDishId());
                sc.setComboDishName(mCurrentSelectedComboList.get(i).getComboDishName());
                sc.setSelectedNote(mCurrentSelectedComboList.get(i).getSelectedNote());
                sc.setExtra(mCurrentSelectedComboList.get(i).isExtra());
                // Every chosen dish in a combo is stored with count 1; getCommitCombo later sends
                // this value as dish_count.
                sc.setCount(1);
                // getCommitCombo sends the extra price as each chosen dish's dish_price, while the
                // combo's own price goes in the outer record.
                sc.setExtraPrice(mCurrentSelectedComboList.get(i).getExtraPrice());

                List<DishNoteItem> selectedNoteList=mCurrentSelectedComboList.get(i).getSelectedNoteList();
                List<DishNoteItem> noteList=new ArrayList<>();
                for( DishNoteItem item : selectedNoteList ){
                    DishNoteItem noteItem=new DishNoteItem();

                    noteItem.setNoteId(item.getNoteId());
                    noteItem.setNoteName(item.getNoteName());

                    noteList.add(noteItem);
                }
                sc.setSelectedNoteList(noteList);


                scList.add(sc);
            }
            comboDish.setSelectedComboList(scList);

            mShopCarComboItemList.add(comboDish);
        }


        // 打印
        Log.e("购物车套餐列表","开始打印购物车套餐列表");
        for( Dish item : mShopCarComboItemList )
            System.out.println(item.getDishId()+" "+item.getDishName()+" "+item.getCount()+" "+item.getSelectedComboList().toString());
    }


    /**
     * 功能：购物车添加自助条目
     * @param dish
     */
    public void addBuffetItem(Dish dish) {
        // Buffet entries copy fewer fields than other dishes (no notes or image id) because they
        // are matched by id alone.
        Dish buffetItem=new Dish();

        buffetItem.setDishId(dish.getDishId());
        buffetItem.setDishName(dish.getDishName());
        buffetItem.setDishIntroduction(dish.getDishIntroduction());
        buffetItem.setDishType(DishType.DISH_BUFFET);
        buffetItem.setCount(1);
        // Both counters start at 1 for a new entry, so a fresh buffet entry counts once in totals
        // and price.
        buffetItem.setBuffetItemAddCount(1);
        buffetItem.setDishPrice(dish.getDishPrice());
        buffetItem.setDishImgUrl(dish.getDishImgUrl());


        boolean matchDish=false;
        // Matching is by dish id only; a match raises count and buffetItemAddCount together.
        for(Dish item : mShopCarBuffetItemList){
            if(buffetItem.getDishId().equals(item.getDishId())){
                item.setCount(item.getCount()+1);
                // Raising buffetItemAddCount alongside count keeps units added here apart from the
                // count loaded from a previous round, which getTotalNum and getTotalPrice exclude.
                item.setBuffetItemAddCount(item.getBuffetItemAddCount()+1);
                matchDish=true;
            }
        }

        if(matchDish==false){
            mShopCarBuffetItemList.add(buffetItem);
        }


        // 打印
        Log.e("购物车自助条目列表","开始打印购物车自助条目列表");
        for(Dish item : mShopCarBuffetItemList)
            System.out.println(item.getDishId()+" "+item.getDishName()+" "+item.getCount()+" "+item.getBuffetItemAddCount());
    }


    /**
     * 功能：购物车添加自助菜品
     * @param curBuffetDish
     */
    public void addBuffetDish(Dish curBuffetDish){
        // Besides the usual fields, the copy keeps maxNum, totalMaxNum and buffetSelectedNum,
        // which the buffet limit logic reads from cart entries.
        Dish buffetDish=new Dish();

        buffetDish.setDishId(curBuffetDish.getDishId());
        buffetDish.setDishType(DishType.DISH_BUFFET);  // 设置菜品类型 0:单点 1:套餐 2:自助
        buffetDish.setDishName(curBuffetDish.getDishName());
        buffetDish.setDishIntroduction(curBuffetDish.getDishIntroduction());
        buffetDish.setCount(1);
        buffetDish.setDishPrice(curBuffetDish.getDishPrice());
        buffetDish.setMaxNum(curBuffetDish.getMaxNum());
        buffetDish.setTotalMaxNum(curBuffetDish.getTotalMaxNum());
        buffetDish.setBuffetSelectedNum(curBuffetDish.getBuffetSelectedNum());
        buffetDish.setSelectedNote(curBuffetDish.getSelectedNote());
        buffetDish.setDishImgID(curBuffetDish.getDishImgID());
        buffetDish.setDishImgUrl(curBuffetDish.getDishImgUrl());

        List<DishNoteItem> selectedNoteList=curBuffetDish.getSelectedNoteList();
        List<DishNoteItem> noteList=new ArrayList<>();
        for(DishNoteItem item : selectedNoteList ){
            DishNoteItem noteItem=new DishNoteItem();

            noteItem.setNoteId(item.getNoteId());
            noteItem.setNoteName(item.getNoteName());

            noteList.add(noteItem);
        }
        buffetDish.setSelectedNoteList(noteList);


        // 添加进列表
        boolean matchDish=false;
        // The search stops at the first entry with the same id and note, so only one entry is
        // raised.
        for(Dish dish : mShopCarBuffetDishList){
            // 菜品id一样且口味一样
            if(buffetDish.getDishId().equals(dish.getDishId()) && buffetDish.getSelectedNote().equals(dish.getSelectedNote())){
                dish.setCount(dish.getCount()+1);
                matchDish=true;
                break;
            }
        }

        if(matchDish==false) {
            mShopCarBuffetDishList.add(buffetDish);
        }


        // 更新所选数目
        for(Dish dish : mShopCarBuffetDishList) {
            // Every entry with this dish id, whatever its note, including one just appended, takes
            // the caller's selected number; for example, with A/spicy and A/mild in the cart and 3
            // passed in, both end with 3.
            if (dish.getDishId().equals(curBuffetDish.getDishId()))
                dish.setBuffetSelectedNum(curBuffetDish.getBuffetSelectedNum());
        }


        // 打印
        Log.e("购物车自助菜品列表","开始打印购物车自助菜品列表");
        for( Dish item : mShopCarBuffetDishList )
            System.out.println(item.getDishId()+" "+item.getDishName()+" "+item.getCount());
    }


    /**
     * 功能：在点单页删除购物车单点
     * @param dish
     */
    public void minusSingleDishInMenu(Dish dish){
        // At least one entry must share the dish id, since deletePos stays -1 otherwise; the note
        // is ignored and the last matching entry wins, so with A/spicy then A/mild in the list,
        // A/mild loses a unit.
        int deletePos=-1;

        for(int i=0;i<mShopCarSingleDishList.size();i++){
            if(dish.getDishId().equals(mShopCarSingleDishList.get(i).getDishId()))
                deletePos=i;
        }

        // A count of 1 means this unit was the last one, so the whole entry is removed; otherwise
        // the count is lowered by one.
        if(mShopCarSingleDishList.get(deletePos).getCount()==1) {
            mShopCarSingleDishList.remove(deletePos);
        }
        else {
            mShopCarSingleDishList.get(deletePos).setCount(mShopCarSingleDishList.get(deletePos).getCount() - 1);
        }


        // 打印购物车单点列表
        Log.e("购物车单点列表","开始打印购物车单点列表");
        for( Dish item : mShopCarSingleDishList )
            System.out.println(item.getDishId()+" "+item.getDishName()+" "+item.getCount()+item.getSelectedNote());
    }


    /**
     * 功能：删除购物车单点（菜品id与口味都相同）
     * @param dish
     */
    public void minusSingleDish(Dish dish){
        // Unlike minusSingleDishInMenu, the note must match as well, so exactly the chosen id and
        // note pairing loses a unit; a matching entry must exist.
        int deletePos=-1;

        for(int i=0;i<mShopCarSingleDishList.size();i++){
            if(dish.getDishId().equals(mShopCarSingleDishList.get(i).getDishId()) && dish.getSelectedNote().equals(mShopCarSingleDishList.get(i).getSelectedNote()))
                deletePos=i;
        }


        if(mShopCarSingleDishList.get(deletePos).getCount()==1) {
            mShopCarSingleDishList.remove(deletePos);
        }
        else {
            mShopCarSingleDishList.get(deletePos).setCount(mShopCarSingleDishList.get(deletePos).getCount() - 1);
        }


        // 打印购物车单点列表
        Log.e("购物车单点列表","开始打印购物车单点列表");
        for( Dish item : mShopCarSingleDishList )
            System.out.println(item.getDishId()+" "+item.getDishName()+" "+item.getCount()+item.getSelectedNote());
    }


    /**
     * 功能：点单页删除购物车里的套餐
     * @param dish
     */
    public void minusComboItemInMenu(Dish dish){
        // Matches by combo id only, ignoring chosen contents, and takes the last matching entry;
        // at least one entry with this id must be present.
        int deletePos=-1;

        for(int i=0;i<mShopCarComboItemList.size();i++){
            if(dish.getDishId().equals(mShopCarComboItemList.get(i).getDishId()))
                deletePos=i;
        }

        if(mShopCarComboItemList.get(deletePos).getCount()==1) {
            mShopCarComboItemList.remove(deletePos);
        }
        else {
            mShopCarComboItemList.get(deletePos).setCount(mShopCarComboItemList.get(deletePos).getCount()-1);
        }


        // 打印
        Log.e("购物车套餐列表","开始打印购物车套餐列表");
        for( Dish item : mShopCarComboItemList )
            System.out.println(item.getDishId()+" "+item.getDishName()+" "+item.getCount()+" "+item.getSelectedComboList().toString());
    }


    /**
     * 功能：删除购物车里的套餐（菜品id与所选套餐内容都相同）
     * @param dish
     */
    public void minusComboItem(Dish dish){
            // The given dish must carry its selected combo list, since the entry is found by id
            // plus isListEqual on those contents; a match must exist.
            int deletePos=-1;

            for(int i=0;i<mShopCarComboItemList.size();i++){
                if(dish.getDishId().equals(mShopCarComboItemList.get(i).getDishId()) && isListEqual(dish.getSelectedComboList(),mShopCarComboItemList.get(i).getSelectedComboList())==true)
                    deletePos=i;
            }

            if(mShopCarComboItemList.get(deletePos).getCount()==1) {
                mShopCarComboItemList.remove(deletePos);
            }
            else {
                mShopCarComboItemList.get(deletePos).setCount(mShopCarComboItemList.get(deletePos).getCount()-1);
            }


            // 打印
        Log.e("购物车套餐列表","开始打印购物车套餐列表");
        for( Dish item : mShopCarComboItemList )
            System.out.println(item.getDishId()+" "+item.getDishName()+" "+item.getCount()+" "+item.getSelectedComboList().toString());
    }


    /**
     * 功能：删除购物车里的自助条目
     * @param dish
     */
    public void minusBuffetItem(Dish dish){
        // Matches by id only; at least one entry with this id must be present for the lookup to
        // succeed.
        int deletePos=-1;

        for(int i=0;i<mShopCarBuffetItemList.size();i++){
            if(dish.getDishId().equals(mShopCarBuffetItemList.get(i).getDishId()))
                deletePos=i;
        }


        if(mShopCarBuffetItemList.get(deletePos).getCount()==1) {
            mShopCarBuffetItemList.remove(deletePos);
        }
        else {
            mShopCarBuffetItemList.get(deletePos).setCount(mShopCarBuffetItemList.get(deletePos).getCount()-1);
            // buffetItemAddCount falls together with count, keeping price and item totals in step
            // with the removal.
            mShopCarBuffetItemList.get(deletePos).setBuffetItemAddCount(mShopCarBuffetItemList.get(deletePos).getBuffetItemAddCount()-1);
        }


        // 打印
        Log.e("购物车自助条目列表","开始打印购物车自助条目列表");
        for( Dish item : mShopCarBuffetItemList )
            System.out.println(item.getDishId()+" "+item.getDishName()+" "+item.getCount()+" "+item.getBuffetItemAddCount());
    }


    /**
     * 功能：删除购物车自助菜品（菜品id与口味都相同）
     * @param buffetDish
     */
    public void minusBuffetDish(Dish buffetDish){

        //购物车删除
        for(int i=0;i<mShopCarBuffetDishList.size();i++){
            // An entry must match both id and note; when its count is 1 the entry is removed,
            // otherwise its count drops by one.
            if(buffetDish.getDishId().equals(mShopCarBuffetDishList.get(i).getDishId()) && buffetDish.getSelectedNote().equals(mShopCarBuffetDishList.get(i).getSelectedNote())){

                if(mShopCarBuffetDishList.get(i).getCount()==1) {
                    mShopCarBuffetDishList.remove(i);
                }
                else {
                    int newSelectedNum=mShopCarBuffetDishList.get(i).getCount()-1;
                    mShopCarBuffetDishList.get(i).setCount(newSelectedNum);
                }
            }
        }

        //更新所选数目
        for(Dish dish : mShopCarBuffetDishList){
            // Each remaining entry with this dish id, whatever its note, has its shared selected
            // number lowered by one, so all note variants of the dish keep the same figure.
            if(dish.getDishId().equals(buffetDish.getDishId())){
                int newNum=dish.getBuffetSelectedNum()-1;
                dish.setBuffetSelectedNum(newNum);
            }
        }

        // 打印
        Log.e("购物车自助菜品列表","开始打印购物车自助菜品列表");
        for( Dish item : mShopCarBuffetDishList )
            System.out.println(item.getDishId()+" "+item.getDishName()+" "+item.getCount());
    }


    /**
     * 功能：在点单页删除购物车自助菜品
     * @param buffetDish
     */
    public void minusBuffetDishInMenu(Dish buffetDish){

        //购物车删除
        for(int i=0;i<mShopCarBuffetDishList.size();i++){
            // Matches by dish id only, unlike minusBuffetDish, which also needs the note to match.
            if(buffetDish.getDishId().equals(mShopCarBuffetDishList.get(i).getDishId())){

                if(mShopCarBuffetDishList.get(i).getCount()==1) {
                    mShopCarBuffetDishList.remove(i);
                }
                else {
                    int newSelectedNum=mShopCarBuffetDishList.get(i).getCount()-1;
                    mShopCarBuffetDishList.get(i).setCount(newSelectedNum);
                }
                // One unit of one entry is taken, whatever its note.
                break;
            }
        }

        //更新所选数目
        for(Dish dish : mShopCarBuffetDishList){
            // As in minusBuffetDish, each remaining entry with this id has its selected number
            // lowered by one.
            if(dish.getDishId().equals(buffetDish.getDishId())){
                int newNum=dish.getBuffetSelectedNum()-1;
                dish.setBuffetSelectedNum(newNum);
            }
        }

        // 打印
        Log.e("购物车自助菜品列表","开始打印购物车自助菜品列表");
        for( Dish item : mShopCarBuffetDishList )
            System.out.println(item.getDishId()+" "+item.getDishName()+" "+item.getCount());
    }



    /**
     * 功能：判断两整个套餐条目是否相同
     * @param curList
     * @param selectedComboList
     * @return
     */
    private boolean isListEqual(List<SelectedCombo> curList,List<SelectedCombo> selectedComboList){

        // 引用相同
        if(curList==selectedComboList)  return true;
        // 都为空
        else if(curList==null && selectedComboList==null)      return true;
        // 都不为空
        else if(curList!=null && selectedComboList!=null) {
            // 长度不相同
            if(curList.size()!=selectedComboList.size())
                return false;

            else{
                // 长度相同
                List<Integer> integers=new ArrayList<>();
                // Each slot of curList starts at 2, gains 1 for every entry of the other list with
                // the same combo dish id and note, and loses 1 for every such entry of curList
                // itself. A slot must end at exactly 2, so each entry appears as often on both
                // sides, and order does not matter. For example, cur [A,B] against [B,A] gives
                // [2,2], which is equal, while cur [A,A] against [A,B] gives [1,1], which is not.
                for(int i=0;i<curList.size();i++){
                    // Because both lists have the same size, index i below is valid in curList as
                    // well.
                    integers.add(2);
                }

                for(int i=0;i<selectedComboList.size();i++){
                    for(int j=0;j<curList.size();j++){
                        // Only combo dish id and selected note are compared; count, extra flag,
                        // extra price and the note item lists play no part in equality.
                        if(selectedComboList.get(i).getComboDishId().equals(curList.get(j).getComboDishId()) && selectedComboList.get(i).getSelectedNote().equals(curList.get(j).getSelectedNote())){
                            integers.set(j,integers.get(j)+1);
                        }
                        // Pairs that match themselves (j equal to i) always subtract here, which
                        // balances the addition from the matching entry in the other list.
                        if(curList.get(i).getComboDishId().equals(curList.get(j).getComboDishId()) && curList.get(i).getSelectedNote().equals(curList.get(j).getSelectedNote())){
                            integers.set(j,integers.get(j)-1);
                        }
                    }
                }

                // 打印
                Log.e("integers",integers.toString());

                // 找出不匹配的菜品
                for (int num:integers) {
                    // Any slot off 2 means some entry appears a different number of times in the
                    // two lists.
                    if(num!=2)
                        return false;
                }
            }
        }
        // 一个为空一个不为空
        else return false;

        // Reached only for two non-null lists of equal size whose slots all ended at 2, so two
        // empty lists are also equal.
        return true;
    }


    /**
     * 功能：按自助总数更新所有自助菜品的最大可选总数
     */
    public void updateBuffetDishTotalNum(){

        // 重新计算单个自助菜品的最大可选项
        int buffetTotalNum=getBuffetTotalNum();

        // Each buffet dish's cap scales with the number of buffet entries: maxNum 2 with a buffet
        // count of 3 gives totalMaxNum 6.
        for(int i=0;i<mShopCarBuffetDishList.size();i++){
            int curDishMaxNum=mShopCarBuffetDishList.get(i).getMaxNum();
            mShopCarBuffetDishList.get(i).setTotalMaxNum(curDishMaxNum*buffetTotalNum);
        }

    }


    /**
     * 功能：删除购物车里的所有自助菜品
     */
    public void clearAllBuffetDish(){
        // Only buffet dishes are cleared; buffet entries, combos and single dishes stay in the
        // cart.
        mShopCarBuffetDishList.clear();

        Log.e("购物车自助菜品列表",mShopCarBuffetDishList.toString());
    }




    /**
     * 功能：获取购物车中所有单点菜品列表
     * @return
     */
    public List<Dish> getSingleDishList(){
        // Returns the cart's own list rather than a copy, so changes made through it change the
        // cart; the other list getters behave the same way.
        return mShopCarSingleDishList;
    }


    /**
     * 功能：获取购物车中所有套餐条目列表
     * @return
     */
    public List<Dish> getComboItemList(){
        return mShopCarComboItemList;
    }



    /**
     * 功能：获取购物车中所有的自助条目列表
     * @return
     */
    public List<Dish> getBuffetItemList(){
        return mShopCarBuffetItemList;
    }



    /**
     * 功能：获取购物车所有的自助菜品列表
     * @return
     */
    public List<Dish> getBuffetDishList(){
        return mShopCarBuffetDishList;
    }


    /**
     * 功能：获取购物车中所有菜品数
     * @return
     */
    public int getTotalNum(){
        // Adds up single counts, buffet additions and combo counts; for example, 2 single units, a
        // buffet entry with 1 addition and 1 combo give 4.
        int totalNum=0;
        for(Dish dish : mShopCarSingleDishList){
            totalNum+=dish.getCount();
        }
        for(Dish dish : mShopCarBuffetItemList){
            // buffetItemAddCount is used rather than count, so units carried from a previous round
            // are left out of the total.
            totalNum+=dish.getBuffetItemAddCount();
        }
        for(Dish dish : mShopCarComboItemList){
            totalNum+=dish.getCount();
        }
        Log.e("totalNum",String.valueOf(totalNum));
        return totalNum;
    }


    /**
     * 功能：计算购物车中所有菜品总价格
     * @return
     */
    public double getTotalPrice(){
        // Sums price times quantity per list; for example, a single at 12.5 times 2, a buffet
        // entry at 30 times 1 addition and a combo at 20 times 1 give 75.0 before formatting.
        double totalPrice=0.0;

        // 单点菜品
        for(Dish dish : mShopCarSingleDishList){
            double dishTotalPrice=dish.getDishPrice()*dish.getCount();
            totalPrice+=dishTotalPrice;
        }

        // 自助条目
        for(Dish dish : mShopCarBuffetItemList){
            // As in getTotalNum, only buffet units added since the previous round are charged
            // here.
            double dishTotalPrice=dish.getDishPrice()*dish.getBuffetItemAddCount();
            totalPrice+=dishTotalPrice;
        }

        // 套餐条目
        for(Dish dish : mShopCarComboItemList){
            double dishTotalPrice=dish.getDishPrice()*dish.getCount();
            totalPrice+=dishTotalPrice;
        }

        // The raw sum is passed through PriceFormatUtil before being returned.
        return PriceFormatUtil.getCalculateFormatPrice(totalPrice);
    }


    /**
     * 功能：获取购物车中自助的总数量
     * @return
     */
    public int getBuffetTotalNum(){
        // Uses count, which includes units loaded from a previous round; updateBuffetDishTotalNum
        // multiplies each buffet dish's maxNum by this figure.
        int totalBuffetNum=0;
        for(Dish dish : mShopCarBuffetItemList){
            totalBuffetNum+=dish.getCount();
        }
        return totalBuffetNum;
    }


    /**
     * 功能：清空购物车
     */
    public void clearShopCar(){
        // In add-order mode the buffet entries are kept, since they hold the units of the earlier
        // round; otherwise all four lists are emptied, and the paid list is never touched here.
        if(SPUtil.getInstance().isAddOrder()){
            mShopCarSingleDishList.clear();
            mShopCarBuffetDishList.clear();
            mShopCarComboItemList.clear();
        }
        else{
            mShopCarSingleDishList.clear();
            mShopCarBuffetDishList.clear();
            mShopCarComboItemList.clear();
            mShopCarBuffetItemList.clear();
        }
    }





    /**
     * 功能：获取总菜单
     */
    public List<Dish> getDishList(){
        // Builds fresh copies in a fixed order: single dishes, combos, buffet entries, then buffet
        // dishes, each tagged with a show type for display; changing these copies does not change
        // the cart.
        List<Dish> dishes=new ArrayList<>();

        // 购物车单点
        for(Dish dish : mShopCarSingleDishList){
            Dish curDish=new Dish();

            curDish.setDishId(dish.getDishId());
            curDish.setDishName(dish.getDishName());
            curDish.setDishType(dish.getDishType());
            curDish.setDishIntroduction(dish.getDishIntroduction());
            curDish.setCount(dish.getCount());
            curDish.setDishPrice(dish.getDishPrice());
            curDish.setSelectedNote(dish.getSelectedNote());
            curDish.setDishImgID(dish.getDishImgID());
            curDish.setDishImgUrl(dish.getDishImgUrl());

            List<DishNoteItem> selectedNoteList=dish.getSelectedNoteList();
            List<DishNoteItem> noteList=new ArrayList<>();
            for( DishNoteItem item : selectedNoteList ){
                DishNoteItem noteItem=new DishNoteItem();

                noteItem.setNoteId(item.getNoteId());
                noteItem.setNoteName(item.getNoteName());

                noteList.add(noteItem);
            }
            curDish.setSelectedNoteList(noteList);


            // The show type tag tells the display which kind of row each copy is.
            curDish.setShowDishType(ShowDishType.SHOW_SINGLE_DISH);
            dishes.add(curDish);
        }

        // 购物车套餐
        for(Dish dish : mShopCarComboItemList){
            Dish curDish=new Dish();

            curDish.setDishId(dish.getDishId());
            curDish.setDishName(dish.getDishName());
            curDish.setDishType(dish.getDishType());
            curDish.setDishIntroduction(dish.getDishIntroduction());
            curDish.setCount(dish.getCount());
            curDish.setDishPrice(dish.getDishPrice());
            curDish.setDishImgID(dish.getDishImgID());
            curDish.setDishImgUrl(dish.getDishImgUrl());

            curDish.setShowDishType(ShowDishType.SHOW_COMBO_ITEM);

            List<SelectedCombo> scList=new ArrayList<>();
            // Only id, name, note and note items of each chosen dish are copied here; count, extra
            // flag and extra price are left out of the display copy.
            for(SelectedCombo sc : dish.getSelectedComboList()){
                SelectedCombo curSC=new SelectedCombo();

                curSC.setComboDishId(sc.getComboDishId());
                curSC.setComboDishName(sc.getComboDishName());
                curSC.setSelectedNote(sc.getSelectedNote());

                List<DishNoteItem> selectedNoteList=sc.getSelectedNoteList();
                List<DishNoteItem> noteList=new ArrayList<>();
                for( DishNoteItem item : selectedNoteList ){
                    DishNoteItem noteItem=new DishNoteItem();

                    noteItem.setNoteId(item.getNoteId());
                    noteItem.setNoteName(item.getNoteName());

                    noteList.add(noteItem);
                }
                curSC.setSelectedNoteList(noteList);

                scList.add(curSC);
            }
            curDish.setSelectedComboList(scList);


            curDish.setComboItemIntroduce();
            curDish.setComboItemNote();

            dishes.add(curDish);
        }

        // 购物车自助
        for(Dish dish : mShopCarBuffetItemList){
            Dish curDish=new Dish();

            curDish.setDishId(dish.getDishId());
            curDish.setDishName(dish.getDishName());
            curDish.setDishType(dish.getDishType());
            curDish.setDishIntroduction(dish.getDishIntroduction());

            curDish.setCount(dish.getCount());
            // previousRoundCount is carried so the display can tell units from the earlier round
            // from new ones.
            curDish.setPreviousRoundCount(dish.getPreviousRoundCount());
            curDish.setDishPrice(dish.getDishPrice());
            curDish.setSelectedNote(dish.getSelectedNote());
            // Marks the copy as a buffet entry, as opposed to a buffet dish, which the next loop
            // adds.
            curDish.setBuffetItem(true);
            curDish.setDishImgID(dish.getDishImgID());
            curDish.setDishImgUrl(dish.getDishImgUrl());

            curDish.setShowDishType(ShowDishType.SHOW_BUFFET_ITEM);

            dishes.add(curDish);
        }

        // 购物车自助菜品
        for(int j=0;j<mShopCarBuffetDishList.size();j++){
            Dish dish=mShopCarBuffetDishList.get(j);
            Dish curDish=new Dish();

            curDish.setDishId(dish.getDishId());
            curDish.setDishName(dish.getDishName());
            curDish.setDishType(dish.getDishType());
            curDish.setDishIntroduction(dish.getDishIntroduction());
            curDish.setCount(dish.getCount());
            curDish.setDishPrice(dish.getDishPrice());
            curDish.setSelectedNote(dish.getSelectedNote());

            List<DishNoteItem> selectedNoteList=dish.getSelectedNoteList();
            List<DishNoteItem> noteList=new ArrayList<>();
            for( DishNoteItem item : selectedNoteList ){
                DishNoteItem noteItem=new DishNoteItem();

                noteItem.setNoteId(item.getNoteId());
                noteItem.setNoteName(item.getNoteName());

                noteList.add(noteItem);
            }
            curDish.setSelectedNoteList(noteList);

            curDish.setDishImgID(dish.getDishImgID());
            curDish.setDishImgUrl(dish.getDishImgUrl());

            curDish.setMaxNum(dish.getMaxNum());
            curDish.setTotalMaxNum(dish.getTotalMaxNum());
            curDish.setBuffetSelectedNum(dish.getBuffetSelectedNum());

            curDish.setShowDishType(ShowDishType.SHOW_BUFFET_DISH);
            // The round shown is the stored current round plus one, that is, the round this cart
            // would place.
            curDish.setCurrentRound(SPUtil.getInstance().getCurrentRound()+1);

            // Only the first buffet dish copy is flagged, marking where the buffet dish rows
            // begin.
            if(j==0)
                curDish.setFirstBuffetDish(true);

            dishes.add(curDish);
        }

        // 打印
        Log.e("购物车总菜单","开始打印购物车总菜单");
        for( Dish item : dishes )
            System.out.println(item.getDishId()+"  "+item.getDishName()+"  "+item.getCount());


        return dishes;
    }




    /**
     * 功能：生成提交的单点菜品json字符串
     * @return
     */
    public String getCommitSingle(){
        // Builds one CommitDish per single entry, with quantity from count and tastes as a list of
        // note ids.
        List<CommitDish> commitDishList=new ArrayList<>();

        for(Dish dish : mShopCarSingleDishList){
            CommitDish commitDish=new CommitDish();

            commitDish.setDish_id(dish.getDishId());
            commitDish.setDish_price(dish.getDishPrice());
            commitDish.setDish_count(dish.getCount());

            List<String> dishTasteList=new ArrayList<>();
            for(DishNoteItem note : dish.getSelectedNoteList()){
                dishTasteList.add(note.getNoteId());
            }
            commitDish.setDish_taste_list(dishTasteList);

            commitDishList.add(commitDish);
        }

        // TypeToken keeps the generic element type, which Gson needs to serialize the list as
        // CommitDish records.
        Type type =new TypeToken<ArrayList<CommitDish>>(){}.getType();
        Gson gson=new Gson();

        return gson.toJson(commitDishList,type);
    }


    /**
     * 功能：生成提交的套餐条目json字符串
     * @return
     */
    public String getCommitCombo(){
        List<CommitCombo> commitComboList=new ArrayList<>();

        for(Dish dish : mShopCarComboItemList){

            Log.e("套餐菜品的数目",String.valueOf(dish.getCount()));

            CommitCombo commitCombo=new CommitCombo();

            // The combo's dish id goes into the package item field, and each chosen dish becomes a
            // nested CommitDish in dish_list.
            commitCombo.setPackage_item_cate1_id(dish.getDishId());
            commitCombo.setCount(dish.getCount());
            commitCombo.setPrice(dish.getDishPrice());

            List<CommitDish> commitDishList=new ArrayList<>();
            for(SelectedCombo sc : dish.getSelectedComboList()){
                CommitDish commitDish=new CommitDish();

                commitDish.setDish_id(sc.getComboDishId());
                commitDish.setDish_count(sc.getCount());
                commitDish.setDish_price(sc.getExtraPrice());

                List<String> taste=new ArrayList<>();
                for(DishNoteItem note : sc.getSelectedNoteList()){
                    taste.add(note.getNoteId());
                }
                commitDish.setDish_taste_list(taste);

                commitDishList.add(commitDish);
            }
            commitCombo.setDish_list(commitDishList);

            commitComboList.add(commitCombo);
        }

        Type type=new TypeToken<ArrayList<CommitCombo>>(){}.getType();
        Gson gson=new Gson();

        Log.e("提交的套餐菜品",gson.toJson(commitComboList,type));

        // The list is serialized a second time here, after being serialized once for the log line.
        return gson.toJson(commitComboList,type);
    }


    /**
     * 功能：生成提交的自助条目json字符串
     * @return
     */
    public String getCommitBuffetItem(){
        // Sends each buffet entry's full count, including units from a previous round, rather than
        // buffetItemAddCount.
        List<CommitBuffetItem> commitList=new ArrayList<>();

        for(Dish dish : mShopCarBuffetItemList){
            CommitBuffetItem item=new CommitBuffetItem();

            item.setFirst_type_id(dish.getDishId());
            item.setCount(dish.getCount());
            item.setPrice(dish.getDishPrice());

            commitList.add(item);
        }

        Type type=new TypeToken<ArrayList<CommitBuffetItem>>(){}.getType();
        Gson gson=new Gson();

        Log.e("提交的自助条目",gson.toJson(commitList,type));

        return gson.toJson(commitList,type);
    }


    /**
     * 功能：生成提交的加单自助条目json字符串
     * @return
     */
    public String getCommitAddBuffetItem(){
        // Like getCommitBuffetItem, but each record also carries the paid count that
        // setPreviousRoundBuffetItemList copied from the previous round.
        List<CommitAddBuffetItem> commitList=new ArrayList<>();

        for(Dish dish : mShopCarBuffetItemList){
            CommitAddBuffetItem item=new CommitAddBuffetItem();

            item.setFirst_type_id(dish.getDishId());
            item.setCount(dish.getCount());
            item.setPrice(dish.getDishPrice());
            // payCount is filled only by setPreviousRoundBuffetItemList, not by addBuffetItem.
            item.setPaid_count(dish.getPayCount());

            commitList.add(item);
        }

        Type type=new TypeToken<ArrayList<CommitAddBuffetItem>>(){}.getType();
        Gson gson=new Gson();

        Log.e("提交的加单的自助条目",gson.toJson(commitList,type));

        return gson.toJson(commitList,type);
    }


    /**
     * 功能：生成提交的自助菜品json字符串
     * @return
     */
    public String getCommitBuffet(){
        // Buffet dishes are sent with id, count and note ids but no price.
        List<CommitBuffetDish> commitList=new ArrayList<>();

        for(Dish dish : mShopCarBuffetDishList){
            CommitBuffetDish item=new CommitBuffetDish();

            item.setDish_id(dish.getDishId());
            item.setCount(dish.getCount());

            List<String> taste=new ArrayList<>();
            for(DishNoteItem note : dish.getSelectedNoteList()){
                taste.add(note.getNoteId());
            }
            item.setTaste_list(taste);

            commitList.add(item);
        }

        Type type=new TypeToken<ArrayList<CommitBuffetDish>>(){}.getType();
        Gson gson=new Gson();

        Log.e("提交的自助菜品",gson.toJson(commitList,type));

        return gson.toJson(commitList,type);
    }


    /**
     * 功能：设置上一轮自助条目
     * @param buffetItemList
     */
    public void setPreviousRoundBuffetItemList(List<Dish> buffetItemList){
        // The list is cleared before loading, so any buffet entries added earlier are replaced,
        // not merged.
        mShopCarBuffetItemList.clear();

        for(Dish dish : buffetItemList){
            Dish buffetItem=new Dish();

            buffetItem.setDishId(dish.getDishId());
            buffetItem.setDishName(dish.getDishName());
            buffetItem.setCount(dish.getCount());
            buffetItem.setDishImgUrl(dish.getDishImgUrl());
            buffetItem.setDishPrice(dish.getDishPrice());
            // previousRoundCount is set equal to the loaded count, recording how many units came
            // from the earlier round.
            buffetItem.setPreviousRoundCount(dish.getCount());
            buffetItem.setPay(dish.isPay());
            buffetItem.setPayCount(dish.getPayCount());
            buffetItem.setDishType(DishType.DISH_BUFFET);

            mShopCarBuffetItemList.add(buffetItem);
        }

        // 打印自助条目
        for(Dish dish : mShopCarBuffetItemList){
            System.out.println(dish.getDishId()+"+"+dish.getCount());
        }
    }


    /**
     * 功能：保存支付过的菜品
     * @param dishList
     */
    public void savePaidDishList(List<Dish> dishList){
        // Cleared first, so the paid list holds only what this call builds.
        mPaidDishList.clear();

        for(int i=0;i<dishList.size();i++){

            // 菜品id不为空且需要支付
            if("".equals(dishList.get(i).getDishId())==false && dishList.get(i).isToPay()==true){
                // Only entries with a non-empty id and the to-pay flag set are kept, and each
                // counts as one unit.
                Dish dish=new Dish();

                dish.setDishId(dishList.get(i).getDishId());
                dish.setDishName(dishList.get(i).getDishName());
                dish.setDishType(dishList.get(i).getDishType());
                dish.setDishPrice(dishList.get(i).getDishPrice());
                dish.setPay(dishList.get(i).isPay());
                dish.setCount(1);

                // 相同菜品累加数量，否则新增
                boolean matchDish=false;
                // Entries with the same id merge by raising count: three qualifying entries for
                // dish A give one entry with count 3, which keeps the type and pay flag of the
                // first one.
                for(Dish dishItem : mPaidDishList){
                    if(dish.getDishId().equals(dishItem.getDishId())){
                        dishItem.setCount(dishItem.getCount()+1);
                        matchDish=true;
                    }
                }
                if(matchDish==false) {
                    mPaidDishList.add(dish);
                }
            }
        }

        // 打印
        Log.e("已支付列表",mPaidDishList.toString());

        //生成并打印提交的支付菜品列表
        getCommitPaidSingleDish();
        // As with the call above, the JSON returned here and by the next call is not kept, so
        // these three calls only write it to the log.
        getCommitPaidBuffet();
        getCommitPaidCombo();

    }



    // 获取提交的已支付套餐菜品列表
    public String getCommitPaidCombo(){
        // Only paid entries typed as combo are included, with the dish id sent as the package
        // order item id and the merged count as pay quantity.
        List<CommitPaidCombo> commitPaidCombos=new ArrayList<>();

        for(Dish comboDish : mPaidDishList){
            if(comboDish.getDishType()==DishType.DISH_COMBO){
                CommitPaidCombo commitPaid=new CommitPaidCombo();

                commitPaid.setPackage_order_item_id(comboDish.getDishId());
                commitPaid.setPay_quantity(comboDish.getCount());

                commitPaidCombos.add(commitPaid);
            }
        }

        Type type=new TypeToken<ArrayList<CommitPaidCombo>>(){}.getType();
        Gson gson=new Gson();

        Log.e("提交的已支付的套餐菜品",gson.toJson(commitPaidCombos,type));

        return gson.toJson(commitPaidCombos,type);
    }


    // 获取提交的已支付单点菜品列表
    public String getCommitPaidSingleDish(){
        // Only paid entries typed as single are included, with the merged count as pay quantity.
        List<CommitPaidSingleDish> commitPaidSingleDishes=new ArrayList<>();

        for(Dish singleDish : mPaidDishList){
            if(singleDish.getDishType()==DishType.DISH_SINGLE){
                CommitPaidSingleDish commitPaid=new CommitPaidSingleDish();

                commitPaid.setSingle_order_item_id(singleDish.getDishId());
                commitPaid.setPay_quantity(singleDish.getCount());

                commitPaidSingleDishes.add(commitPaid);
            }
        }

        Type type=new TypeToken<ArrayList<CommitPaidSingleDish>>(){}.getType();
        Gson gson=new Gson();

        Log.e("提交的已支付的单点菜品",gson.toJson(commitPaidSingleDishes,type));

        return gson.toJson(commitPaidSingleDishes,type);
    }


    // 获取提交的已支付自助菜品列表
    public String getCommitPaidBuffet(){
        // Only paid entries typed as buffet are included, using the same id and count mapping as
        // the other paid lists.
        List<CommitPaidBuffet> commitPaidBuffetList=new ArrayList<>();

        for(Dish buffetDish : mPaidDishList){
            if(buffetDish.getDishType()==DishType.DISH_BUFFET){
                CommitPaidBuffet commitPaidBuffet=new CommitPaidBuffet();

                commitPaidBuffet.setBuffet_order_item_id(buffetDish.getDishId());
                commitPaidBuffet.setPay_quantity(buffetDish.getCount());

                commitPaidBuffetList.add(commitPaidBuffet);
            }
        }

        Type type=new TypeToken<ArrayList<CommitPaidBuffet>>(){}.getType();
        Gson gson=new Gson();

        Log.e("提交的已支付的自助菜品",gson.toJson(commitPaidBuffetList,type));

        return gson.toJson(commitPaidBuffetList,type);
    }



}
