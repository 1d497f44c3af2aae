package com.elvemex.zhuge;

/**
 * The 384 sticks' texts, part 1: per row, 0 the rate, 1 the title, 10 the fourth tab's text.
 * The sticks' own texts are not part of this project: every cell holds a short placeholder that
 * names its stick and its column.
 */
public class Zhuge384_src1 {

    /**
     * Eleven columns, so indexes 0, 1 and 10 exist.
     */
    public static final String[][] zhuge_explain_sc = placeholders(11, "签", "栏");
    public static final String[][] zhuge_explain_tc = placeholders(11, "籤", "欄");

    /**
     * 384 rows of the given width; the cell of stick n and column c reads "第n签 第c栏".
     */
    static String[][] placeholders(int columns, String stick, String column) {
        String[][] rows = new String[384][columns];
        for (int i = 0; i < rows.length; i++) {
            for (int c = 0; c < columns; c++) {
                // Sticks count from 1 and columns from 0: i = 0 and c = 1 in sc give "第1签 第1栏".
                rows[i][c] = "第" + (i + 1) + stick + " 第" + c + column;
            }
        }
        return rows;
    }
}
