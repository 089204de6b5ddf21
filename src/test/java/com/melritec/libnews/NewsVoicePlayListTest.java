/*
 * Exercises the shared voice player and the play-list adapter with Robolectric's media player
 * shadow. Each voice URL gets ShadowMediaPlayer media info before playing, which sets its duration
 * and preparation delay. The player is a singleton that keeps state across calls, so tearDown
 * stops it. The second test plays two articles in turn. It then checks that the adapter marks the
 * current one as playing and greys the one played earlier, which the listened-article record
 * holds.
 */
package com.melritec.libnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.android.mdcomment.export.entity.VoiceArticle;
import com.melritec.common.router.RouteTable;
import com.melritec.libnews.adapter.NewsVoicePlayListAdapter;
import com.melritec.libnews.entity.MediaVoice;
import com.melritec.libnews.media.ListenedArticles;
import com.melritec.libnews.media.VoicePlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class NewsVoicePlayListTest {

    @After
    public void tearDown() {
        // Stopping the singleton keeps one test's playback from carrying into the next.
        VoicePlayer.getInstance().stop();
    }

    /**
     * Builds a voice article whose URL comes from its id, so article n4 gets voice/n4.mp3 under
     * the local host, matching the media info each test registers.
     */
    private static VoiceArticle article(String id, String title, String source) {
        VoiceArticle a = new VoiceArticle();
        a.setId(id);
        a.setTitle(title);
        a.setSource(source);
        a.setVoice_url("http://127.0.0.1/voice/" + id + ".mp3");
        return a;
    }

    @Test
    public void aVoicePausedWhileBufferingStaysSilentWhenReady() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        RouteTable.ensureReady();
        VoiceArticle voice = article("n4", "Markets close higher", "Wire");
        // MediaInfo(1000, 500) is a 1000 ms clip that takes 500 ms to prepare, so the pause below
        // comes while it is still preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getVoice_url()), new ShadowMediaPlayer.MediaInfo(1000, 500));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the shadow creates, to count them and read the real player's
        // state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        VoicePlayer.getInstance().play(new MediaVoice(voice));
        VoicePlayer.getInstance().pause();
        // One second of looper time is longer than the 500 ms preparation, so preparation has
        // finished before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(VoicePlayer.getInstance().isPlaying());
        assertEquals(1, players.size());
        // The single underlying player is also not playing, not just the wrapper's flag.
        assertFalse(players.get(0).isPlaying());
    }

    @Test
    public void theCurrentVoiceIsHighlightedAndListenedArticlesAreGreyed() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        RouteTable.ensureReady();
        VoiceArticle first = article("n1", "Chip makers rally", "Wire");
        VoiceArticle second = article("n2", "Oil slips", "Desk");
        VoiceArticle third = article("n3", "Rates unchanged", null);
        // A zero preparation delay makes both voices ready as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second.getVoice_url()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getVoice_url()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the second was listened to before; the first plays now
        VoicePlayer.getInstance().play(new MediaVoice(second));
        // Playing first replaces second as the current voice.
        VoicePlayer.getInstance().play(new MediaVoice(first));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Rows follow the list order: first is playing, second was listened to, third has a null
        // source.
        list.setAdapter(new NewsVoicePlayListAdapter(Arrays.asList(first, second, third)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View playing = list.getChildAt(0);
        // The playing row shows the animation and hides the idle play icon.
        assertEquals(View.VISIBLE, playing.findViewById(R.id.lottie_view).getVisibility());
        assertEquals(View.GONE, playing.findViewById(R.id.iv_start_normal).getVisibility());
        // The earlier voice's id is in the listened record.
        assertTrue(ListenedArticles.getListenedIds().contains("n2"));
        TextView listened = list.getChildAt(1).findViewById(R.id.tv_title);
        // The listened row's title is drawn in text_color_2.
        assertEquals(ContextCompat.getColor(listened.getContext(), R.color.text_color_2), listened.getCurrentTextColor());
        assertEquals("Desk", ((TextView) list.getChildAt(1).findViewById(R.id.tv_source_time)).getText().toString());
        // A null source hides the source line rather than showing it empty.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tv_source_time).getVisibility());

        VoicePlayer.getInstance().stop();
        // After the stop, the data is refreshed and laid out again so the rows rebind to the new
        // player state.
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The first row no longer shows the playing animation.
        assertFalse(list.getChildAt(0).findViewById(R.id.lottie_view).getVisibility() == View.VISIBLE);
    }
}
