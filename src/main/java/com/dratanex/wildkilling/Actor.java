package com.dratanex.wildkilling;

/**
 * An actor of the game's scenes. scene is never set: all that is read through it is static.
 */
public class Actor extends com.midavel.ag.c.a.b_2 {
	protected GameScene scene;
}
