package com.dratanex.wildkilling;

import com.midavel.ag.c.a.b_2;
import com.midavel.ag.graphics.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Gameplay screen. score, paused, locked, scrollSpeed and random are static, so the button classes
 * read and change them directly.
 */
public final class GameScene extends BaseScreen {
    /** Upper bound for enemies spawned and alive at once */
    private int spawnCounter = 6;

    /** Current player's score */
    public static float score = 0.0f;

    /**
     * While true, the jump, attack, pause and big-fire buttons ignore taps. restart() clears it.
     */
    public static boolean locked = false;

    /**
     * Pool of Bullet actors. fireAt reuses finished ones, so the list only grows to the most
     * bullets in flight at once.
     */
    protected ArrayList fireballs = new ArrayList();

    /** speed used to advance the score */
    public static float scrollSpeed = 300.0f;

    /** when to spawn enemies */
    private float spawnTimer = 0.0f;

    /** throttles hits on the boss */
    private float particleTimer = 0.0f;

    private int spawnCount = 0; ///< how many we have to spawn

    public static boolean paused = false; ///< Is the game paused?

    /** shared random number generator */
    public static Random random = new Random();
    /**
     * Holds 8 enemies: indexes 0–4 are Mosquito and 5–7 are Spider. Spawning sorts the list in
     * place, so Enemy must be Comparable.
     */
    protected ArrayList enemies = new ArrayList();
    /**
     * Its hits from updateEntities are throttled by particleTimer to at most one per 0.25 s.
     */
    public BossEnemy particles;
    public ArrayList bossBullets = new ArrayList();

    Cannon cannon;

    public AnimatedEffect hitLight;

    public ScrollingLayer sword;

    private Button2 jumpButton;
    private Button2 attackButton;
    private Button2 pauseButton;

    com.midavel.ag.c.a.b.d pausedSprite;

    public Button2 fireButton;

    protected NumberLabel scoreLabel;
    protected NumberLabel ammoLabel;

    private com.midavel.ag.c.a.b.d scoreIcon;
    private com.midavel.ag.c.a.b.d scoreSlot;
    public com.midavel.ag.c.a.b.d bulletSprite;
    private com.midavel.ag.c.a.b.d fillingSprite;
    private com.midavel.ag.c.a.b.d cloud1;
    private com.midavel.ag.c.a.b.d cloud2;
    private com.midavel.ag.c.a.b.d moonCloud;
    private com.midavel.ag.c.a.e cloudGroup;
    com.midavel.ag.c.a.b.d helpSprite;
    public Player player;
    public com.midavel.ag.c.a.e uiGroup;

    /** Camera of the stage */
    protected static a_2 background;

    /**
     * List of tiles that make up our scrolling background.
     */
    protected ArrayList groundTiles = new ArrayList();
    protected ArrayList unusedList1 = new ArrayList();
    protected ArrayList unusedList2 = new ArrayList();
    public com.midavel.ag.c.a.b.d powerSlot;
    protected com.midavel.ag.c.a.b.d powerBar;
    protected com.midavel.ag.c.a.b.d powerSprite;
    public GameScene(WildKillingGame game) {
        super(game);
        initScene(game);
    }

