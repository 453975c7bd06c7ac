/*
 * Loads each game sound from the internal sound folder into a static field, and plays sounds only
 * while the game's sound option is on. load must run before play or playMusic, because both read
 * the game it stores. Music is resolved as a separate handle type with its own play method, which
 * calls b() before a() when c() is true.
 */
package com.dratanex.wildkilling;

public final class Sounds {
	private static WildKillingGame game;
	private static com.midavel.ag.resources.ResourceSource loadSound(String string) {
		// Names are relative to the sound folder, so "fly.ogg" resolves to the internal file
		// sound/fly.ogg.
		return  com.midavel.core.Engine.audio.resolveSource(com.midavel.core.Engine.files.getFile("sound/" + string,com.midavel.core.FileType.Internal));
	}

	public static com.midavel.ag.resources.ResourceSource roleDiedSound;
	public static com.midavel.ag.resources.ResourceHandle music;
	public static com.midavel.ag.resources.ResourceSource minionDiedSound;
	public static com.midavel.ag.resources.ResourceSource shootSound;
	
	public static com.midavel.ag.resources.ResourceSource hitSound;
	public static com.midavel.ag.resources.ResourceSource hurtSound;
	public static com.midavel.ag.resources.ResourceSource getToolsSound;
	public static com.midavel.ag.resources.ResourceSource bossShowSound;
	public static com.midavel.ag.resources.ResourceSource swordHitSound;
	public static com.midavel.ag.resources.ResourceSource bigFireSound;
	public static com.midavel.ag.resources.ResourceSource flySound;
	
	public static void load(WildKillingGame game) {
		// The game is stored first so that play and playMusic can read soundOn.
		Sounds.game = game;
		roleDiedSound = loadSound("role.died.ogg");
		music = com.midavel.core.Engine.audio.resolveHandle(com.midavel.core.Engine.files.getFile("sound/music.ogg",com.midavel.core.FileType.Internal));
		music.d();
		minionDiedSound = loadSound("minion.died.ogg");
		shootSound = loadSound("role.shoot.ogg");
		hitSound = loadSound("role.hit.ogg");
		hurtSound = loadSound("role.hurt.ogg");
		getToolsSound = loadSound("get.tools.ogg");
		bossShowSound = loadSound("boss.show.ogg");
		swordHitSound = loadSound("sword.hit.ogg");
		bigFireSound = loadSound("big.fire.ogg");
		flySound = loadSound("fly.ogg");
	}
	public static void play(final com.midavel.ag.resources.ResourceSource sound){
		// A null sound or a disabled sound option is ignored without any error.
		if (game.soundOn && sound != null)
			sound.a();
	}
	public static void playMusic(final com.midavel.ag.resources.ResourceHandle music){
		if (game.soundOn && music != null){
			if(music.c()) music.b();
			music.a();
		}
	}
}
