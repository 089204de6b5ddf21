package com.melritec.common.manager.quotenotify;

import com.melritec.common.global.entity.QuoteAnnouncement;

import java.util.List;

/** Hears the current quote announcements (null while paused). */
public interface AnnouncementListener {
    void onAnnouncementsChanged(List<QuoteAnnouncement> announcements);
}
