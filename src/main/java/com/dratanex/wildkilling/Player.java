/*
 * Runs the player as a state machine keyed by state: 0 run, 1 fly, 2 jump or fall, 3 dying with a
 * dropping sword, 4 attack, 5 fallen below ground, 6 shoot. Each update moves x with the scene's
 * scroll speed, applies gravity and landing checks against gameScreen.isBlocked, and then picks
 * the frame for the current state. setState resets stateTime, and every timed state reads it.
 * Losing the last life or falling too low locks the scene and stops scrolling, which blocks
 * resetState from leaving the death states. draw shows the frame, the fly light, the sword, the
 * remaining lives and the hurt overlay.
 */
package com.dratanex.wildkilling;

public final class Player extends Creature {
	/** limit of vertical movement	 */
	public static float jumpLimit = 120.0f;

	public float energy;
	public int ammo=30;
	public boolean falling = true;
	public int jumpStage = 0;
	public int attackCount = 0;
	/**
	 * Seconds that state 6 holds the shoot frame before resetState runs.
	 */
	private float shootDelay = 0.1f;

	private float swordRotSpeed = 150.0f;
	private float swordFallSpeed = 500.0f;
	private Animation2 runAnim, flyAnim, attackAnim, dieAnim, flyLightAnim;
	private com.midavel.ag.graphics.g2d.e flyEffect, bloodTex, dieTex, jumpTex, shootTex;

	// sword variables for state 3
	private float swordX, swordY, swordRot, swordVelY;
	/**
	 * Set to sword_drop when the last life is lost, and swapped to sword_half once the sword
	 * reaches jumpLimit.
	 */
	private com.midavel.ag.graphics.g2d.e swordTex;
	private boolean swordHit;

	private com.midavel.ag.c.a.b.d loseBloodEffect;

