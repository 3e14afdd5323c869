/*
 * Empty subclass of the JPush common service; it adds no behavior of its own.
 */
package com.yb.ballworld.common.im.jp;

import cn.jpush.android.service.JCommonService;

public class JMessageService extends JCommonService {

}
