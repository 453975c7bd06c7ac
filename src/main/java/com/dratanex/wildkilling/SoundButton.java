/*
 * Flips game.soundOn on each tap, starts or stops the music to match, and shows the up image while
 * sound is on and the down image while it is off.
 */
package com.dratanex.wildkilling;

/**
 * Switches music and effects on or off, and stores the choice under "SOUND".
 */
final class SoundButton extends Button2 {
    final WildKillingGame game;

    SoundButton(WildKillingGame game, com.midavel.ag.graphics.g2d.e on, com.midavel.ag.graphics.g2d.e off) {
        super(on, off);
        this.game = game;
        // Button2's constructor always starts on the up image, so this corrects it when sound was
        // saved as off.
        onReset();
    }

    @Override
    protected final void onReset() {
        current = game.soundOn ? upImage : downImage;
    }

    @Override
    public final void onTap() {
        game.soundOn = !game.soundOn;
        game.preferences.a("SOUND", game.soundOn);
        if (game.soundOn) {
            Sounds.playMusic(Sounds.music);
        } else {
            Sounds.music.b();
        }
        onReset();
    }
}