	public Player(WildKillingGame game) {
		super(game);
		state = 2;
		// Run frames advance twice as fast as the others: 0.04 s each against 0.08 s.
		runAnim = new Animation2(frameDuration*0.5f, Assets.role_run);
		// The player's size comes from the first run frame. The landing checks later read width.
		width = Assets.role_run.get(0).e;
		height = Assets.role_run.get(0).f;
		bloodTex = Assets.blood;
		flyAnim = new Animation2(frameDuration, Assets.role_fly);
		attackAnim = new Animation2(frameDuration, Assets.role_attack);
		dieAnim = new Animation2(frameDuration, Assets.role_die_drop);
		flyLightAnim = new Animation2(frameDuration, Assets.fly_light);
		jumpTex = Assets.role_jump;
		shootTex = Assets.role_shoot;
		loseBloodEffect = new com.midavel.ag.c.a.b.d(Assets.lose_blood_effect);
		// The hurt overlay covers the whole virtual screen; onHit aligns it with the camera each
		// time.
		loseBloodEffect.width = game.virtualWidth;
		loseBloodEffect.height = game.virtualHeight;
		dieTex = Assets.role_die;
		reset();
	}
	/**
	 * Places the player at (200, 350), above jumpLimit, in state 2 with falling set, so the first
	 * updates pull it down onto the road. Lives go back to 3 and energy to full.
	 */
	public final void reset(){
		this.y = 350;
		this.x = 200;
		dying = false;
		lives = 3;
		ammo = 0;
		loseBloodEffect.color.i = 0;
		speedX = scene.scrollSpeed;
		state = 2;
		falling = true;
		energy = 100;
		jumpStage = 0;
	}
	public final void addAmmo(int amount){
		ammo += amount;
		// The ammo label is refreshed on every change so it always shows the current count.
		this.game.gameScreen.ammoLabel.setValue(ammo);
	}
	public final void addEnergy(float amount){
		energy += amount;
		// Energy is capped at 100, and reaching the cap enables the fire button. Lower values
		// leave the button's enabled flag as it was. The bar width scales with energy: 50 energy
		// fills half of powerSlot.width minus 4.
		if (energy >= 100) {
			energy = 100;
			this.game.gameScreen.fireButton.enabled =true;
		}
		// update energy display
		this.game.gameScreen.powerBar.width = energy / 100f * (this.game.gameScreen.powerSlot.width - 4);
	}
	@Override
	public final void onHit(){
		// Only a player with lives left reacts. Once lives is 0, further hits change nothing.
		if (lives > 0)
		{
			lives--;
			if (lives <= 0)
			{
				Sounds.play(Sounds.roleDiedSound);
				// Entering state 3 resets stateTime, and update uses that to switch to the game
				// over screen 2 s later. The locked flag stops resetState and the fly and landing
				// code from changing state again.
				setState(3);
				scene.locked =true;
				scene.scrollSpeed = 0;
				this.game.gameScreen.cannon.a();
				lives = 0;
				// reset sword drop variables
				currentFrame = dieTex;
				// The body is thrown up at 660 and the sword at 726 from 90 above the player. In
				// update, both then lose 1400 per second to gravity.
				velocityY = 660;
				swordTex = Assets.sword_drop;
				swordRot = -140;
				swordY = y + 90;
				swordX = x;
				swordVelY = 726;
				swordHit = false;
			}
			else
			{
				 Sounds.play(Sounds.hurtSound);
				 // On a hit that is not fatal, the full-screen overlay is moved to the camera's
				 // lower-left corner (camera centre minus half the virtual size) so that it covers
				 // the current view.
				 loseBloodEffect.a();
				 loseBloodEffect.x = scene.stageCamera.position.x - 0.5f * game.virtualWidth;
				 loseBloodEffect.y = scene.stageCamera.position.y - 0.5f * game.virtualHeight;
				 loseBloodEffect.a(com.midavel.ag.c.a.a.j.a(
						 com.midavel.ag.c.a.a.h.a(scene.stageCamera.position.x - 0.5f * game.virtualWidth + scene.scrollSpeed * 0.2f, 0, 0.2f),
						 com.midavel.ag.c.a.a.n.a(com.midavel.ag.c.a.a.d.a(0.5f, 0.1f), com.midavel.ag.c.a.a.b.c(0.1f))));
			}
	 }
	}
	@Override
	public final void onHeal()
	{
	  // Lives never go above 10.
	  lives++;
	  if (lives > 10)
		  lives = 10;
	}   
	/**
	 * Returns false and keeps stateTime running when the state does not change, so calling it
	 * again does not restart the current animation. Of all the states, only state 1 has side
	 * effects on entry: jumpStage is cleared and the fly sound plays.
	 */
	public final boolean setState(int newState)	{
		if (state != newState)
		{
			state = newState;
			stateTime = 0;
			  switch (newState)
			  {
				  case 0:
				  case 4:
				  case 5:
				  break;
				  case 1:
				  jumpStage = 0;
				  Sounds.play(Sounds.flySound);
				  break;
				  case 2:
				  break;
				  case 6:
				  break;
			  }
			  return true;
		}
		return false;
	}
	public final void jump(){
		// Adds to the current velocity rather than setting it, so jumps made while still rising
		// stack.
		this.velocityY += 660;
	}
	