    private void initScene(WildKillingGame game) {
        background = stage2.b();

        pausedSprite = new com.midavel.ag.c.a.b.d(Assets.paused);

        particles = new BossEnemy(game);

        // Clouds sit at y 305, 308 and 340.
        final float cloudY = 305.0f;

        fillingSprite = new com.midavel.ag.c.a.b.d(Assets.filling);

        cloud1 = new com.midavel.ag.c.a.b.d(Assets.cloud1);
        cloud2 = new com.midavel.ag.c.a.b.d(Assets.cloud2);
        moonCloud = new com.midavel.ag.c.a.b.d(Assets.moon_cloud);

        cloud1.d_2 = width * 0.1f;
        cloud1.e = cloudY;

        cloud2.d_2 = width * 0.61f;
        cloud2.e = cloudY + 3;

        moonCloud.d_2 = width * 0.24f;
        moonCloud.e = cloudY + 35;

        cloudGroup = new com.midavel.ag.c.a.e();

        fillingSprite.g = game.d;
        fillingSprite.f = game.e;
        fillingSprite.h_2 = 0.0f;
        fillingSprite.i = 0.0f;
        fillingSprite.l_2 = 90.0f;
        fillingSprite.d_2 = game.d;

        bulletSprite = new com.midavel.ag.c.a.b.d(Assets.bullet);

        scoreSlot = new com.midavel.ag.c.a.b.d(Assets.score_slot);
        scoreIcon = new com.midavel.ag.c.a.b.d(Assets.m);

        ammoLabel = new NumberLabel(Assets.num, Align.LEFT);
        scoreLabel = new NumberLabel(Assets.num, Align.RIGHT);

        hitLight = new AnimatedEffect(Assets.hit_light);

        powerSlot = new com.midavel.ag.c.a.b.d(Assets.power_slot);
        powerSprite = new com.midavel.ag.c.a.b.d(Assets.power);

        powerSlot.d_2 = (width - powerSlot.f) * 0.5f;
        powerSlot.e = 26;
        powerSprite.d_2 = powerSlot.d_2 - powerSprite.f + 4;
        powerSprite.e = powerSlot.e - powerSprite.g * 0.2f;

        powerBar = new com.midavel.ag.c.a.b.d(Assets.power_bar);
        powerBar.d_2 = powerSlot.d_2 + 2;
        powerBar.e = powerSlot.e + (powerSlot.g - powerBar.g) * 0.5f;
        powerBar.f = powerSlot.f - 4;

        // Two boss bullets, both moving at speedX -200.
        for (int i = 0; i < 2; i++) {
            bossBullets.add(new FlyingEnemy(game, Assets.boss_bullet, Assets.boss_bullet_explode));
            ((FlyingEnemy) bossBullets.get(i)).speedX = -200.0f;
        }

        jumpButton = new JumpButton(this, Assets.btn_jump_up, Assets.btn_jump_down);

        attackButton = new AttackButton(this, Assets.btn_attack_up, Assets.btn_attack_down);

        pauseButton = new PauseButton(this, Assets.btn_paused, Assets.btn_resume);

        fireButton = new BigFireButton(this, Assets.btn_bigfire_up, Assets.btn_bigfire_down, game);

        sword = new ScrollingLayer(game, Assets.sword, width, height);

        helpSprite = new com.midavel.ag.c.a.b.d(Assets.help);
        helpSprite.a(com.midavel.ag.c.a.a.f.a(com.midavel.ag.c.a.a.n.a(com.midavel.ag.c.a.a.l.a(1.1f, 1.1f, 0.6f), com.midavel.ag.c.a.a.l.a(1f, 1f, 0.6f))));

        pauseButton.posX = 10;
        pauseButton.posY = height - pauseButton.g - 10;
        bulletSprite.d_2 = pauseButton.posX + pauseButton.f + 10;
        bulletSprite.e = height - bulletSprite.g - 10;
        ammoLabel.d_2 = bulletSprite.d_2 + bulletSprite.f + 5;
        ammoLabel.e = bulletSprite.e;

        uiGroup = new com.midavel.ag.c.a.e();

        player = new Player(game);

        jumpButton.posX = 40;
        jumpButton.posY = 10;

        attackButton.posX = width - attackButton.f - 40;
        attackButton.posY = jumpButton.posY;

        fireButton.posX = attackButton.posX - fireButton.f - 40;
        fireButton.posY = powerSprite.e - 8 + 50;

        helpSprite.d_2 = fireButton.posX - helpSprite.f * 1.1f;
        helpSprite.e = fireButton.posY + 20;

        scoreSlot.d_2 = width - scoreSlot.f - 10;
        scoreSlot.e = height - scoreSlot.g - 10;
        scoreIcon.d_2 = scoreSlot.d_2 + scoreSlot.f - scoreIcon.f - 15;
        scoreIcon.e = scoreSlot.e + 15;
        scoreLabel.d_2 = scoreIcon.d_2 - 4;
        scoreLabel.e = scoreIcon.e - 2;

        uiGroup.a(powerSlot);
        uiGroup.a(powerBar);
        uiGroup.a(powerSprite);
        uiGroup.a(jumpButton);
        uiGroup.a(attackButton);
        uiGroup.a(pauseButton);
        uiGroup.a(bulletSprite);
        uiGroup.a(ammoLabel);
        uiGroup.a(fireButton);
        uiGroup.a(scoreSlot);
        uiGroup.a(scoreLabel);
        uiGroup.a(scoreIcon);
        uiGroup.a(helpSprite);
        cloudGroup.a(fillingSprite);
        cloudGroup.a(cloud1);
        cloudGroup.a(cloud2);
        cloudGroup.a(moonCloud);
        stage2.a(cloudGroup);
        // Exactly two Road tiles. update leapfrogs them with (i + 1) % 2, which assumes a size of
        // 2.
        groundTiles.add(new Road(game));
        groundTiles.add(new Road(game));
        stage2.a((b_2) groundTiles.get(0));
        stage2.a((b_2) groundTiles.get(1));

        cannon = new Cannon(game);

        stage2.a(particles);

        stage2.a(player);

        for (int i = 0; i < 8; i++) {
            if (i < 5) {
                enemies.add(new Mosquito(game));
            } else {
                enemies.add(new Spider(game));
            }

            stage2.a((b_2) enemies.get(i));
        }

        stage2.a(cannon);

        for (int i = 0; i < bossBullets.size(); i++) {
            stage2.a((b_2) bossBullets.get(i));
        }

        stage2.a(sword);
        stage2.a(hitLight);

        // Actors displayed on UI above the game
        stage2.a(pausedSprite);
        stage2.a(uiGroup);

        // Runs last, because it touches actors created above. onShow calls it again on every show.
        restart();
    }

