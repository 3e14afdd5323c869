package com.yb.ballworld.baselib.api.entity;

import java.io.Serializable;

/** Held by the Serializable HistoryTPResBean, so it must be serializable too. */
public class HistoryFirstBean implements Serializable {
}
