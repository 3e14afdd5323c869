package com.yb.ballworld.common.data.bean;

/**
 * 检测内容的类型
 */
public class InspectionType {

    //标准评论
    public static String HEADLINE_COMMENT="headline_comment";
    //动态评论
    public static String DYNAMIC_COMMENT="dynamic_comment";
    //cms文章的评论
    public static String CMS_COMMENT="cms_comment";
    //微视频的评价
    public static String MICROVIDEO_COMMENT="microvideo_comment";
    //头条资讯的评论
    public static String MATERIAL_COMMENT="material_comment";
    //头条文章
    public static String HEADLINE_POST="headline_post";
    //头条资讯
    public static String MATERIAL_POST="material_post";
    //CMS资讯
    public static String CMS_POST="cms_post";

}
