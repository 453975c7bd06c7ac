/*
 * Base class for screens that own a stage sized to the game's virtual width and height. Update and
 * draw pass straight to the stage. Each touch event is first projected into touchPoint, then
 * handed to the stage as whole-number coordinates. Draw and the three touch handlers are final, so
 * subclasses can change update and onHide but not input routing or drawing.
 */
package com.dratanex.wildkilling;

public class BaseScreen extends com.midavel.core.Screen {
	protected com.midavel.ag.math.Vector3 touchPoint = new com.midavel.ag.math.Vector3();
	/**
	 * Holds the game as WildKillingGame, which gives access to startScreen and the virtual size
	 * that the base Screen type does not offer.
	 */
	protected WildKillingGame game2;
	protected float width, height;
	protected com.midavel.ag.c.a.h stage;

	public BaseScreen(WildKillingGame game) {
		super(game);
		game2 = game;
		width  = game.virtualWidth;
		height = game.virtualHeight;
		stage = new com.midavel.ag.c.a.h(width, height);
	}
	// back: return to the start screen, or exit from it
	@Override
	public void onHide() {
		// This is an identity check, so only the startScreen instance itself asks to exit; every
		// other screen switches back to it.
		if (this!= game2.startScreen)
			game2.setScreen(game2.startScreen);
		else
			com.midavel.union.android.UnionManager.requestExit();
	}
	
	// draw the stage
	@Override
	public final void draw() {
		stage.a();
	}

	// update the stage
	@Override
	public void update(float delta) {
		stage.a(delta);
	}

	// touch down
	@Override
	public final boolean touchDown(float x, float y, int pointer, int button) {
		// touchPoint is one shared vector that all three handlers overwrite, so its value is only
		// valid until the next touch event.
		project(x, y, this, touchPoint);
		return stage.a((int) touchPoint.x,(int) touchPoint.y,pointer,button);
	}

	// touch up
	@Override
	public final boolean touchUp(float x, float y, int pointer, int button) {
		project(x, y, this, touchPoint);
		return stage.b((int) touchPoint.x,(int) touchPoint.y,pointer,button);
	}

	// touch dragged
	@Override
	public final boolean touchDragged(float x, float y, int pointer) {
		project(x, y, this, touchPoint);
		return stage.a((int) touchPoint.x,(int)touchPoint.y,pointer);		
	}
}
