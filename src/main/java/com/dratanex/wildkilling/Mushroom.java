/*
 * One reusable scenery item. spawn picks one of twelve images by type 0–11, places it at posX with
 * drawY 120 and clears idle. draw and update run only while idle is false.
 */
package com.dratanex.wildkilling;

/**
 * kind, x, drawY, extent and imageHeight are set only by spawn.
 */
final class Mushroom extends Actor {
    com.midavel.ag.graphics.g2d.e image;
    float x;
    float imageHeight;
    float extent;
    int kind = 0;
    float drawY = 120;
    boolean idle = true;
    float scale = 1.0f;

    public Mushroom() {
    }

    public final void spawn(float posX, int type) {
        // spawn does nothing unless idle is true, so an item already in play is never moved or
        // given a new image.
        if (idle) {
            idle = false;
            // A type outside 0–11 keeps whatever image was set before, while kind still records
            // the given type. image must be set by this point, since extent and imageHeight read
            // it right after.
            switch (type) {
                case 0:
                    image = Assets.red_mushroom;
                    break;
                case 1:
                    image = Assets.orange_mushroom;
                    break;
                case 2:
                    image = Assets.yellow_mushroom;
                    break;
                case 3:
                    image = Assets.purple_mushroom;
                    break;
                case 4:
                    image = Assets.black_stone;
                    break;
                case 5:
                    image = Assets.long_stone;
                    break;
                case 6:
                    image = Assets.short_stone;
                    break;
                case 7:
                    image = Assets.thwartwise_deadman;
                    break;
                case 8:
                    image = Assets.upright_deadman;
                    break;
                case 9:
                    image = Assets.high_leaves;
                    break;
                case 10:
                    image = Assets.middle_leaves;
                    break;
                case 11:
                    image = Assets.short_leaves;
                    break;
                default:
                    break;
            }
            kind = type;
            x = posX;
            // drawY is reset to 120 on each spawn and passed as the third draw argument.
            drawY = 120;
            // extent and imageHeight copy the image's e and f, the same two values draw multiplies
            // by scale.
            extent = image.e;
            imageHeight = image.f;
        }
    }

    @Override
    protected final void draw(com.midavel.ag.graphics.g2d.Batch batch, float elapsedTime) {
        if (!idle) {
            batch.a(color);
            // Drawn at x and drawY, with both image values multiplied by scale; at the default
            // scale of 1 they are used unchanged.
            batch.draw(image, x, drawY, scale * image.e, scale * image.f);
        }
    }

    @Override
    protected final void update(float elapsedTime) {
        // An idle item neither draws nor runs the base update.
        if (!idle) {
            super.update(elapsedTime);
        }
    }
}
