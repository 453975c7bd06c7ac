/*
 * Holds the state shared by game characters: a link to the game, lives, a state code, horizontal
 * and vertical speed, and animation timing (0.08 s per frame by default). It also gives hit and
 * heal hooks that do nothing until a subclass overrides them.
 */
package com.dratanex.wildkilling;

public class Creature extends Actor {
	protected WildKillingGame game;
	public Creature(WildKillingGame game) {
		this.game=game;
	}
	public void onHit(){}
	public void onHeal(){}
	protected int lives;
	protected boolean active=true;
	protected boolean dying=false;
	protected float speedX=0;
	protected int state;

	protected float velocityY=0;
	protected float stateTime=0.0f,frameDuration=0.08f;
	protected com.midavel.ag.graphics.g2d.e currentFrame;
}
