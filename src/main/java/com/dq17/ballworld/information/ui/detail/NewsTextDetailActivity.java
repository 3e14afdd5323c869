package com.dq17.ballworld.information.ui.detail;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Article detail route used above API 21; the Lollipop screen serves every API level.
 */
@Route(path = "/INFORMATION/NewsTextDetailActivity")
public class NewsTextDetailActivity extends NewsTextDetailActivityLollipop {
}
