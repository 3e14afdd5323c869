/*
 * Server tab list. Each CustomLablesBean decides from lableType which kind of page its tab opens,
 * and only the matching kind uses the list filters (category, sport and media type) or jumpUrl.
 */
package com.dq17.ballworld.information.ui.home.bean;

import java.util.List;

/**
 * The news tabs defined by the server.
 */
public class TabEntity {
    private List<CustomLablesBean> customLables;

    public List<CustomLablesBean> getCustomLables() {
        return customLables;
    }

    /**
     * One tab: lableType 0 a news or video list (mediaType "1" video), 1 an H5 page (jumpUrl),
     * otherwise a hot list.
     */
    public static class CustomLablesBean {
        private String id;
        private String name;
        private int lableType;
        private String categoryId;
        /**
         * mediaType and sportType are Strings, so checks on them must compare text; lableType is
         * an int, so a missing value reads 0, which is the news or video list.
         */
        private String mediaType;
        private String sportType;
        private String jumpUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLableType() {
            return lableType;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getSportType() {
            return sportType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
