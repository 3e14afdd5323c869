package com.ralnoria.tydomain.provider;

import com.ralnoria.tydomain.provider.bean.DomainBean;
import com.ralnoria.tydomain.provider.bean.PingResultBean;
import com.ralnoria.tydomain.provider.callback.Callback;
import com.ralnoria.tydomain.provider.config.Config;

import java.util.List;

/**
 * <pre>
 * 1、域名功能工具类
 * 2、域名配置初始化，域名轮询，地址自动切换
 *
 * </pre>
 **/
public interface TYDomainProvider {

    /**
     * 初始化框架
     */
    void requestDomains();

    /**
     * 初始化框架
     *
     * @param callback
     */
    void requestDomains(Callback<Void> callback);

    /**
     * 获取有效域名，同步
     *
     * @return
     */
    PingResultBean getValidDomainReachbility();

    /**
     * 获取有效域名,异步
     *
     * @param callback
     * @param errorCallback
     */
    void getValidDomainReachbility(Callback<PingResultBean> callback, Callback<Void> errorCallback);

    /**
     * 添加域名
     *
     * @param dataList
     */
    void addDomains(List<DomainBean> dataList);

    /**
     * 同步单个域名测试，需要在非主线程调用
     *
     * @param domainName
     * @return
     */
    PingResultBean checkDomain(DomainBean domainName);

    /**
     * 异步单个域名测试
     *
     * @param domainName
     * @param callback
     */
    void checkDomainAsync(DomainBean domainName, Callback<PingResultBean> callback);

    /**
     * 主动更新无效域名数据
     *
     * @param domain
     */
    void reportInvalidDomain(DomainBean domain);

    /**
     * 更新指定域名（同步需要在非主线程调用）
     *
     * @param domain
     */
    void updateDomain(DomainBean domain);

    /**
     * 单独启动持续http逻辑探测，无论当前模式是http,https
     *
     * @param domain
     */
    void lowTestDomain(DomainBean domain);

    /**
     * 获取默认配置更新构造
     *
     * @return
     */
    Config getConfig();

}
