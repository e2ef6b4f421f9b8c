/*
 * Carries one menu entry that may be a plain dish, a combo, a buffet item or a buffet dish. Which
 * fields apply depends on that kind. Besides its accessors, it builds two display strings from
 * selectedComboList. setComboItemIntroduce writes the joined dish names into dishIntroduction, and
 * setComboItemNote writes each dish's notes into selectedNote. Both overwrite their target on
 * every call, so they must be run again after selectedComboList changes. A null list gives an
 * empty string, not null.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 菜品（单点菜、套餐条目、自助条目或自助菜品，见 showDishType）
 */
public class Dish implements Serializable {
    private String dishId;    //单点为菜品id，套餐为套餐id，自助为自助条目id
    private String dishName;
    private int dishType;    //DishType：0单点 1套餐 2自助
    private int showDishType;    //ShowDishType：0单点 1套餐 2自助条目 3自助菜品
    /**
     * For a combo, setComboItemIntroduce rewrites this field and drops any text set before.
     */
    private String dishIntroduction;
    private double dishPrice;
    /**
     * Plain int with no lower or upper bound kept here.
     */
    private int count;
    private String dishImgUrl;
    private int dishImgID;    //图片资源id
    private String avoidTaste;
    private String selectedNote;    //已选备注的显示文本
    /**
     * Nothing in this class builds selectedNote from selectedNoteList, so the two can differ
     * unless the caller sets both.
     */
    private List<DishNoteItem> selectedNoteList;
    private List<DishNote> noteList;    //可选口味分组
    private List<SelectedCombo> selectedComboList;    //套餐已选菜品
    /**
     * The category fields record where the dish sits in the two-level menu: id, name and list
     * position for each level.
     */
    private String categoryFirstId;
    private String categoryFirstName;
    private int categoryFirstPosition;
    private String categorySecondId;
    private String categorySecondName;
    private int categorySecondPosition;
    private int maxNum;    //自助每人限点数
    private int totalMaxNum;    //自助总限点数
    /**
     * The buffet counters below are plain ints. This class never checks them against maxNum or
     * totalMaxNum.
     */
    private int buffetSelectedNum;
    private int buffetItemAddCount;
    private int previousRoundCount;
    private boolean buffetItem;
    private int currentRound;
    private boolean firstBuffetDish;
    /**
     * pay, payCount and toPay are separate fields, and no setter here changes the others.
     */
    private boolean pay;
    private int payCount;
    private boolean toPay;    //本次要支付
    private boolean collect;
    private int collectNum;
    private boolean extra;    //套餐中需加价
    private double extraPrice;
    /**
     * A plain flag with no link to count or any other field in this class.
     */
    private boolean select;