    /** Resets all of the variables and ready to start */
    private void restart() {
        Sounds.play(Sounds.music);
        uiGroup.d_2 = 0.0f;
        uiGroup.e = 0.0f;
        score = 0;
        scrollSpeed = 300;
        // Centres the camera on the screen, so the view's left edge starts at 0.
        background.a.a = width * 0.5f;
        background.a.b = height * 0.5f;
        ((Road) groundTiles.get(0)).generate(0, 10);
        ((Road) groundTiles.get(1)).generate(-10000, 5);

        pausedSprite.j_2 = 0;
        pausedSprite.k = 0;

        paused = false;

        particles.reset();

        locked = false;

        cannon.spawn(600, 240, 3);
        fireButton.enabled = true;

        // Refills the bar to the full width set in initScene.
        powerBar.f = powerSlot.f - 4;

        pauseButton.onReset();
        player.reset();
        ammoLabel.setValue(0);

        for (int i = 0; i < enemies.size(); i++) {
            ((Enemy) enemies.get(i)).reset();
        }

        spawnTimer = 0;
        spawnCount = 0;
    }

    /**
     * Checks whether the horizontal span from x to y overlaps one of the ground tiles.
     *
     * @param x left edge of the span
     * @param y right edge of the span
     * @return True if the span overlaps a ground tile
     */
    public final boolean isBlocked(float x, float y) {
        for (int i = 0; i < groundTiles.size(); i++) {
            // The comparisons are strict, so spans that only touch a tile edge are not blocked.
            if (((Road) groundTiles.get(i)).d_2 < y) {
                if (((Road) groundTiles.get(i)).d_2 + ((Road) groundTiles.get(i)).f > x) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Launches a bullet from the given point, reusing a finished one if possible
     *
     * @param ox Origin's x
     * @param oy Origin's y
     */
    final void fireAt(float ox, float oy) {
        // Reuses the first finished bullet. A new one is created and added to stage2 only when
        // none is finished.
        for (int i = 0; i < fireballs.size(); i++) {
            if (((Bullet) fireballs.get(i)).finished) {
                ((Bullet) fireballs.get(i)).launch(ox, oy);
                return;
            }
        }

        fireballs.add(new Bullet(ox, oy));

        stage2.a((b_2) fireballs.get(fireballs.size() - 1));
    }

    /**
     * Applies a hit over the given area to the live enemies, the boss and its bullets
     */
    public final void updateEntities(float x, float y, float w, float h, float elapsedTime) {
        for (int i = 0; i < enemies.size(); i++) {
            if (!((Enemy) enemies.get(i)).dead) {
                ((Enemy) enemies.get(i)).checkTouch(x, y, w, h, true);
            }
        }

        // The timer runs even while the boss is idle. After a long gap the next call hits at once,
        // and the timer resets only on a hit attempt.
        particleTimer += elapsedTime;

        if (!particles.idle && particleTimer > 0.25f) {
            particles.takeHit(x, y, w, h);
            particleTimer = 0.0f;
        }

        for (int i = 0; i < bossBullets.size(); i++) {
            if (!((FlyingEnemy) bossBullets.get(i)).dead) {
                ((FlyingEnemy) bossBullets.get(i)).checkTouch(x, y, w, h, true);
            }
        }
    }

    /**
     * Fires a column of eight bullets from the player
     */
    public final void spawnRow() {
        for (int i = 0; i < 8; i++) {
            // Bullets start at y 100, 140, … 380.
            fireAt(player.d_2 + player.f, i * 40 + 100);
        }
    }

    /**
     * Update called each frame
     *
     * @param elapsedTime Time elapsed since this was called last
     */
    @Override
    public final void update(float elapsedTime) {
        if (!paused) {
            for (int i = 0; i < groundTiles.size(); i++) {
                // A tile whose right end d_2 + f has passed the view's left edge is moved 100–219
                // px beyond the other tile's end. nextInt(120) gives 0–119.
                if (((Road) groundTiles.get(i)).d_2
                        + ((Road) groundTiles.get(i)).f < background.a.a - width * 0.5f) {
                    float x = ((Road) groundTiles.get((i + 1) % 2)).d_2
                            + ((Road) groundTiles.get((i + 1) % 2)).f + 100
                            + random.nextInt(120);
                    int tile = random.nextInt(10);

                    ((Road) groundTiles.get(i)).generate(x, tile);

                    // The cannon is re-spawned only when it is firing or its d_2 + 100 has left
                    // the view. It appears 0.3 width past the right edge.
                    if (cannon.firing || !(cannon.d_2 + 100 > background.a.a - width * 0.5f)) {
                        tile = random.nextInt(100);

                        // nextInt(100) gives 0–99, so the types come out as 0 at 9%, 1 at 20%, 2
                        // at 30% and 3 at 41%.
                        if (tile > 90) {
                            tile = 0;
                        } else if (tile > 70) {
                            tile = 1;
                        } else if (tile > 40) {
                            tile = 2;
                        } else {
                            tile = 3;
                        }

                        cannon.spawn(background.a.a + width * 0.8f, background.a.b, tile);
                    }

                    // At most one tile is recycled per frame.
                    break;
                }
            }

            // The player's box is trimmed by 30 on the right. The same trim is used for every
            // player collision below.
            cannon.keepInside(player.d_2, player.e, player.d_2 + player.f - 30,
                    player.e + player.g);

            spawnTimer += elapsedTime;

            if (spawnTimer > 0.5f) {
                // The cast binds to score before the integer division. For example, score 1700
                // gives 1700 / 500 + 2 = 5. The cap of 10 is reached from score 4000.
                spawnCounter = (int) score / 500 + 2;

                if (spawnCounter > 10) {
                    spawnCounter = 10;
                }

                // Draws 0 to spawnCounter - 1 every 0.5 s and overwrites any spawns still pending.
                spawnCount = random.nextInt(spawnCounter);
                spawnTimer = 0.0f;
            }

            if (spawnCount > 0) {
                Collections.sort(enemies);
                int side = 0;
                if (random.nextFloat() > 0.5f) {
                    side = 1;
                }
                int index = -1;	// find an idle one

                int alive = 0;
                boolean spawned = false;

                // Counts live enemies and stops once they exceed spawnCounter. Along the way it
                // remembers the first dead enemy on the chosen side.
                for (int i = 0; i < enemies.size(); i++) {
                    if (!((Enemy) enemies.get(i)).dead) {
                        alive++;

                        if (alive > spawnCounter) {
                            break;
                        }
                    } else {
                        if (index < 0 && side == ((Enemy)
                                enemies.get(i)).side) {
                            index = i;
                        }
                    }

                    // Checked only after the whole list has been scanned. Nothing spawns while the
                    // last listed enemy's d_2, plus 1–2 times enemy 0's f, is beyond the right
                    // edge.
                    if (i == enemies.size() - 1) {
                        float x = background.a.a + width * 0.5f;
                        float lastEnemyX = ((Enemy) enemies.get(enemies.size() - 1)).d_2
                                + ((Enemy) enemies.get(0)).f
                                * (1.0f + random.nextFloat());

                        if (lastEnemyX > x) {
                            break;
                        }

                        if (index >= 0) {
                            x = background.a.a + width * 0.5f;

                            float y = 0;

                            // Side 0 spawns at y 0. Side 1 spawns at 240–279, or at 180–239 with a
                            // 9% chance once score passes 1000.
                            if (side == 1) {
                                if (random.nextInt(100) > 90 && score > 1000) {
                                    y = 180 + random.nextInt(60);
                                } else {
                                    y = 240 + random.nextInt(40);
                                }
                            }

                            ((Enemy) enemies.get(index)).respawn(x, y);
                            spawned = true;

                            break;
                        }
                    }
                }

                // Decremented only on success, so a blocked spawn is retried next frame.
                if (spawned) {
                    spawnCount--;
                }
            }

            boolean playerDown = player.state == 1;

            for (int i = 0; i < bossBullets.size(); i++) {
                if (!((FlyingEnemy) bossBullets.get(i)).dead && !((FlyingEnemy) bossBullets.get(i)).hit) {
                    // A bullet caught by the hit light skips the player and bullet checks this
                    // frame. dead and finished take the results of checkTouch.
                    if (!((FlyingEnemy) bossBullets.get(i)).checkTouch(hitLight.d_2, hitLight.e,
                            hitLight.d_2 + hitLight.hitWidth, hitLight.e + hitLight.hitHeight, true)) {
                        ((FlyingEnemy) bossBullets.get(i)).dead = ((FlyingEnemy) bossBullets.get(i)).checkTouch(
                                player.d_2, player.e, player.d_2 + player.f - 30,
                                player.e + player.g, playerDown);

                        for (int cnt = 0; cnt < fireballs.size(); cnt++) {
                            if (!((Bullet) fireballs.get(cnt)).finished) {
                                ((Bullet) fireballs.get(cnt)).finished = ((FlyingEnemy) bossBullets.get(i)).checkTouch(
                                        ((Bullet) fireballs.get(cnt)).d_2,
                                        ((Bullet) fireballs.get(cnt)).e,
                                        ((Bullet) fireballs.get(cnt)).d_2
                                                + ((Bullet) fireballs.get(cnt)).f,
                                        ((Bullet) fireballs.get(cnt)).e
                                                + ((Bullet) fireballs.get(cnt)).g, true);
                            }
                        }
                    }
                }
            }

            boolean playerDead = player.state == 1;

            for (int i = 0; i < enemies.size(); i++) {
                ((Enemy) enemies.get(i)).checkTouch(player.d_2, player.e, player.d_2 + player.f - 30,
                        player.e + player.g, playerDead);
                if (hitLight.playing) {
                    ((Enemy) enemies.get(i)).checkTouch(hitLight.d_2, hitLight.e, hitLight.d_2 + hitLight.hitWidth,
                            hitLight.e + hitLight.hitHeight, true);
                }

                for (int cnt = 0; cnt < fireballs.size(); cnt++) {
                    if (!((Bullet) fireballs.get(cnt)).finished) {
                        ((Bullet) fireballs.get(cnt)).finished = ((Enemy) enemies.get(i)).checkTouch(
                                ((Bullet) fireballs.get(cnt)).d_2,
                                ((Bullet) fireballs.get(cnt)).e,
                                ((Bullet) fireballs.get(cnt)).d_2
                                        + ((Bullet) fireballs.get(cnt)).f,
                                ((Bullet) fireballs.get(cnt)).e
                                        + ((Bullet) fireballs.get(cnt)).g, true);
                    }
                }
            }

            for (int i = 0; i < fireballs.size(); i++) {
                if (!((Bullet) fireballs.get(i)).finished) {
                    ((Bullet) fireballs.get(i)).finished = particles.takeHit(((Bullet) fireballs.get(i)).d_2,
                            ((Bullet) fireballs.get(i)).e, ((Bullet) fireballs.get(i)).d_2
                                    + ((Bullet) fireballs.get(i)).f,
                            ((Bullet) fireballs.get(i)).e
                                    + ((Bullet) fireballs.get(i)).g);
                }
            }

            // Score rises by scrollSpeed / 10 per second, which is 30 per second at the default
            // 300.
            score += scrollSpeed * elapsedTime / 10;
            scoreLabel.setValue((int) score);

            // Keeps the player's d_2 100 px right of the view's left edge. Both groups follow that
            // edge, so they stay fixed on screen.
            background.a.a = width * 0.5f + player.d_2 - 100;
            cloudGroup.d_2 = uiGroup.d_2 = background.a.a - width * 0.5f;
        }

        // Runs even while paused.
        super.update(elapsedTime);
    }

    @Override
    public final void onShow() {
        super.onShow();
        restart();
        ((GameActivity) com.midavel.ag.l.a).onGameSceneShown();
    }

    @Override
    public final void onHide() {
        // While paused, this only toggles the pause off. pauseButton.onTap does nothing while
        // locked.
        if (paused) {
            pauseButton.onTap();
        } else {
            game2.setScreen(game2.startScreen);
        }
    }
}
