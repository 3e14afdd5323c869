package com.dq17.ballworld.micro_video.bean;

import com.dq17.ballworld.user.entity.MicroVideoList;

/**
 * One micro video of the feed; the same item as the collection list's MicroVideoList.
 */
public class MicroVideo extends MicroVideoList {
}