    public String getDishId() {
        return dishId;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public int getDishType() {
        return dishType;
    }

    public void setDishType(int dishType) {
        this.dishType = dishType;
    }

    public int getShowDishType() {
        return showDishType;
    }

    public void setShowDishType(int showDishType) {
        this.showDishType = showDishType;
    }

    public String getDishIntroduction() {
        return dishIntroduction;
    }

    public void setDishIntroduction(String dishIntroduction) {
        this.dishIntroduction = dishIntroduction;
    }

    public double getDishPrice() {
        return dishPrice;
    }

    public void setDishPrice(double dishPrice) {
        this.dishPrice = dishPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDishImgUrl() {
        return dishImgUrl;
    }

    public void setDishImgUrl(String dishImgUrl) {
        this.dishImgUrl = dishImgUrl;
    }

    public int getDishImgID() {
        return dishImgID;
    }

    public void setDishImgID(int dishImgID) {
        this.dishImgID = dishImgID;
    }

    public String getAvoidTaste() {
        return avoidTaste;
    }

    public void setAvoidTaste(String avoidTaste) {
        this.avoidTaste = avoidTaste;
    }

    public String getSelectedNote() {
        return selectedNote;
    }

    public void setSelectedNote(String selectedNote) {
        this.selectedNote = selectedNote;
    }

    public List<DishNoteItem> getSelectedNoteList() {
        return selectedNoteList;
    }

    public void setSelectedNoteList(List<DishNoteItem> selectedNoteList) {
        this.selectedNoteList = selectedNoteList;
    }

    public List<DishNote> getNoteList() {
        return noteList;
    }

    public void setNoteList(List<DishNote> noteList) {
        this.noteList = noteList;
    }

    public List<SelectedCombo> getSelectedComboList() {
        return selectedComboList;
    }

    /**
     * Stores the list itself, so later edits to it show up the next time either combo text method
     * runs.
     */
    public void setSelectedComboList(List<SelectedCombo> selectedComboList) {
        this.selectedComboList = selectedComboList;
    }

    public void setCategoryFirstId(String categoryFirstId) {
        this.categoryFirstId = categoryFirstId;
    }

    public void setCategoryFirstName(String categoryFirstName) {
        this.categoryFirstName = categoryFirstName;
    }

    public int getCategoryFirstPosition() {
        return categoryFirstPosition;
    }

    public void setCategoryFirstPosition(int categoryFirstPosition) {
        this.categoryFirstPosition = categoryFirstPosition;
    }

    public String getCategorySecondId() {
        return categorySecondId;
    }

    public void setCategorySecondId(String categorySecondId) {
        this.categorySecondId = categorySecondId;
    }

    public String getCategorySecondName() {
        return categorySecondName;
    }

    public void setCategorySecondName(String categorySecondName) {
        this.categorySecondName = categorySecondName;
    }

    public int getCategorySecondPosition() {
        return categorySecondPosition;
    }

    public void setCategorySecondPosition(int categorySecondPosition) {
        this.categorySecondPosition = categorySecondPosition;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getTotalMaxNum() {
        return totalMaxNum;
    }

    public void setTotalMaxNum(int totalMaxNum) {
        this.totalMaxNum = totalMaxNum;
    }

    public int getBuffetSelectedNum() {
        return buffetSelectedNum;
    }

    public void setBuffetSelectedNum(int buffetSelectedNum) {
        this.buffetSelectedNum = buffetSelectedNum;
    }

    public int getBuffetItemAddCount() {
        return buffetItemAddCount;
    }

    public void setBuffetItemAddCount(int buffetItemAddCount) {
        this.buffetItemAddCount = buffetItemAddCount;
    }

    public int getPreviousRoundCount() {
        return previousRoundCount;
    }

    public void setPreviousRoundCount(int previousRoundCount) {
        this.previousRoundCount = previousRoundCount;
    }

    public boolean isBuffetItem() {
        return buffetItem;
    }

    public void setBuffetItem(boolean buffetItem) {
        this.buffetItem = buffetItem;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public void setCurrentRound(int currentRound) {
        this.currentRound = currentRound;
    }

    public boolean isFirstBuffetDish() {
        return firstBuffetDish;
    }

    public void setFirstBuffetDish(boolean firstBuffetDish) {
        this.firstBuffetDish = firstBuffetDish;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public int getPayCount() {
        return payCount;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public boolean isToPay() {
        return toPay;
    }

    public void setToPay(boolean toPay) {
        this.toPay = toPay;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public boolean isExtra() {
        return extra;
    }

    public void setExtra(boolean extra) {
        this.extra = extra;
    }

    public double getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(double extraPrice) {
        this.extraPrice = extraPrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 由已选套餐菜品的名称生成套餐介绍，如 "a, b"
     */
    public void setComboItemIntroduce() {
        // Example: combo dishes "Rice" and "Soup" give "Rice, Soup". A null dish name is appended
        // as the text "null".
        StringBuilder sb = new StringBuilder();
        // With no list, sb stays empty, so dishIntroduction becomes "" and not null.
        if (selectedComboList != null) {
            for (SelectedCombo sc : selectedComboList) {
                // The separator depends on sb already holding text, so it goes before every name
                // except the first.
                if (sb.length() > 0) sb.append(", ");
                sb.append(sc.getComboDishName());
            }
        }
        // Replaces any introduction set earlier, including one from setDishIntroduction.
        dishIntroduction = sb.toString();
    }

    /**
     * 由已选套餐菜品的备注生成套餐备注，如 "a: x, y; b: z"；没有备注的菜品不列出
     */
    public void setComboItemNote() {
        StringBuilder sb = new StringBuilder();
        if (selectedComboList != null) {
            for (SelectedCombo sc : selectedComboList) {
                // This is the combo dish's own note text, not its selectedNoteList.
                String note = sc.getSelectedNote();
                // A note that is null, only whitespace, or exactly the text "null" is skipped, so
                // that dish is left out of the result.
                if (note == null || note.trim().isEmpty() || "null".equals(note)) continue;
                // Example: A with note "x, y", B with no note and C with note "z" give "A: x, y;
                // C: z". The "; " goes only between kept entries.
                if (sb.length() > 0) sb.append("; ");
                sb.append(sc.getComboDishName()).append(": ").append(note);
            }
        }
        // When every note is skipped or the list is null, selectedNote becomes "" and not null.
        selectedNote = sb.toString();
    }

    @Override
    public String toString() {
        // Prints only id, name, type, price, count and note. Combo, buffet, category and payment
        // fields are left out.
        return "Dish{" +
                "dishId='" + dishId + '\'' +
                ", dishName='" + dishName + '\'' +
                ", dishType=" + dishType +
                ", dishPrice=" + dishPrice +
                ", count=" + count +
                ", selectedNote='" + selectedNote + '\'' +
                '}';
    }
}
