/*
 * Pairs an int image id with a menu name; unlike the other beans in this package, it does not
 * implement Serializable.
 */
package com.soltavel.scanbee.bean;

public class MeFragmentGradItem {
    private int ImgId;
    private String menuName;

    public int getImgId() {
        return ImgId;
    }

    public void setImgId(int imgId) {
        ImgId = imgId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
