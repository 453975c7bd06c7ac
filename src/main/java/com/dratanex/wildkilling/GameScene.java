/*
 * Runs one round of a side-scrolling runner. initScene builds every actor once and adds it to the
 * stage, then restart returns score, camera, ground tiles, boss, cannon, player and enemies to
 * their start. Each unpaused update recycles the two ground tiles and respawns the cannon. It also
 * spawns enemies at a rate that grows with score and resolves hits between player, bullets, hit
 * light, enemies, boss and boss bullets. Last, it advances the score and moves the camera after
 * the player. The static paused and locked flags are read by the button classes, which act on this
 * scene through player, sword, fireAt and pausedSprite.
 */
package com.dratanex.wildkilling;

import com.midavel.ag.c.a.b_2;
import com.midavel.ag.graphics.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class GameScene extends BaseScreen {
    /** Upper bound for enemies spawned and alive at once */
    private int spawnCounter = 6;

    /** Current player's score */
    public static float score = 0.0f;

    /**
     * Read with paused by every button: while true, the attack, jump and big-fire buttons ignore
     * taps and the pause button cannot toggle. restart sets it back to false.
     */
    public static boolean locked = false;

    /**
     * Pool of player bullets: fireAt reuses an inactive entry before adding a new one, and the
     * collision loops in update set inactive when a bullet hits.
     */
    protected ArrayList fireballs = new ArrayList();

    /** speed used to advance the score */
    public static float scrollSpeed = 300.0f;

    /** when to spawn enemies */
    private float spawnTimer = 0.0f;

    /** throttles hits on the boss */
    private float bossHitTimer = 0.0f;

    /**
     * Redrawn every 0.5 s as random.nextInt(spawnCounter) and lowered by one after each successful
     * respawn, so at most one enemy appears per frame.
     */
    private int spawnCount = 0; ///< how many we have to spawn

    /**
     * Toggled by PauseButton. While true, update skips all game logic but still calls
     * super.update.
     */
    public static boolean paused = false; ///< Is the game paused?

    /** shared random number generator */
    public static Random random = new Random();
    /**
     * Eight enemies built in initScene: indices 0–4 are Mosquito and 5–7 Spider. update sorts the
     * list with Collections.sort on spawning frames, so an index does not stay tied to a type.
     */
    protected ArrayList enemies = new ArrayList();
    /**
     * Its hits from updateEntities are throttled by bossHitTimer to at most one per 0.25 s.
     */
    public BossEnemy boss;
    /**
     * Two FlyingEnemy objects made in initScene with speedX -200, tested each frame against the
     * hit light, the player and the active bullets.
     */
    public ArrayList bossBullets = new ArrayList();

    /**
     * Respawned by update once it is out of play or its x + 100 is behind the view; each frame its
     * collect call gets the player's box.
     */
    Cannon cannon;

    /**
     * Its box, from x and y spanning extentX by extentY, hits enemies while playing and can stop
     * boss bullets.
     */
    public AnimatedEffect hitLight;

    public ScrollingLayer sword;

    private Button2 jumpButton;
    private Button2 attackButton;
    private Button2 pauseButton;

    com.midavel.ag.c.a.b.d pausedSprite;

    /**
     * restart enables it and BigFireButton disables it on a tap.
     */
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
    protected static Camera stageCamera;

    /**
     * List of tiles that make up our scrolling background.
     */
    protected ArrayList groundTiles = new ArrayList();
    protected ArrayList unusedList1 = new ArrayList();
    protected ArrayList unusedList2 = new ArrayList();
    public com.midavel.ag.c.a.b.d powerSlot;
    protected com.midavel.ag.c.a.b.d powerBar;
    protected com.midavel.ag.c.a.b.d powerSprite;
    /**
     * All setup is in initScene, which ends by calling restart, so a new scene is ready to play.
     */
    public GameScene(WildKillingGame game) {
        super(game);
        initScene(game);
    }

    /**
     * Builds every actor once. What is added to the stage here stays for the scene's life; restart
     * only resets state.
     */
    private void initScene(WildKillingGame game) {
        stageCamera = stage.b();

        pausedSprite = new com.midavel.ag.c.a.b.d(Assets.paused);

        boss = new BossEnemy(game);

        // Base height for the clouds: cloud2 sits 3 px higher and the moon cloud 35 px higher.
        final float cloudY = 305.0f;

        fillingSprite = new com.midavel.ag.c.a.b.d(Assets.filling);

        cloud1 = new com.midavel.ag.c.a.b.d(Assets.cloud1);
        cloud2 = new com.midavel.ag.c.a.b.d(Assets.cloud2);
        moonCloud = new com.midavel.ag.c.a.b.d(Assets.moon_cloud);

        cloud1.x = width * 0.1f;
        cloud1.y = cloudY;

        cloud2.x = width * 0.61f;
        cloud2.y = cloudY + 3;

        moonCloud.x = width * 0.24f;
        moonCloud.y = cloudY + 35;

        cloudGroup = new com.midavel.ag.c.a.e();

        fillingSprite.height = game.virtualWidth;
        fillingSprite.width = game.virtualHeight;
        fillingSprite.h_2 = 0.0f;
        fillingSprite.i = 0.0f;
        fillingSprite.l_2 = 90.0f;
        fillingSprite.x = game.virtualWidth;

        bulletSprite = new com.midavel.ag.c.a.b.d(Assets.bullet);

        scoreSlot = new com.midavel.ag.c.a.b.d(Assets.score_slot);
        scoreIcon = new com.midavel.ag.c.a.b.d(Assets.m);

        ammoLabel = new NumberLabel(Assets.num, Align.LEFT);
        scoreLabel = new NumberLabel(Assets.num, Align.RIGHT);

        hitLight = new AnimatedEffect(Assets.hit_light);

        powerSlot = new com.midavel.ag.c.a.b.d(Assets.power_slot);
        powerSprite = new com.midavel.ag.c.a.b.d(Assets.power);

        // The power slot is centred horizontally, 26 px up. The power icon's right edge overlaps
        // the slot's left edge by 4 px, and it sits lower by 0.2 of its own height. The bar fills
        // the slot less 2 px on each side and is centred vertically in it.
        powerSlot.x = (width - powerSlot.width) * 0.5f;
        powerSlot.y = 26;
        powerSprite.x = powerSlot.x - powerSprite.width + 4;
        powerSprite.y = powerSlot.y - powerSprite.height * 0.2f;

        powerBar = new com.midavel.ag.c.a.b.d(Assets.power_bar);
        powerBar.x = powerSlot.x + 2;
        powerBar.y = powerSlot.y + (powerSlot.height - powerBar.height) * 0.5f;
        powerBar.width = powerSlot.width - 4;

        // Both boss bullets get speedX -200 here; restart does not change it.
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

        // Top-left HUD: the pause button 10 px from the corner, then the bullet icon 10 px to its
        // right and the ammo label 5 px after that.
        pauseButton.x = 10;
        pauseButton.y = height - pauseButton.height - 10;
        bulletSprite.x = pauseButton.x + pauseButton.width + 10;
        bulletSprite.y = height - bulletSprite.height - 10;
        ammoLabel.x = bulletSprite.x + bulletSprite.width + 5;
        ammoLabel.y = bulletSprite.y;

        uiGroup = new com.midavel.ag.c.a.e();

        player = new Player(game);

        // The jump button sits 40 px from the left and 10 px up. The attack button mirrors it 40
        // px from the right.
        jumpButton.x = 40;
        jumpButton.y = 10;

        attackButton.x = width - attackButton.width - 40;
        attackButton.y = jumpButton.y;

        fireButton.x = attackButton.x - fireButton.width - 40;
        // The fire button is 40 px left of the attack button and 42 px above the power icon's y.
        fireButton.y = powerSprite.y - 8 + 50;

        helpSprite.x = fireButton.x - helpSprite.width * 1.1f;
        helpSprite.y = fireButton.y + 20;

        // The score slot is 10 px in from the top-right corner. The icon sits 15 px inside its
        // right end and 15 px above its bottom, and the label is 4 px left of and 2 px below the
        // icon.
        scoreSlot.x = width - scoreSlot.width - 10;
        scoreSlot.y = height - scoreSlot.height - 10;
        scoreIcon.x = scoreSlot.x + scoreSlot.width - scoreIcon.width - 15;
        scoreIcon.y = scoreSlot.y + 15;
        scoreLabel.x = scoreIcon.x - 4;
        scoreLabel.y = scoreIcon.y - 2;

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
        // Actors go onto the stage in this order: clouds, both ground tiles, boss, player,
        // enemies, cannon, boss bullets, sword, hit light, paused sprite and then the HUD group.
        stage.addActor(cloudGroup);
        groundTiles.add(new Road(game));
        groundTiles.add(new Road(game));
        stage.addActor((b_2) groundTiles.get(0));
        stage.addActor((b_2) groundTiles.get(1));

        cannon = new Cannon(game);

        stage.addActor(boss);

        stage.addActor(player);

        // Each enemy is added to the stage right after it is listed, in list order.
        for (int i = 0; i < 8; i++) {
            if (i < 5) {
                enemies.add(new Mosquito(game));
            } else {
                enemies.add(new Spider(game));
            }

            stage.addActor((b_2) enemies.get(i));
        }

        stage.addActor(cannon);

        for (int i = 0; i < bossBullets.size(); i++) {
            stage.addActor((b_2) bossBullets.get(i));
        }

        stage.addActor(sword);
        stage.addActor(hitLight);

        // Actors displayed on UI above the game
        stage.addActor(pausedSprite);
        stage.addActor(uiGroup);

        restart();
    }

    /** Resets all of the variables and ready to start */
    private void restart() {
        // Also run from onShow, so every showing starts a fresh round. score and scrollSpeed are
        // static, so any other reader sees the reset values.
        Sounds.playMusic(Sounds.music);
        uiGroup.x = 0.0f;
        uiGroup.y = 0.0f;
        score = 0;
        scrollSpeed = 300;
        // The camera is centred on the first screen, so the view's left edge is x 0. The first
        // tile is then generated at x 0. The second goes to -10000, so as long as its width is
        // under 10000, the next update finds it behind the view and moves it past the first.
        stageCamera.position.x = width * 0.5f;
        stageCamera.position.y = height * 0.5f;
        ((Road) groundTiles.get(0)).generate(0, 10);
        ((Road) groundTiles.get(1)).generate(-10000, 5);

        pausedSprite.j_2 = 0;
        pausedSprite.k = 0;

        paused = false;

        boss.reset();

        locked = false;

        // The cannon starts at x 600, y 240 with type 3, the type update picks for rolls 0–40.
        cannon.spawn(600, 240, 3);
        fireButton.enabled = true;

        // Refills the power bar to the slot's inner width, 2 px short on each side.
        powerBar.width = powerSlot.width - 4;

        pauseButton.onReset();
        player.reset();
        ammoLabel.setValue(0);

        for (int i = 0; i < enemies.size(); i++) {
            ((Enemy) enemies.get(i)).reset();
        }

        // With both zeroed, the first enemy count is drawn after 0.5 s of play.
        spawnTimer = 0;
        spawnCount = 0;
    }

    /**
     * Checks whether the horizontal span from left to right overlaps one of the ground tiles.
     *
     * @param left left edge of the span
     * @param right right edge of the span
     * @return True if the span overlaps a ground tile
     */
    public final boolean isBlocked(float left, float right) {
        // A tile overlaps when its left edge is left of right and its right edge is right of left,
        // so merely touching edges do not count. Example: a tile at x 100 with width 200 and the
        // span 300–350 gives false, since 300 > 300 fails.
        for (int i = 0; i < groundTiles.size(); i++) {
            if (((Road) groundTiles.get(i)).x < right) {
                if (((Road) groundTiles.get(i)).x + ((Road) groundTiles.get(i)).width > left) {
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
        // Reuses the first finished bullet. A new one is created and added to stage only when
        // none is finished.
        for (int i = 0; i < fireballs.size(); i++) {
            if (((Bullet) fireballs.get(i)).inactive) {
                ((Bullet) fireballs.get(i)).launch(ox, oy);
                return;
            }
        }

        // A new bullet goes at the end of the list, so the last entry is the one to add to the
        // stage.
        fireballs.add(new Bullet(ox, oy));

        stage.addActor((b_2) fireballs.get(fireballs.size() - 1));
    }

    /**
     * Applies a hit over the given area to the live enemies, the boss and its bullets
     */
    public final void updateEntities(float left, float bottom, float right, float top, float elapsedTime) {
        // Every live enemy and every live boss bullet is tested against the given box, with hit
        // flag true.
        for (int i = 0; i < enemies.size(); i++) {
            if (!((Enemy) enemies.get(i)).dead) {
                ((Enemy) enemies.get(i)).checkTouch(left, bottom, right, top, true);
            }
        }

        // The timer keeps counting while the boss is idle, so once the boss is active, the first
        // call after 0.25 s or more has built up hits at once.
        bossHitTimer += elapsedTime;

        if (!boss.idle && bossHitTimer > 0.25f) {
            boss.takeHit(left, bottom, right, top);
            bossHitTimer = 0.0f;
        }

        for (int i = 0; i < bossBullets.size(); i++) {
            if (!((FlyingEnemy) bossBullets.get(i)).dead) {
                ((FlyingEnemy) bossBullets.get(i)).checkTouch(left, bottom, right, top, true);
            }
        }
    }

    /**
     * Fires a column of eight bullets from the player
     */
    public final void spawnRow() {
        // Bullets start at y 100, 140 and so on up to 380, 40 apart, each through fireAt, so
        // finished bullets are reused first.
        for (int i = 0; i < 8; i++) {
            fireAt(player.x + player.width, i * 40 + 100);
        }
    }

    /**
     * Update called each frame
     *
     * @param elapsedTime Time elapsed since this was called last
     */
    @Override
    public final void update(float elapsedTime) {
        // While paused, no tile, spawning, collision, score or camera work runs.
        if (!paused) {
            for (int i = 0; i < groundTiles.size(); i++) {
                // A tile whose right end x + width has passed the view's left edge is moved 100–219
                // px beyond the other tile's end. nextInt(120) gives 0–119.
                if (((Road) groundTiles.get(i)).x
                        + ((Road) groundTiles.get(i)).width < stageCamera.position.x - width * 0.5f) {
                    // (i + 1) % 2 picks the other tile, so this logic relies on the list holding
                    // exactly two tiles.
                    float x = ((Road) groundTiles.get((i + 1) % 2)).x
                            + ((Road) groundTiles.get((i + 1) % 2)).width + 100
                            + random.nextInt(120);
                    // The tile argument is a whole number from 0 to 9.
                    int tile = random.nextInt(10);

                    ((Road) groundTiles.get(i)).generate(x, tile);

                    // The cannon is re-spawned only when it is out of play or its x + 100 has left
                    // the view. It appears 0.3 width past the right edge.
                    if (cannon.outOfPlay || !(cannon.x + 100 > stageCamera.position.x - width * 0.5f)) {
                        // Type mapping by roll: 91–99 gives type 0 (9%), 71–90 type 1 (20%), 41–70
                        // type 2 (30%) and 0–40 type 3 (41%).
                        tile = random.nextInt(100);

                        if (tile > 90) {
                            tile = 0;
                        } else if (tile > 70) {
                            tile = 1;
                        } else if (tile > 40) {
                            tile = 2;
                        } else {
                            tile = 3;
                        }

                        cannon.spawn(stageCamera.position.x + width * 0.8f, stageCamera.position.y, tile);
                    }

                    // Only one tile is recycled per frame.
                    break;
                }
            }

            // The player's box is cut by 30 px on the right, the same box used for every player
            // check in update.
            cannon.collect(player.x, player.y, player.x + player.width - 30,
                    player.y + player.height);

            spawnTimer += elapsedTime;

            if (spawnTimer > 0.5f) {
                // (int) score is divided as an integer. Example: score 2600 gives 5 + 2 = 7, and
                // from score 4000 on the cap of 10 holds. spawnCount is then drawn from 0 to
                // spawnCounter − 1.
                spawnCounter = (int) score / 500 + 2;

                if (spawnCounter > 10) {
                    spawnCounter = 10;
                }

                spawnCount = random.nextInt(spawnCounter);
                spawnTimer = 0.0f;
            }

            if (spawnCount > 0) {
                // The scan order below, and which enemy counts as last in the distance check,
                // follow Enemy's own ordering after this sort.
                Collections.sort(enemies);
                int side = 0;
                // side is 1 when nextFloat is above 0.5, otherwise 0. It is matched against each
                // dead enemy's side field.
                if (random.nextFloat() > 0.5f) {
                    side = 1;
                }
                int index = -1;	// find an idle one

                int alive = 0;
                boolean spawned = false;

                // Counts live enemies and stops once they reach spawnCounter. Along the way it
                // remembers the first dead enemy on the chosen side.
                for (int i = 0; i < enemies.size(); i++) {
                    if (!((Enemy) enemies.get(i)).dead) {
                        alive++;

                        if (alive >= spawnCounter) {
                            break;
                        }
                    } else {
                        if (index < 0 && side == ((Enemy)
                                enemies.get(i)).side) {
                            index = i;
                        }
                    }

                    // Checked only after the whole list has been scanned. Nothing spawns while the
                    // last listed enemy's x, plus 1–2 times enemy 0's width, is beyond the right
                    // edge.
                    if (i == enemies.size() - 1) {
                        float x = stageCamera.position.x + width * 0.5f;
                        float lastEnemyX = ((Enemy) enemies.get(enemies.size() - 1)).x
                                + ((Enemy) enemies.get(0)).width
                                * (1.0f + random.nextFloat());

                        if (lastEnemyX > x) {
                            break;
                        }

                        if (index >= 0) {
                            x = stageCamera.position.x + width * 0.5f;

                            // A side 0 enemy spawns at y 0. A side 1 enemy spawns at y 240–279,
                            // or, with score above 1000 and a roll of 91–99, lower at 180–239.
                            float y = 0;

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

                // spawnCount drops only when an enemy actually respawned, so a blocked frame
                // retries on the next one until the 0.5 s redraw.
                if (spawned) {
                    spawnCount--;
                }
            }

            // Only the player's own box passes this flag as the last checkTouch argument; every
            // other box passes true.
            boolean playerFlying = player.state == 1;

            for (int i = 0; i < bossBullets.size(); i++) {
                if (!((FlyingEnemy) bossBullets.get(i)).dead && !((FlyingEnemy) bossBullets.get(i)).hit) {
                    // A bullet caught by the hit light skips the player and bullet checks this
                    // frame. dead and inactive take the results of checkTouch.
                    if (!((FlyingEnemy) bossBullets.get(i)).checkTouch(hitLight.x, hitLight.y,
                            hitLight.x + hitLight.extentX, hitLight.y + hitLight.extentY, true)) {
                        ((FlyingEnemy) bossBullets.get(i)).dead = ((FlyingEnemy) bossBullets.get(i)).checkTouch(
                                player.x, player.y, player.x + player.width - 30,
                                player.y + player.height, playerFlying);

                        for (int cnt = 0; cnt < fireballs.size(); cnt++) {
                            if (!((Bullet) fireballs.get(cnt)).inactive) {
                                ((Bullet) fireballs.get(cnt)).inactive = ((FlyingEnemy) bossBullets.get(i)).checkTouch(
                                        ((Bullet) fireballs.get(cnt)).x,
                                        ((Bullet) fireballs.get(cnt)).y,
                                        ((Bullet) fireballs.get(cnt)).x
                                                + ((Bullet) fireballs.get(cnt)).width,
                                        ((Bullet) fireballs.get(cnt)).y
                                                + ((Bullet) fireballs.get(cnt)).height, true);
                            }
                        }
                    }
                }
            }

            // Each enemy is tested against the player, then against the hit light only while it
            // plays, then against each active bullet. A bullet goes inactive when that checkTouch
            // returns true.
            for (int i = 0; i < enemies.size(); i++) {
                ((Enemy) enemies.get(i)).checkTouch(player.x, player.y, player.x + player.width - 30,
                        player.y + player.height, playerFlying);
                if (hitLight.playing) {
                    ((Enemy) enemies.get(i)).checkTouch(hitLight.x, hitLight.y, hitLight.x + hitLight.extentX,
                            hitLight.y + hitLight.extentY, true);
                }

                for (int cnt = 0; cnt < fireballs.size(); cnt++) {
                    if (!((Bullet) fireballs.get(cnt)).inactive) {
                        ((Bullet) fireballs.get(cnt)).inactive = ((Enemy) enemies.get(i)).checkTouch(
                                ((Bullet) fireballs.get(cnt)).x,
                                ((Bullet) fireballs.get(cnt)).y,
                                ((Bullet) fireballs.get(cnt)).x
                                        + ((Bullet) fireballs.get(cnt)).width,
                                ((Bullet) fireballs.get(cnt)).y
                                        + ((Bullet) fireballs.get(cnt)).height, true);
                    }
                }
            }

            // An active bullet stops when boss.takeHit returns true for its box. This path has no
            // bossHitTimer throttle.
            for (int i = 0; i < fireballs.size(); i++) {
                if (!((Bullet) fireballs.get(i)).inactive) {
                    ((Bullet) fireballs.get(i)).inactive = boss.takeHit(((Bullet) fireballs.get(i)).x,
                            ((Bullet) fireballs.get(i)).y, ((Bullet) fireballs.get(i)).x
                                    + ((Bullet) fireballs.get(i)).width,
                            ((Bullet) fireballs.get(i)).y
                                    + ((Bullet) fireballs.get(i)).height);
                }
            }

            // Score rises by scrollSpeed / 10 per unit of elapsedTime: 30 at the reset speed of
            // 300, so an elapsedTime of 0.016 adds 0.48.
            score += scrollSpeed * elapsedTime / 10;
            // The label shows the score truncated to an int.
            scoreLabel.setValue((int) score);

            // Keeps the player's x 100 px right of the view's left edge. Both groups follow that
            // edge, so they stay fixed on screen.
            stageCamera.position.x = width * 0.5f + player.x - 100;
            // uiGroup and cloudGroup take the view's left edge as x, so they stay in place on
            // screen.
            cloudGroup.x = uiGroup.x = stageCamera.position.x - width * 0.5f;
        }

        super.update(elapsedTime);
    }

    @Override
    public final void onShow() {
        // Each showing restarts the round before telling the activity through onGameSceneShown.
        super.onShow();
        restart();
        ((GameActivity) com.midavel.core.Engine.app).onGameSceneShown();
    }

    @Override
    public final void onHide() {
        // A hide request while paused only unpauses through the pause button's onTap; otherwise
        // the game switches to game2.startScreen.
        if (paused) {
            pauseButton.onTap();
        } else {
            game2.setScreen(game2.startScreen);
        }
    }
}
