/*
 * Runs a spider enemy through the four states it handles: a spawn animation, walking until the
 * ground under it ends, exploding, and dropping below the screen. The explode and drop states end
 * by setting dead, after which draw shows nothing. reset rebuilds its animations each time the
 * spider is reused.
 */
package com.dratanex.wildkilling;

/**
 * Enemy that spawns, walks, and drops away where the ground ends.
 */
public final class Spider extends Enemy {
	private com.midavel.ag.graphics.g2d.e spiderDropTex;

	public Spider(WildKillingGame game) {
		super(game);
	}

	@Override
	protected final void reset() {
		  super.reset();
		  // hits is cleared along with the animations, so a reset spider starts fresh.
		  hits = 0;
		  explodeAnim=new Animation2(frameDuration, Assets.explode_ground);
		  spiderDropTex = Assets.spider_drop;
		  walkAnim = new Animation2(frameDuration,Assets.spider);
	}

	@Override
	protected final void update(float delta) {
		  super.update(delta);
		  switch (this.state)
		  {
		  case 0: // spawn
		    currentFrame = this.spawnAnim.getFrame(this .stateTime,0,this.spawnAnim.frameCount-1,1);
		    if (this.spawnAnim.finished)
		    setState(1);
		    break;
		  case 1: // walk
		    currentFrame = this.walkAnim.getFrame(this.stateTime,0,this.walkAnim.frameCount-1,0);
		    // Ground is checked across the spider's full width. When none is found, sideways
		    // movement stops and the spider drops.
		    if (! this.game.gameScreen.isBlocked(this.x, this.x + this.width))
		    {
		      setState(4);
		      speedX = 0;
		    }
		    break;
		  case 3: // explode
		    currentFrame = this.explodeAnim.getFrame(this.stateTime,0,this.explodeAnim.frameCount-1,1);
		    if (this.explodeAnim.finished)
		    {
		      dead = true;
		    }
		    break;
		  case 4: // drop
		    currentFrame = this.spiderDropTex;
		    // It drops 5 per update whatever delta is, and counts as dead once its top passes
		    // below y 0.
		    y -= 5;
		    if (y +this.height < 0)
		    dead = true;
		    break;
		  }	  
	}
	@Override
	protected final void draw(com.midavel.ag.graphics.g2d.Batch batch, float parentAlpha){
		if (dead) return;

		 batch.a(color);

		  // The base draw runs first, then the spider's own frame.
		  super.draw(batch, parentAlpha);

		  if (state == 3)
		  {
			// Explosion frames are shifted right by half the difference between the spider's width
			// and the frame's e value.
			batch.a(currentFrame, x + (this.width - currentFrame.e) * 0.5f, y);
		  }
		  else
	      batch.a(currentFrame, x, y + currentFrame.d);
	}
}
