package com.melritec.libnews.media;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.melritec.libnews.entity.MediaVoice;

import java.io.IOException;

/**
 * The news voice player (one for the app): plays one voice at a time from its address, can pause,
 * resume and stop; a voice that has been started counts as listened. Stopped is the state before
 * any voice and after stop or the end of a voice.
 */
public final class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();

    private MediaPlayer player;
    private MediaVoice current;
    private boolean stopped = true;
    private boolean playing;
    private boolean prepared;

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    /** Starts the voice (the one playing before is stopped). */
    public void play(MediaVoice voice) throws IOException {
        stop();
        current = voice;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        player.setDataSource(voice.url);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playing) {
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> stop());
        player.prepareAsync();
        stopped = false;
        playing = true;
        if (voice.news != null) {
            ListenedArticles.markListened(voice.news.getId());
        }
    }

    public void pause() {
        if (player != null && playing) {
            if (prepared) {
                player.pause();
            }
            playing = false;
        }
    }

    public void resume() {
        if (player != null && !stopped && !playing) {
            if (prepared) {
                player.start();
            }
            playing = true;
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        stopped = true;
        playing = false;
        prepared = false;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isPlaying() {
        return playing;
    }

    public MediaVoice getCurrentVoice() {
        return current;
    }
}
