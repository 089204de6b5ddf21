/*
 * Describes an operational activity with nested progress and reward sections; the helper methods
 * read those sections and give defaults when they are absent.
 */
package com.melritec.account.mvp.model.entity;

import com.melritec.core.uitls.CollectionUtils;

import java.util.List;

public class OperationalActivitiesInfo {

    public String url;
    public String title;
    public int state;
    public ProgressInfo progress;
    public RewardInfo reward_info;

    /**
     * Gives "" rather than null when there is no reward section.
     */
    public String getRewardExtra() {
        return reward_info != null ? reward_info.extra_description : "";
    }

    /**
     * True only with more than one progress bean and a disposition other than "horizontal"; a null
     * disposition also counts. Example: two beans with disposition null gives true, while one bean
     * gives false whatever the disposition.
     */
    public boolean isMixVertical() {
        return progress != null && CollectionUtils.size(progress.data) > 1 && !("horizontal".equals(progress.disposition));
    }

    public final static class ProgressInfo {
        public String disposition;
        public List<ProgressBean> data;
    }

    public final static class RewardInfo {
        public String title;
        public String description;
        public String extra_description;
        public List<RewardBean> rewards;
    }

    public final static class ProgressBean {
        public String description;
        public int current_value;
        public int style;
        public List<ProgressNode> progress_nodes;

        /**
         * The total is whatever the last node holds, e.g. node values 20, 50, 100 give 100; when
         * CollectionUtils.size reports no nodes the result is 0.
         */
        public int getTotalProgress() {
            return CollectionUtils.size(progress_nodes) > 0 ? progress_nodes.get(progress_nodes.size() - 1).value : 0;
        }
    }

    public final static class ProgressNode {
        public int value;
        public int state;
        public String title;
        /**
         * volatile so a write from one thread is visible to reads on another.
         */
        public volatile float uiDrawProgress = 0;
    }

    public final static class RewardBean {
        public String image;
        public String title;
    }
}
