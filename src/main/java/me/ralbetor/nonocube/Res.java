package me.ralbetor.nonocube;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The game's art, font and sounds, loaded from the assets when the game is created.
 */
public class Res {
    public static BitmapFont font;

    private static final ObjectMap<String, Texture> textures = new ObjectMap<>();
    private static Sound levelComplete;
    private static Sound levelCompleteOther;

    public static void load() {
        for (String name : new String[]{"reset", "undo", "next"}) {
            textures.put(name, new Texture(Gdx.files.internal(name + ".png")));
        }
        // libGDX's own default font, since the game names no font file.
        font = new BitmapFont();
        levelComplete = Gdx.audio.newSound(Gdx.files.internal("level_complete.wav"));
        levelCompleteOther = Gdx.audio.newSound(Gdx.files.internal("level_complete_other.wav"));
    }

    public static Sprite createSprite(String name) {
        return new Sprite(textures.get(name));
    }

    /**
     * Plays when a cube is placed, taken back or reset, and as the cubes leave at a level change.
     */
    public static Sound getLevelComplete() {
        return levelComplete;
    }

    /**
     * Plays when a level is completed.
     */
    public static Sound getLevelCompleteOther() {
        return levelCompleteOther;
    }
}
