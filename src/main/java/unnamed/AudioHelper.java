package unnamed;

import android.media.AudioManager;
import android.media.SoundPool;

import com.my.sdk.R;

/**
 * Plays the merge sound. The game screen creates it at its start, so the sound has loaded before
 * the game's first merge.
 */
public class AudioHelper {

    private static AudioHelper instance;

    private final SoundPool soundPool;
    private final int mergeSound;

    private AudioHelper() {
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mergeSound = soundPool.load(AppConfig.getInstance().getContext(), R.raw.merge, 1);
    }

    public static synchronized AudioHelper getInstance() {
        if (instance == null) {
            instance = new AudioHelper();
        }
        return instance;
    }

    /**
     * Plays the merge sound once at the given rate (1 is normal speed).
     */
    public void setPlaybackRate(float rate) {
        soundPool.play(mergeSound, 1f, 1f, 1, 0, rate);
    }
}
