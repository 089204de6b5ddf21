/*
 * Builds a live card entirely in code from four stacked text rows. Each property is held in a
 * field until afterPropsSet() applies them all together. Epoxy's visibility-state callback is
 * turned into shown/hidden calls on a listener that receives the live's title.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.VisibilityState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import listener.CommonVisibleListener;

/**
 * A featured live broadcast card: title, subtitle and its state — upcoming with its start time,
 * live now, or over with its length — and a red-envelope mark when the live gives them out. A
 * removed live says so and cannot be opened; otherwise a tap opens it. The visible listener hears
 * the card's title when it comes into view and leaves it.
 */
public class TopicFeaturedLiveView extends LinearLayout {
    /**
     * These are the status codes for setLiveStatus. statusText() treats any value other than LIVE
     * or ENDED as upcoming, STATUS_UPCOMING included.
     */
    public static final int STATUS_UPCOMING = 0;
    public static final int STATUS_LIVE = 1;
    public static final int STATUS_ENDED = 2;

    final TextView titleView;
    final TextView subtitleView;
    final TextView statusView;
    final TextView envelopeView;

    /**
     * These are raw inputs stored by the setters below. None of them reaches the screen until
     * afterPropsSet() runs, so setting a value alone changes nothing visible.
     */
    private String liveId;
    private int liveStatus;
    private long liveDuration;
    private boolean showRedEnvelopFlag;
    private long startedAt;
    private String liveCoverUrl;
    private boolean deleted;
    private String liveTitle;
    private String subtitle;
    private CommonVisibleListener<String> visibleListener;
    private View.OnClickListener liveClickListener;

    public TopicFeaturedLiveView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        statusView = new TextView(context);
        envelopeView = new TextView(context);
        // This label is fixed. Later code only switches the row's visibility.
        envelopeView.setText("Red envelopes");
        addView(titleView);
        addView(subtitleView);
        addView(statusView);
        addView(envelopeView);
    }

    public void setLiveId(@Nullable String liveId) { this.liveId = liveId; }
    public void setLiveStatus(int liveStatus) { this.liveStatus = liveStatus; }
    public void setLiveDuration(long liveDuration) { this.liveDuration = liveDuration; }
    public void setShowRedEnvelopFlag(boolean showRedEnvelopFlag) { this.showRedEnvelopFlag = showRedEnvelopFlag; }
    public void setStartedAt(long startedAt) { this.startedAt = startedAt; }
    public void setLiveCoverUrl(@Nullable String liveCoverUrl) { this.liveCoverUrl = liveCoverUrl; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    public void setLiveTitle(@Nullable String liveTitle) { this.liveTitle = liveTitle; }
    public void setSubtitle(@Nullable String subtitle) { this.subtitle = subtitle; }
    public void setVisibleListener(@Nullable CommonVisibleListener<String> visibleListener) { this.visibleListener = visibleListener; }
    public void setLiveClickListener(@Nullable View.OnClickListener liveClickListener) { this.liveClickListener = liveClickListener; }

    /**
     * Call this after every setter, because the setters only store values. A deleted live replaces
     * the status text, hides the red-envelope row and drops the click listener. It is then not
     * clickable even if a listener was set.
     */
    public void afterPropsSet() {
        titleView.setText(liveTitle == null ? "" : liveTitle);
        subtitleView.setText(subtitle == null ? "" : subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? GONE : VISIBLE);
        statusView.setText(deleted ? "This live was removed" : statusText());
        envelopeView.setVisibility(showRedEnvelopFlag && !deleted ? VISIBLE : GONE);
        // The live id is stored as the view's tag and the cover URL as its content description, so
        // both can be read back from the view itself.
        setTag(liveId);
        setContentDescription(liveCoverUrl);
        setOnClickListener(deleted ? null : liveClickListener);
        setClickable(!deleted && liveClickListener != null);
    }

    /** Upcoming "Starts MM-dd HH:mm" (startedAt in seconds), live "Live now", over "Replay · m:ss" (duration in seconds). */
    private String statusText() {
        switch (liveStatus) {
            case STATUS_LIVE:
                return "Live now";
            case STATUS_ENDED:
                // Formats the duration in seconds as minutes and zero-padded seconds. For example,
                // 754 gives 12:34 (754 / 60 = 12, 754 % 60 = 34). Minutes have no upper limit, so
                // 3700 gives 61:40.
                return String.format(Locale.ROOT, "Replay · %d:%02d", liveDuration / 60, liveDuration % 60);
            default:
                // startedAt is in seconds, hence the multiplication by 1000 for Date. Zero or a
                // negative value shows "Upcoming". The date is formatted in the device's default
                // time zone.
                return startedAt > 0
                        ? "Starts " + new SimpleDateFormat("MM-dd HH:mm", Locale.ROOT).format(new Date(startedAt * 1000))
                        : "Upcoming";
        }
    }

    /**
     * Only VISIBLE and INVISIBLE reach the listener, as true and false along with the live's
     * title. Every other Epoxy state is ignored, and nothing happens when no listener is set.
     */
    public void onVisibilityStateChanged(int visibilityState) {
        if (visibleListener == null) {
            return;
        }
        if (visibilityState == VisibilityState.VISIBLE) {
            visibleListener.onVisibilityChanged(liveTitle, true);
        } else if (visibilityState == VisibilityState.INVISIBLE) {
            visibleListener.onVisibilityChanged(liveTitle, false);
        }
    }
}
