/*
 * Keeps a process-wide list of known domains and a current domain. Entries are merged by equality:
 * an incoming entity that matches a stored one updates it in place, otherwise it is appended, so
 * the list holds one instance per equal domain. The list can be sorted by test result and delay,
 * written to and read from the cache, and read by index. Most mutators lock on the manager, while
 * readers rely on the copy-on-write list's snapshots.
 */
package com.ralnoria.tydomain.provider;

import com.ralnoria.tydomain.provider.bean.DomainBean;
import com.ralnoria.tydomain.provider.cache.CacheUtils;
import com.ralnoria.tydomain.provider.cache.DomainCacheManager;
import com.ralnoria.tydomain.provider.cdn.CDNSignature;
import com.ralnoria.tydomain.provider.entity.DomainEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <pre>
 * 域名数据管理
 * </pre>
 **/
public class DomainDataManager {

    private static DomainDataManager instance;

    //有效的域名列表
    private volatile CopyOnWriteArrayList<DomainEntity> validDomainList = null;

    /**
     * Guarded by the instance lock through its synchronized getter and setter; nothing in this
     * class updates it when the list changes.
     */
    private DomainEntity currDomain = null;

    private DomainDataManager() {
        validDomainList = new CopyOnWriteArrayList<>();


    }

    public static DomainDataManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock keeps two racing first callers from creating two managers.
        if (instance == null) {
            synchronized (DomainDataManager.class) {
                if (instance == null) {
                    instance = new DomainDataManager();
                }
            }
        }
        return instance;
    }

    public CopyOnWriteArrayList<DomainEntity> getValidDomainList() {
        return validDomainList;
    }

    public int getValidDomainCount() {
        return validDomainList.size();
    }

    public synchronized void moveInvalidToValid() {
    }

    public synchronized void addValidDomain(DomainEntity entity) {
        try {
            // indexOf matches by DomainEntity's equals, so an equal but distinct object updates
            // the stored instance rather than adding a duplicate.
            int index = validDomainList.indexOf(entity);
            if (index >= 0 && index < validDomainList.size()) {
                //存在相同域名，就重新赋值属性
                DomainEntity newDomain = validDomainList.get(index);
                copyDomainEntity(newDomain, entity);
            } else {
                validDomainList.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新赋值，有变化的属性
     *
     * @param orgDomain
     * @param newDomain
     */
    private void copyDomainEntity(DomainEntity orgDomain, DomainEntity newDomain) {
        if (orgDomain == null || newDomain == null) {
            return;
        }
        orgDomain.setTested(newDomain.isTested());
        orgDomain.setToken(newDomain.getToken());
        orgDomain.setDelayTime(newDomain.getDelayTime());
        orgDomain.setWeight(newDomain.getWeight());
        orgDomain.setSignType(newDomain.getSignType());
        orgDomain.setCdn(newDomain.getCdn());
        orgDomain.setOpenFlag(newDomain.isOpenFlag());
        // netState and state only move from false to true here: once a stored entry is true, a
        // merged false does not clear it. The other fields are overwritten, e.g. a delay of 300 is
        // replaced by 120.
        if (!orgDomain.isNetState()) {
            orgDomain.setNetState(newDomain.isNetState());
        }
        if (!orgDomain.isState()) {
            orgDomain.setState(newDomain.isState());
        }
    }

    public synchronized void addValidRequestDomain(DomainEntity entity) {
        try {
            int index = validDomainList.indexOf(entity);
            if (index >= 0 && index < validDomainList.size()) {
                //存在相同域名，就重新赋值属性
                DomainEntity newDomain = validDomainList.get(index);
                copyDomainEntity(newDomain, entity);
            } else {
                validDomainList.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same merge as the add methods, run without taking the instance lock.
     */
    public void updateDomain(DomainEntity entity) {
        int index = validDomainList.indexOf(entity);
        if (index >= 0 && index < validDomainList.size()) {
            //存在相同域名，就重新赋值属性
            DomainEntity newDomain = validDomainList.get(index);
            copyDomainEntity(newDomain, entity);
        } else {
            validDomainList.add(entity);
        }
    }

    public void addValidDomainList(List<DomainEntity> list) {
        // A null list is ignored; each element goes through the locked single add, so the whole
        // batch is not atomic.
        if (list == null) {
            return;
        }
        for (DomainEntity temp : list) {
            this.addValidDomain(temp);
        }
    }

    public boolean validContains(DomainBean bean) {
        // Builds a throwaway entity from the bean so the search uses DomainEntity's equality.
        return validDomainList.contains(new DomainEntity(bean));
    }

    public synchronized DomainEntity validIndexOf(DomainBean bean) {
        int index = validDomainList.indexOf(new DomainEntity(bean));
        if (index >= 0 && index < validDomainList.size()) {
            // Returns the stored instance, so changes a caller makes to it show in the list.
            return validDomainList.get(index);
        } else {
            return null;
        }
    }

    public synchronized void removeValidDomain(DomainEntity entity) {
        if (validDomainList.contains(entity)) {
            validDomainList.remove(entity);
            return;
        }
    }

    public void removeValidDomainList(List<DomainEntity> list) {
        // Each element is removed under the lock one at a time; a null list throws
        // NullPointerException.
        for (DomainEntity temp : list) {
            this.removeValidDomain(temp);
        }
    }

    public void cacheDomain() {
        // Passes the live list itself, not a copy, to the cache writer.
        CacheUtils.saveValidDomain(validDomainList);
    }

    public void loadValidCacheDomain() {
        List<DomainEntity> list = CacheUtils.loadValidDomain();
        if (list != null) {
            // Cached entries are merged first, so equal ones update existing entries; the same
            // list is then given to the cache manager and the CDN signature loader.
            this.addValidDomainList(list);
            DomainCacheManager.getInstance().addDomainList(list);
            CDNSignature.getInstance().loadCacheCDNmainHost(list);
        }
    }

    public void sortValidDomainList() {
        try {
            Collections.sort(validDomainList, getSortComparator());
        } catch (Exception e) {
            e.printStackTrace();

            // 排序失败时，复制列表排序后再整体替换
            synchronized (this) {
                ArrayList<DomainEntity> temp;
                // The copy is taken under the lock, so adds through the synchronized methods wait
                // until clear and addAll finish.
                temp = new ArrayList<>(validDomainList);
                Collections.sort(temp, getSortComparator());
                validDomainList.clear();
                validDomainList.addAll(temp);
            }
        }
    }

    private Comparator<DomainEntity> getSortComparator() {
        return new Comparator<DomainEntity>() {
            @Override
            public int compare(DomainEntity o1, DomainEntity o2) {
                if (o1 == null || o2 == null) {

                } else {
                    // Tested entries sort before untested ones; among tested, state true first,
                    // then smaller delayTime first, e.g. 120 ms before 300 ms.
                    if (o1.isTested() && o2.isTested()) {
                        //状态排序
                        if (o1.isState() && !o2.isState()) {
                            return -1;
                        }
                        if (!o1.isState() && o2.isState()) {
                            return 1;
                        }
                        // 大于0， 左边 比 右边 大
                        if (o1.getDelayTime() - o2.getDelayTime() > 0) {
                            return 1;
                        }
                        if (o1.getDelayTime() - o2.getDelayTime() < 0) {
                            return -1;
                        }
                    } else {
                        if (o1.isTested() && !o2.isTested()) {
                            return -1;
                        }
                        if (!o1.isTested() && o2.isTested()) {
                            return 1;
                        }
                    }
                }
                // Zero for null entries, equal delays or two untested entries; Collections.sort is
                // stable, so these keep their current relative order.
                return 0;
            }
        };
    }

    /**
     * 获取对应 索引的域名
     *
     * @param index
     * @return
     */
    public DomainEntity getValidDomain(int index) {
        try {
            // A negative index passes this check, but get then throws and the catch returns null.
            if (index < validDomainList.size()) {
                return validDomainList.get(index);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    public synchronized DomainEntity getCurrDomain() {
        return currDomain;
    }

    public synchronized void setCurrDomain(DomainEntity currDomain) {
        this.currDomain = currDomain;
    }

    public synchronized void clearDomain() {
        // clear empties the list in place, so references obtained from getValidDomainList see the
        // empty list.
        if (validDomainList != null) {
            validDomainList.clear();
        }
    }
}
