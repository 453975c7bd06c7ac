/*
 * Sets up the game at startup. It sets the viewport and an uncapped frame rate, loads the image
 * pack into Assets, reads the preference store and the SOUND flag, loads sounds, builds all four
 * screens and returns the menu screen.
 */
package com.dratanex.wildkilling;

public final class WildKillingGame extends com.midavel.core.GameLoop {
    // Screens
    MenuScreen startScreen;
    HelpScene helpScreen;
    GameScene gameScreen;
    public GameActivity activity;
    public com.midavel.ag.u preferences;
    public GameOverScreen gameOverScreen;

    public boolean soundOn = true;

    @Override
    public com.midavel.core.Screen createInitialScreen() {
        updateViewport();
        uncapFrameRate();

        // Must come before the screens are built, because their constructors read Assets fields.
        AssetLoader.loadAssets(Assets.class, "image/pack");

        activity = (GameActivity) com.midavel.core.Engine.app;
        preferences = activity.a("com.midavel.wildkilling");
        soundOn = preferences.a("SOUND");

        Sounds.load(this);

        // The screens are built together here and stay referenced, so the listeners can switch
        // between them later.
        startScreen = new MenuScreen(this);
        helpScreen = new HelpScene(this);
        gameScreen = new GameScene(this);
        gameOverScreen = new GameOverScreen(this);

        return startScreen;
    }
}
