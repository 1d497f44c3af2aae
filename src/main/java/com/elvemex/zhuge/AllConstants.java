package com.elvemex.zhuge;

/**
 * Values shared by every screen. Each text table holds simplified Chinese in row 0 and
 * traditional Chinese in row 1, indexed by detected_lang.
 */
public class AllConstants {

    // 0 = simplified Chinese, 1 = traditional Chinese
    public static int detected_lang = 1;
    public static int ScreenWidth;
    public static int ScreenHeight;
    public static String phone_id = "";

    // Store ids: this app's own at 0, then one per menu button past index 5.
    public static String[] appName = {"com.elvemex.zhuge", "com.elvemex.zhuge.more"};
    public static String appName_zhugeFullVersion = "com.elvemex.zhuge.full";

    /**
     * Drawable names, not resource ids; the index is detected_lang.
     */
    public static String[] logo_title_drawable = {"logo_title_sc", "logo_title_tc"};
    public static String[] lang_loading_name = {"载入中……", "載入中……"};
    public static String[] lang_tv_loading_name = {"请稍候……", "請稍候……"};
    public static String[] tv_mm_download_text = {"完整版", "完整版"};
    public static String[] my_history = {"求签记录", "求籤記錄"};
    /**
     * Each row names its own language, so the entry at detected_lang shows the language now in
     * use.
     */
    public static String[] ib_settings_text = {"简体中文", "繁體中文"};

    // Menu buttons 0 to 5 as MainActivity.CheckClick maps them, then the other-app buttons.
    public static int[] ib_mm_btn_id = {R.id.ib_mm_1, R.id.ib_mm_2, R.id.ib_mm_3, R.id.ib_mm_4,
            R.id.ib_mm_5, R.id.ib_mm_6, R.id.ib_mm_7};
    /**
     * Six labels for seven buttons; label i sits under ib_mm_btn_id[i] and reads
     * ib_mm_btn_id_text[lang][i].
     */
    public static int[] tv_mm_id = {R.id.tv_mm_1, R.id.tv_mm_2, R.id.tv_mm_3, R.id.tv_mm_4,
            R.id.tv_mm_5, R.id.tv_mm_6};
    // The six menu labels, then OK (6) and Cancel (7) of the settings panel.
    public static String[][] ib_mm_btn_id_text = {
            {"简介", "用法", "签文", "求签", "设定", "记录", "确定", "取消"},
            {"簡介", "用法", "籤文", "求籤", "設定", "記錄", "確定", "取消"}};

    // Page texts of MainActivity_mm1 (what the app does) and MainActivity_mm2 (how to use it).
    public static String[] mm1_text = {
            "本程序共有三百八十四支签。输入三个汉字，按其笔画数找出一支签，并显示签文。",
            "本程式共有三百八十四支籤。輸入三個漢字，按其筆畫數找出一支籤，並顯示籤文。"};
    /**
     * Same layout as mm1_text; MainActivity_mm2 reads it through page_text().
     */
    public static String[] mm2_text = {
            "在「求签」输入三个汉字，按开始即可。「签文」列出全部签，「记录」保存每次所求的签。",
            "在「求籤」輸入三個漢字，按開始即可。「籤文」列出全部籤，「記錄」保存每次所求的籤。"};

    // Title, content, yes, no. Row 2, read whatever the language, holds both.
    public static String[][] dialog_main_exit = {
            {"离开", "要离开吗？", "是", "否"},
            {"離開", "要離開嗎？", "是", "否"},
            {"离开 / 離開", "要离开吗？ / 要離開嗎？", "是", "否"}};
    // Title, invalid input, button, the two texts after unrecognised characters, no internet.
    public static String[][] dialog_box_content = {
            {"提示", "请只输入汉字。", "确定", "未能识别，", "请换另一个字。", "没有网络连接。"},
            {"提示", "請只輸入漢字。", "確定", "未能識別，", "請換另一個字。", "沒有網絡連接。"}};
    /**
     * Columns 0 to 2 line up with columns 0 to 2 of dialog_box_content.
     */
    public static String[][] dialog_box_max3 = {
            {"提示", "请输入三个汉字。", "确定"},
            {"提示", "請輸入三個漢字。", "確定"}};
    // Title, subtitle, yes, no, content.
    public static String[][] dialog_box_upgrade = {
            {"升级", "完整版", "好", "不用", "要下载完整版吗？"},
            {"升級", "完整版", "好", "不用", "要下載完整版嗎？"}};
    // Title, content, yes, no.
    public static String[][] tv_mm_rating_text = {
            {"评分", "请先为本程序评分。", "评分", "不用"},
            {"評分", "請先為本程式評分。", "評分", "不用"}};
    // The four tab titles of MainActivity_mm4.
    public static String[][] mm4_text = {
            {"签文", "解释", "故事", "详解"},
            {"籤文", "解釋", "故事", "詳解"}};
    // Title and start label of MainActivity_mm5.
    public static String[][] tv_mm5_text = {
            {"请输入三个汉字", "开始"},
            {"請輸入三個漢字", "開始"}};
    // Title, content, yes, no.
    public static String[][] tv_mm_del_all = {
            {"删除", "删除全部记录吗？", "删除", "取消"},
            {"刪除", "刪除全部記錄嗎？", "刪除", "取消"}};
}
