package com.dratanex.wildkilling;

import com.midavel.ag.c.a.b.c;

public final class GameOverScreen extends BaseScreen {
    int bestScore = 0;
    private int playCount = 0;
    NumberLabel scoreLabel, bestLabel;

    /**
     * Instantiates a new Game over screen.
     *
     * @param game the game
     */
    public GameOverScreen(WildKillingGame game) {
        super(game);

        setBackground(Assets.gameover_scene_bg);

        c replayBtn = new c(Assets.btn_replay_up, Assets.btn_replay_down);
        // The buttons sit 48 units either side of width * 0.5. The menu button's x also subtracts
        // menuBtn.width.
        replayBtn.x = 48f + width * 0.5f;
        replayBtn.y = 88f;
        replayBtn.q = new ReplayListener(this);

        c menuBtn = new c(Assets.btn_menu_up, Assets.btn_menu_down);
        menuBtn.x = width * 0.5f - menuBtn.width - 48f;
        menuBtn.y = replayBtn.y;
        menuBtn.q = new MenuListener(this);

        bestLabel = new NumberLabel(Assets.num, Align.LEFT);
        scoreLabel = new NumberLabel(Assets.num, Align.LEFT);
        // Both labels share x. With width 800, x is 310.
        scoreLabel.x = bestLabel.x = width * 0.3875f;
        bestLabel.y = 238f;
        scoreLabel.y = 280f;

        stage.addActor(bestLabel);
        stage.addActor(scoreLabel);
        stage.addActor(menuBtn);
        stage.addActor(replayBtn);
    }

    @Override
    public void onShow() {
        super.onShow();
        bestScore = game2.preferences.b("KEY_BEST_SCORE");
        // scoreLabel gets this round's score. bestLabel gets the stored best, after it is raised.
        scoreLabel.setValue((int) GameScene.score);
        // The score is truncated to int. It is submitted only when it beats the stored best.
        // Saving happens in clearTimers.
        if (bestScore < (int) GameScene.score) {
            bestScore = (int) GameScene.score;
            ScoreSubmitter.submit(bestScore);
        }
        bestLabel.setValue(bestScore);

        GameActivity app = (GameActivity) com.midavel.core.Engine.app;
        app.pauseAds();

        boolean showSelfPromote = true;
        playCount++;
        // Only on the fifth show does the flag become the negation of showPendingUpdates(). Every other show it
        // stays true.
        if (playCount == 5) {
            showSelfPromote = !com.midavel.union.android.UnionManager.showPendingUpdates();
        }

        if (showSelfPromote) {
            com.midavel.ag.common.AppRater.onPlay(activity);
            activity.runResumeTask();
        }
    }

    @Override
    public void clearTimers() {
        super.clearTimers();
        // The best score is written to preferences when the screen's timers are cleared.
        game2.preferences.a("KEY_BEST_SCORE", bestScore);
    }
}
