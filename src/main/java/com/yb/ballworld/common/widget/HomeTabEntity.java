package com.yb.ballworld.common.widget;

/**
 * A tab of a home tab bar, as given to OnHomeTabSelectListener.
 */
public class HomeTabEntity {
}
