package com.yb.ballworld.common.data;

/**
 * Chat room message of a betting (compete) round; only the common message fields are read.
 */
public class CompeteFightMsgBody extends CommonMsgBody {
}
