package com.yb.ballworld.common.base.template;

/**
 * 业务数据对象必须继承自此TemplateBean
 */
public class TemplateBean {
}
