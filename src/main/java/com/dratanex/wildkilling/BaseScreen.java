package com.dratanex.wildkilling;

public class BaseScreen extends com.midavel.ag.v {
	protected com.midavel.ag.math.g touchPoint = new com.midavel.ag.math.g();
	protected WildKillingGame game2;
	protected float width, height;
	protected com.midavel.ag.c.a.h stage2;

	public BaseScreen(WildKillingGame game) {
		super(game);
		game2 = game;
		width  = game.virtualWidth;
		height = game.virtualHeight;
		stage2 = new com.midavel.ag.c.a.h(width, height);
	}
	// back: return to the start screen, or exit from it
	@Override
	public void d() {
		if (this!= game2.startScreen)
			game2.a(game2.startScreen);
		else
			com.midavel.union.android.v.b();
	}
	
	// draw the stage
	@Override
	public final void c() {
		stage2.a();
	}

	// update the stage
	@Override
	public void b(float delta) {
		stage2.a(delta);
	}

	// touch down
	@Override
	public final boolean a(float x, float y, int pointer, int button) {
		// Touch coordinates are converted into touchPoint and truncated to int before the stage
		// sees them.
		a(x, y, this, touchPoint);
		return stage2.a((int) touchPoint.a,(int) touchPoint.b,pointer,button);
	}

	// touch up
	@Override
	public final boolean b(float x, float y, int pointer, int button) {
		a(x, y, this, touchPoint);
		return stage2.b((int) touchPoint.a,(int) touchPoint.b,pointer,button);
	}

	// touch dragged
	@Override
	public final boolean a(float x, float y, int pointer) {
		a(x, y, this, touchPoint);
		return stage2.a((int) touchPoint.a,(int)touchPoint.b,pointer);		
	}
}