	@Override
	protected final void update(float delta){	
		super.update(delta);
		
		// Movement, animation and the screen-top clamp are all skipped while dying is set.
		if (!dying){			
		    this.x += this.scene.scrollSpeed * delta;
				stateTime += delta;

				// Gravity pulls at 1400 per second squared, but only while falling and not flying.
				if (falling && state != 1)
				{
				  velocityY += -1400 * delta; // gravity
				  // At jumpStage 3 with at most 50 upward speed, velocity is recomputed from the
				  // height below 360. For example, y 300 gives sqrt(2800*60) ≈ 410, and y 200
				  // gives about 669, which is capped to 660. This only happens while the scene is
				  // unlocked.
				  if (jumpStage == 3 && velocityY <= 50)
				  {
					// top of the jump reached: start falling
					if (!scene.locked)
					{
					  // use physics to calculate fall velocity
					  velocityY = (float)Math.sqrt(Math.abs(-2800 * (360 - y)));// note -ve change in height
					  // cap at maximum fall speed
					  if (velocityY > 660)
						  velocityY = 660;
					  setState(2);
					  jumpStage = 1;
					}
				  }
				  // limit to ground height
				  if (y > jumpLimit)
				  {
					// Above jumpLimit the player moves freely. A step that crosses below it lands
					// only if isBlocked finds ground from x to x+width-30; otherwise later updates
					// take the below-ground branch.
					y += velocityY * delta;
					if (y < jumpLimit)
					{
					  // land only if there is a ground block underneath
					  if (this.game.gameScreen.isBlocked(this.x, this.x + this.width-30))
					  {
						// Landing snaps y to jumpLimit and clears falling, which turns gravity off
						// until state 0 finds no ground.
						y = jumpLimit;
						falling = false;
						if (!scene.locked )
						  setState(0); // run
						jumpStage = 0;
						velocityY = 0;
					  }
					}
				  }
				  else
				  {
					// fell below the ground
					  y += velocityY * delta;
					  // Falling 60 below jumpLimit (under y 60 with the default 120) ends the run.
					  // The locked check makes this happen only once.
					  if (y < jumpLimit - 60)
					  {
					    if (!scene.locked)
					    {
					      setState(5);
						  Sounds.play(Sounds.roleDiedSound);
					      scene.locked = true;
					      scene.scrollSpeed = 0;
					      this.game.gameScreen.cannon.a();
							speedX = 0;
					    }
					  }
				  }
				}
				

				switch (state)
				{
				  case 0:
				  currentFrame = runAnim.getFrame(stateTime,0,runAnim.frameCount-1,0);
				  // The 1-pixel drop takes y below jumpLimit, so later updates use the
				  // below-ground branch, which has no landing check.
				  if (!this.game.gameScreen.isBlocked(x, x + this.width -30 ))
				  {
					y -= 1;
					falling = true;
				  }
				  break;
				  case 1: // flying
				  // Flying speeds the scroll up by 200 per second to at most 800. From 300, it
				  // reaches the cap after 2.5 s.
				  scene.scrollSpeed += 200 * delta;
				  if (scene.scrollSpeed > 800)
					  scene.scrollSpeed = 800;
				  currentFrame = flyAnim.getFrame(stateTime,0,flyAnim.frameCount-1,1);
				  if (flyAnim.finished ) {
					// After the takeoff animation, y climbs 5 per update toward 260. It snaps to
					// 260 once within 5 of it, or if already above it.
					y = 260 - y > 5 ? y + 5: 260;
					flyEffect = flyLightAnim.getFrame(stateTime,0,flyLightAnim.frameCount-1,0);
				  }
				  if (stateTime > 4)
				  {
					// turn off fly light
					flyEffect = null;
					currentFrame = flyAnim.getFrame(stateTime,0,flyAnim.frameCount-1,1);
				  }
				  // Flight lasts 4 s plus three frames (4.24 s by default). After that the player
				  // falls from zero speed, a new row is spawned and the scroll drops back to 300.
				  if (stateTime > 4 + frameDuration*3)
				  {
					falling = true;
					velocityY = 0;
					setState(2);
					this.game.gameScreen.spawnRow();
					scene.scrollSpeed = 300;	
				  }
				  break;
				  case 2: // jumping (or falling)
				  currentFrame = jumpTex;
				  break;
				  case 3: // dying
				  // gravity physics
				  velocityY += -1400 * delta;
				  y += velocityY * delta;
				  // fly the sword
				  swordVelY += -1400 * delta;
				  swordY += swordVelY * delta;
				  // move sword on x axis if it not near a block
				  if (!this.game.gameScreen.isBlocked(swordX + swordTex.e*0.5f-6, swordX + swordTex.e*0.5f+6))		
				  swordX -= swordFallSpeed * delta;
				  
				  // The sword comes to rest on jumpLimit. swordHit makes the hit sound play only
				  // on the first contact.
				  if (swordY < jumpLimit)
				  {
					swordY = jumpLimit;
					swordTex = Assets.sword_half;
					if (!swordHit)
					{
					  swordHit = true;
						Sounds.play(Sounds.swordHitSound);
					}
				  }
				  
				  // rotate sword pointing down
				  swordRot = (swordRot < 0)  ? (swordRot + (swordRotSpeed * delta)) : 0;
				  

				  // stateTime was reset by setState(3), so the switch happens 2 s after death.
				  if (stateTime > 2)
				  {
					// show the game over screen
					this.game.setScreen(this.game.gameOverScreen);
				  }
				  break;
				  case 4: // attacking
				  currentFrame = attackAnim.getFrame(stateTime,0,attackAnim.frameCount-1,1);
				  // The hit light restarts at the player's position, 20 to the right, while the
				  // second attack frame shows and attackCount is 0.
				  if (attackAnim.frameIndex == 1 && attackCount == 0)
				  {
					// show the hit light in front of the player
					this.game.gameScreen.hitLight.y = this.y;
					AnimatedEffect hitLight = this.game.gameScreen.hitLight;
					hitLight.playing = true;
					hitLight.elapsed = 0;
					hitLight.x = x + 20;
					hitLight.y = y;
					hitLight.frameIndex = 0;
				  }
				  // resetState leaves the player in state 4 if the scene has been locked
				  // meanwhile.
				  if (attackAnim.finished)
				  {
					// back to run or jump
					resetState();
				  }
				  break;
				  case 5: // dead ground
				  currentFrame = dieAnim.getFrame(stateTime,0,dieAnim.frameCount-1,1);
				  if (stateTime > 2)
				  {
					// show the game over screen
					this.game.setScreen(this.game.gameOverScreen);
				  }
				  break;
				  case 6: // shooting
				  currentFrame = shootTex;
				  if (stateTime > shootDelay)
				  {
					// back to run or jump
					resetState();
				  }
				  break;
				}
			  // update the hurt effect
			  loseBloodEffect.update(delta);
			  // finally, don't go off top of screen.
			  if (this.y + this.height > this.scene.stageCamera.position.y + 0.5f * this.game.virtualHeight)
			  {
			    this.y =  this.scene.stageCamera.position.y + 0.5f * this.game.virtualHeight - this.height;
			    // Zeroing upward speed makes the player start falling at once instead of pressing
			    // against the top edge.
			    if (this.velocityY > 0)
			    this.velocityY = 0;
			  }
				
		  }
	    }
	  /**
	   * Goes back to jump or fall when falling is set, and to run otherwise. It does nothing while
	   * the scene is locked, so the death states stay in place.
	   */
	  private void resetState()
	  {
	    if ( !scene.locked)
	    {
		  if (falling) setState(2);
		  else setState(0);
		}
	  }

	 @Override
	 protected final void draw(com.midavel.ag.graphics.g2d.Batch batch, float parentAlpha)
	 {
		batch.a(color);

		batch.a(currentFrame, x + currentFrame.c - 50-20, y + currentFrame.d-16);

		// draw fly light when flying
		if (flyEffect != null && state == 1)
		{
		  batch.a(flyEffect, x + currentFrame.c+10 + currentFrame.e - flyEffect.e, y + currentFrame.d-16 +54-15 - flyEffect.f*0.5f);
		  batch.a(Assets.fly_corona, x + currentFrame.c+10 + currentFrame.e - Assets.fly_corona.e, y + currentFrame.d-16-15+54 - Assets.fly_corona.f*0.5f);
		}

		// draw sword when state 3
		if (state == 3)
		batch.a(swordTex, swordX, swordY, 0,0, swordTex.e, swordTex.f,1,1, swordRot);

		// draw remaining lives
		for (int i=0;i<lives;i++)
		batch.a(bloodTex, scene.stageCamera.position.x + 0.5f * game.virtualWidth - 15 - (i+1) * (bloodTex.e + 5) , 380);

		// draw the hurt effect
		loseBloodEffect.draw(batch, parentAlpha);
	 }
}
