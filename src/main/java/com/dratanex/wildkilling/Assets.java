package com.dratanex.wildkilling;

import com.midavel.ag.graphics.g2d.e;

import java.util.List;

/**
 * The atlas regions, filled by AssetLoader by name: road_left is the region "road.left", and a
 * list holds the indexed frames of one name.
 */
public final class Assets {
	// road and what lies on it
	public static e road_left, road_middle, road_right, road_bottom, road_bottom_left, road_bottom_right;
	public static e sod_left, sod_middle, sod_right;
	public static e red_mushroom, orange_mushroom, yellow_mushroom, purple_mushroom;
	public static e black_stone, long_stone, short_stone, thwartwise_deadman, upright_deadman;
	public static e high_leaves, middle_leaves, short_leaves;

	// scenes
	public static e menu_scene_bg, help_scene_bg, gameover_scene_bg;
	public static e filling, cloud1, cloud2, moon_cloud, lose_blood_effect;

	// buttons
	public static e btn_start_up, btn_start_down, btn_more_up, btn_more_down, btn_sound_on, btn_sound_off;
	public static e btn_replay_up, btn_replay_down, btn_menu_up, btn_menu_down;
	public static e btn_jump_up, btn_jump_down, btn_attack_up, btn_attack_down;
	public static e btn_bigfire_up, btn_bigfire_down, btn_paused, btn_resume;

	// interface
	public static e paused, help, bullet, score_slot, m, power_slot, power, power_bar, blood;
	public static List<e> num;

	// player
	public static List<e> role_run, role_fly, role_attack, role_die_drop, fly_light, hit_light;
	public static e role_jump, role_shoot, role_die, fly_corona, sword, sword_drop, sword_half;

	// enemies
	public static List<e> spawn, mosquito, explode_sky, spider, explode_ground;
	public static e spider_drop;
	public static List<e> boss, boss_bullet, boss_bullet_explode;
	public static e boss_hurt, blood_bar_boss, blood_boss, small_boss;
}
