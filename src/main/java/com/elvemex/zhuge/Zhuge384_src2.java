package com.elvemex.zhuge;

/**
 * The 384 sticks' texts, part 2: per row, 2 the content, 4 and 6 the third and second tabs' texts.
 * The sticks' own texts are not part of this project: every cell holds a short placeholder that
 * names its stick and its column.
 */
public class Zhuge384_src2 {

    /**
     * Seven columns cover indexes 2, 4 and 6; row i is the same stick as row i of Zhuge384_src1.
     */
    public static final String[][] zhuge_explain_sc = Zhuge384_src1.placeholders(7, "签", "栏");
    public static final String[][] zhuge_explain_tc = Zhuge384_src1.placeholders(7, "籤", "欄");
}
