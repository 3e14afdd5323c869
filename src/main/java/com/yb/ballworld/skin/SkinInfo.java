package com.yb.ballworld.skin;

/**
 * Skin description from the server; isOpen is not part of that payload and records the user's own
 * on/off choice locally.
 */
public class SkinInfo {

    //"id": 1,//id
    //"skinName": "skin_world_cup",//皮肤名称
    //"skinUrl"//皮肤下载地址
    //"skinType": "1", //皮肤类型，1：世界杯；2：电竞
    //"skinSwitch": "1" // 皮肤状态 0：关闭，1：开启
    //"showName": "世界杯皮肤" //用户设置页面展示的名字

    public int id;
    public String skinName;
    public String skinUrl;
    public String skinType;
    public String skinSwitch;
    public String showName;
    public boolean isOpen = true;

}
