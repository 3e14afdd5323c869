/*
 * Copies the non-null news entries into a new list in their original order. A null search or news
 * list gives an empty list, never null, and the search's own list is left as it is.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.information.data.InfoNews;

import java.util.ArrayList;
import java.util.List;

/**
 * Cleans the news part of a search result before it is shown: empty entries are dropped.
 */
public class LiveSearchNewsHandler {

    public List<InfoNews> handle(LiveSearch search) {
        List<InfoNews> out = new ArrayList<>();
        if (search == null || search.getNewsList() == null) return out;
        for (InfoNews news : search.getNewsList()) if (news != null) out.add(news);
        return out;
    }
}
