package com.melritec.common.utils;

import android.media.AudioAttributes;
import android.media.SoundPool;

import app.AppContext;

/** Short feedback sounds (order submitted, warning) from res/raw. */
public final class SoundUtils {
    private static SoundPool pool;

    private SoundUtils() {
    }

    /** Loads the sound and plays it once it is ready. */
    public static synchronized void play(int rawRes) {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(2)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
                    .build();
            pool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                if (status == 0) {
                    soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
            });
        }
        pool.load(AppContext.getContext(), rawRes, 1);
    }
}
