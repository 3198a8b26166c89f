/*
 * Gathers small enums: web text zoom and Bible text size each hold one default value, and PlayMode
 * pairs each play mode with its icon and name.
 */
package org.teltabex.app.provider;

import org.teltabex.app.R;

/**
 * Enums shared by the settings, the web pages and the music player.
 */
public class EnumManager {

    /**
     * Text zoom of web pages, in percent as WebSettings.setTextZoom takes it; NORMAL is the page's
     * own size.
     */
    public enum FontSize {
        /**
         * The only constant; getValue gives 100.
         */
        NORMAL(100);

        private final int value;

        FontSize(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Text size of the Bible reader in sp; the reader's slider runs from 16 to 30.
     */
    public enum BibleFontSize {
        /**
         * The only constant; 18 sits inside the 16 to 30 range.
         */
        NORMAL(18);

        private final int value;

        BibleFontSize(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * What the player does at the end of a track: LISTCYCLE plays the list round and round, LIST
     * plays it once and stops at its first track, SHUFFLE picks a random track, SINGLE stops after
     * the track and SINGLE_LOOP repeats it. next() steps through them in this order, as the play
     * mode button does.
     */
    public enum PlayMode {
        /**
         * Declaration order is the cycle order of next(), so reordering constants changes the
         * button's sequence.
         */
        LISTCYCLE(R.drawable.play_mode_list_cycle, R.string.play_mode_list_cycle),
        SINGLE_LOOP(R.drawable.play_mode_single_loop, R.string.play_mode_single_loop),
        SHUFFLE(R.drawable.play_mode_shuffle, R.string.play_mode_shuffle),
        LIST(R.drawable.play_mode_list, R.string.play_mode_list),
        SINGLE(R.drawable.play_mode_single, R.string.play_mode_single);

        private final int drawableId;
        private final int stringId;

        PlayMode(int drawableId, int stringId) {
            this.drawableId = drawableId;
            this.stringId = stringId;
        }

        /**
         * Icon of the play mode button.
         */
        public int getDrawableId() {
            return drawableId;
        }

        /**
         * Name shown when the mode is chosen.
         */
        public int getStringId() {
            return stringId;
        }

        /**
         * The mode after this one; the last wraps round to the first.
         */
        public PlayMode next() {
            PlayMode[] modes = values();
            // The ordinal plus one, wrapped: SINGLE has ordinal 4, so (4 + 1) % 5 = 0 gives
            // LISTCYCLE.
            return modes[(ordinal() + 1) % modes.length];
        }
    }
}
