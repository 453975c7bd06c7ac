package com.dratanex.wildkilling;

public final class Sounds {
	private static WildKillingGame game;
	/**
	 * Effects load from the internal sound/ folder.
	 */
	private static com.midavel.ag.a.b loadSound(String string) {
		return  com.midavel.ag.l.c.a(com.midavel.ag.l.e.a("sound/" + string,com.midavel.ag.k.Internal));
	}

	public static com.midavel.ag.a.b roleDiedSound;
	public static com.midavel.ag.a.a music;
	public static com.midavel.ag.a.b minionDiedSound;
	public static com.midavel.ag.a.b shootSound;
	
	public static com.midavel.ag.a.b hitSound;
	public static com.midavel.ag.a.b hurtSound;
	public static com.midavel.ag.a.b getToolsSound;
	public static com.midavel.ag.a.b bossShowSound;
	public static com.midavel.ag.a.b swordHitSound;
	public static com.midavel.ag.a.b bigFireSound;
	public static com.midavel.ag.a.b flySound;
	
	public static void load(WildKillingGame game) {
		// game must be set here first, because play and playMusic read game.soundOn and would
		// throw before load.
		Sounds.game = game;
		roleDiedSound = loadSound("role.died.ogg");
		music = com.midavel.ag.l.c.b(com.midavel.ag.l.e.a("sound/"+"music.ogg",com.midavel.ag.k.Internal));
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
	public static void play(final com.midavel.ag.a.b sound){
		// A null sound, or sound switched off, is skipped silently.
		if (game.soundOn && sound != null)
			sound.a();
	}
	public static void playMusic(final com.midavel.ag.a.a music){
		if (game.soundOn && music != null){
			if(music.c()) music.b();
			music.a();
		}
	}
}
