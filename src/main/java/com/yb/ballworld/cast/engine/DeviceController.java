package com.yb.ballworld.cast.engine;

import org.cybergarage.upnp.Device;

/**
 * Playback and volume control of a UPnP Device; time values are strings in "00:00:00" form.
 */
public interface DeviceController {

    /**
     * 获取最大音量
     */
    int getMaxVolumeValue(Device device);

    /**
     * 获取多媒体时间时间
     * @return           时间格式如 "00:00:01"
     */
    String getMediaDuration(Device device);

    /**
     * 获取最小音量
     */
    int getMinVolumeValue(Device device);

    /**
     * 获取静音状态
     */
    String getMute(Device device);

    /**
     * 获取当前播放位置
     * @return           时间格式如 "00:00:01"
     */
    String getPositionInfo(Device device);

    /**
     * 获取播放的状态，参照 {@code #Action.STATE_PALYING}
     * @return           当前的播放状态
     */
    String getTransportState(Device device);

    /**
     *  获取当前的音量大小
     * @return return the volume
     */
    int getVolume(Device device);

    /**
     * 暂停播放
     */
    boolean pause(Device device);

    /**
     * 播放指定媒体
     * @param device      动作的指向设备
     * @return            成功与否
     */
    boolean play(Device device,String uri);

    /**
     * 从当前暂停的地方继续播放
     * @param speed  播放的速度
     */
    boolean resume(Device device, String speed);

    /**
     * 暂停状态时，可以调用此方法从指定的时间开始播放
     * @param time        时间格式为 "00:00:00"
     * @return            调用结果是否成功
     */
    boolean seek(Device device,String time);

    /**
     * 设置静音或取消静音
     * @param val  true为静音，false为非静音
     */
    boolean setMute(Device device, String val);

    /**
     * 设置音量大小
     * @param targetVolume  目标音量大小
     */
    boolean setVolume(Device device, int targetVolume);

    /**
     * 停止播放
     */
    boolean stop(Device device);
}
