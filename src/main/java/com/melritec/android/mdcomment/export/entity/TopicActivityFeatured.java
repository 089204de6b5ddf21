package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;
import java.util.List;

/** One featured topic activity: the targets it points at, each with the popup tip shown for it. */
public class TopicActivityFeatured implements Serializable {
    private List<Target> targets;

    public List<Target> getTargets() {
        return targets;
    }

    public void setTargets(List<Target> targets) {
        this.targets = targets;
    }

    /** A target of the activity and its popup tip (may be null). */
    public static class Target implements Serializable {
        private Popup popup;

        public Popup getPopup() {
            return popup;
        }

        public void setPopup(Popup popup) {
            this.popup = popup;
        }

        /** What the activity points at, read by its "_type" (an Article, LiveModel, Comment, StockListInfo, TopicTarget, TopicStock or User). */
        @com.alibaba.fastjson.annotation.JSONField(deserializeUsing = com.melritec.libcomment.util.TopicActivityDeserializer.class)
        @com.alibaba.fastjson2.annotation.JSONField(deserializeUsing = com.melritec.libcomment.util.TopicActivityReader.class)
        private com.melritec.common.global.entity.BaseTopicActivityTarget target;

        public com.melritec.common.global.entity.BaseTopicActivityTarget getTarget() {
            return target;
        }

        public void setTarget(com.melritec.common.global.entity.BaseTopicActivityTarget target) {
            this.target = target;
        }
    }

    /** The tip over the feed tab: id (shown once), title, level (2 and above also plays the hot animation). */
    public static class Popup implements Serializable {
        private String id;
        private String title;
        private Integer level;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }
    }

    /** Where in a list it is shown: above the article at this index (none: with the topped ones). */
    private Integer position;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /** The first target's popup title: what a list row shows. */
    public String title() {
        if (targets == null || targets.isEmpty() || targets.get(0).getPopup() == null) {
            return null;
        }
        return targets.get(0).getPopup().getTitle();
    }
}
