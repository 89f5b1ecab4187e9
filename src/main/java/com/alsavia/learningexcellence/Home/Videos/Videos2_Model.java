/*
 * Plain mutable holder for one row of data: an id, the ints rv_image_1 and rv_btn_1, and the
 * strings rv_text1 and rv_text2. The constructor sets all five at once, and each value can be read
 * or replaced through its own getter and setter.
 */
package com.alsavia.learningexcellence.Home.Videos;

public class Videos2_Model {

    private int  id, rv_image_1, rv_btn_1;
    private String rv_text1, rv_text2;

    /**
     * Arguments come in the order id, rv_image_1, rv_text1, rv_text2, rv_btn_1, which differs from
     * the field declaration order. Three of them are ints, so swapped int arguments still compile.
     */
    public Videos2_Model(int id, int rv_image_1, String rv_text1, String rv_text2, int rv_btn_1) {
        this.id = id;
        this.rv_image_1 = rv_image_1;
        this.rv_text1 = rv_text1;
        this.rv_text2 = rv_text2;
        this.rv_btn_1 = rv_btn_1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRv_image_1() {
        return rv_image_1;
    }

    public void setRv_image_1(int rv_image_1) {
        this.rv_image_1 = rv_image_1;
    }

    public String getRv_text1() {
        return rv_text1;
    }

    public void setRv_text1(String rv_text1) {
        this.rv_text1 = rv_text1;
    }

    public String getRv_text2() {
        return rv_text2;
    }

    public void setRv_text2(String rv_text2) {
        this.rv_text2 = rv_text2;
    }

    public int getRv_btn_1() {
        return rv_btn_1;
    }

    public void setRv_btn_1(int rv_btn_1) {
        this.rv_btn_1 = rv_btn_1;
    }
}
