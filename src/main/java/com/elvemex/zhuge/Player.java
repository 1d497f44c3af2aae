/*
 * Holds one player record in memory as a plain bean, with a get_ and set_ method for each field
 * that simply reads or writes it. Its 25 fields match the 25 columns of the bj21_player table in
 * count and, for all but user_chip_on_hand, in name. Nothing is validated or converted, so every
 * value besides the numeric id stays a string. Fields hold null or 0 until set.
 */
package com.elvemex.zhuge;

public class Player {


	/**
	 * long matches the autoincrement integer key; it stays 0 until set from a stored row.
	 */
	private long user_id;
	private String user_id_server;
	private String device_id ;
	/**
	 * Level and progress are strings, so any arithmetic on them needs parsing by the caller.
	 */
	private String user_level;
	private String user_level_progress;
	private String user_chip_on_hand;
	/**
	 * Kept as a string although the column is declared DATETIME; it is the one column, besides the
	 * key, that may stay null.
	 */
	private String user_last_login;
	private String user_rate;
	private String next_rate_level;
	private String card_back;
	private String deck_color;
	private String sound_state;
	private String nick_name;
	private String face_icon;
	private String level_unlocked;
	private String remark01;
	private String remark02;
	private String remark03;
	private String remark04;
	private String remark05;
	private String remark06;
	private String remark07;
	private String remark08;
	private String remark09;
	private String new_player;

	/**
	 * Accessors return the field as it is, and setters accept null, which a not-null column
	 * rejects when the record is inserted.
	 */
	public long get_user_id() {
		return user_id;
	}
	public void set_user_id(long v) {
		this.user_id = v;
	}
	public String get_user_last_login() {
		return user_last_login;
	}
	public void set_user_last_login(String v) {
		this.user_last_login = v;
	}
	public String get_device_id() {
		return device_id;
	}
	public void set_device_id(String v) {
		this.device_id = v;
	}
	public String get_user_level() {
		return user_level;
	}
	public void set_user_level(String v) {
		this.user_level = v;
	}
	public String get_user_level_progress() {
		return user_level_progress;
	}
	public void set_user_level_progress(String v) {
		this.user_level_progress = v;
	}
	public String get_user_chip_on_hand() {
		return user_chip_on_hand;
	}
	public void set_user_chip_on_hand(String v) {
		this.user_chip_on_hand = v;
	}
	public String get_user_rate() {
		return user_rate;
	}
	public void set_user_rate(String v) {
		this.user_rate = v;
	}
	public String get_next_rate_level() {
		return next_rate_level;
	}
	public void set_next_rate_level(String v) {
		this.next_rate_level = v;
	}

	public String get_user_id_server() {
		return user_id_server;
	}
	public void set_user_id_server(String v) {
		this.user_id_server = v;
	}
	public String get_new_player() {
		return new_player;
	}
	public void set_new_player(String v) {
		this.new_player = v;
	}

	/**
	 * Remark pairs run from 09 down to 01 and behave like every other pair.
	 */
	public String get_remark09() {
		return remark09;
	}
	public void set_remark09(String v) {
		this.remark09 = v;
	}
	public String get_remark08() {
		return remark08;
	}
	public void set_remark08(String v) {
		this.remark08 = v;
	}

	public String get_remark07() {
		return remark07;
	}
	public void set_remark07(String v) {
		this.remark07 = v;
	}
	public String get_remark06() {
		return remark06;
	}
	public void set_remark06(String v) {
		this.remark06 = v;
	}
	public String get_remark05() {
		return remark05;
	}
	public void set_remark05(String v) {
		this.remark05 = v;
	}
	public String get_remark04() {
		return remark04;
	}
	public void set_remark04(String v) {
		this.remark04 = v;
	}
	public String get_remark03() {
		return remark03;
	}
	public void set_remark03(String v) {
		this.remark03 = v;
	}
	public String get_remark02() {
		return remark02;
	}
	public void set_remark02(String v) {
		this.remark02 = v;
	}
	public String get_remark01() {
		return remark01;
	}
	public void set_remark01(String v) {
		this.remark01 = v;
	}
	public String get_card_back() {
		return card_back;
	}
	public void set_card_back(String v) {
		this.card_back = v;
	}
	public String get_deck_color() {
		return deck_color;
	}
	public void set_deck_color(String v) {
		this.deck_color = v;
	}
	public String get_sound_state() {
		return sound_state;
	}
	public void set_sound_state(String v) {
		this.sound_state = v;
	}
	public String get_nick_name() {
		return nick_name;
	}
	public void set_nick_name(String v) {
		this.nick_name = v;
	}
	public String get_face_icon() {
		return face_icon;
	}
	public void set_face_icon(String v) {
		this.face_icon = v;
	}
	public String get_level_unlocked() {
		return level_unlocked;
	}
	/**
	 * Overwrites without checks, like the other setters.
	 */
	public void set_level_unlocked(String v) {
		this.level_unlocked = v;
	}
}
