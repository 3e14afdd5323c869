package com.yb.ballworld.baselib.web;

/**
 * Web page with the nav bar, for pages embedded as a fragment (subclassed by the live room's
 * private chat tab).
 */
public class WebNavFragment extends WebNavFragment2 {

}
