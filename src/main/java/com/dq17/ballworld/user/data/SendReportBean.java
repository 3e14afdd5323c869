/*
 * Request body for feedback, serialized with Gson in UserHttpApi.sendReportDetails. It has no
 * getters, so Gson reads the private fields and each field name becomes the JSON key.
 */
package com.dq17.ballworld.user.data;

import java.util.List;

/**
 * Feedback sent by the user: the ticked problem types, the text and the uploaded images.
 */
public class SendReportBean {
    private final long userId;
    private final List<Long> catalogIds;
    private final String content;
    private final List<String> imgUrls;

    public SendReportBean(long userId, List<Long> catalogIds, String content, List<String> imgUrls) {
        this.userId = userId;
        this.catalogIds = catalogIds;
        this.content = content;
        this.imgUrls = imgUrls;
    }
}
