/*
 * Keeps two process-wide WorldCupBean lists, the main data and the material data, each mirrored as
 * JSON in SpUtil under its own key. Setters replace the in-memory list and then persist it.
 * Getters load from storage only while the in-memory field is null. The contains lookups read only
 * the in-memory fields, so they return null until a getter or setter has filled them.
 */
package com.yb.ballworld.baselib.api;

import android.text.TextUtils;

import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.List;

public class WorldCupDataManager {
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static WorldCupDataManager worldCupDataManager = new WorldCupDataManager();

    public static WorldCupDataManager getInstance() {
        return worldCupDataManager;
    }

    private WorldCupDataManager(){

    }

    private List<WorldCupBean> worldCupBeans;

    /**
     * 按联赛名称查找
     *
     * @param s 字符串名称
     * @return 匹配的数据，没有返回null
     */
    public WorldCupBean containsName(String s) {
        // Lookup uses exact, case-sensitive equality on the league name, and the first match wins.
        if (worldCupBeans!=null){
            for (WorldCupBean bean :worldCupBeans) {
               if (bean.getLeagueName().equals(s)){
                   return bean;
               }
            }
        }
        return null;
    }

    public List<WorldCupBean> getWorldCupBeans() {
        // Once a list is loaded it is never reread from storage. An empty stored string or a parse
        // failure leaves the field null, so the next call tries again.
        if (worldCupBeans==null){
            String string = SpUtil.getString("WorldCupDatas");
            try {
                if (!TextUtils.isEmpty(string)){
                    worldCupBeans = JsonUtil.jsonToList(string, WorldCupBean.class);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return worldCupBeans;
    }

    public void setWorldCupBeans(List<WorldCupBean> worldCupBeans) {
        // Memory is updated before persisting, so a failed serialisation leaves memory and storage
        // holding different data.
        this.worldCupBeans = worldCupBeans;
        try {
            SpUtil.put("WorldCupDatas", JsonUtil.toJsonStr(worldCupBeans));
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    private List<WorldCupBean> worldCupBeanMaterials;

    /**
     * 按联赛名称在素材数据中查找
     *
     * @param s 字符串名称
     * @return 匹配的数据，没有返回null
     */
    public WorldCupBean containsMaterialName(String s) {
        if (worldCupBeanMaterials!=null){
            for (WorldCupBean bean :worldCupBeanMaterials) {
                if (bean.getLeagueName().equals(s)){
                    return bean;
                }
            }
        }
        return null;
    }

    public void setWorldCupBeanMaterials(List<WorldCupBean> worldCupBeans) {
        // Same pattern as setWorldCupBeans, stored under a separate key so the two lists never
        // overwrite each other.
        this.worldCupBeanMaterials = worldCupBeans;
        try {
            SpUtil.put("WorldCupDataMaterials", JsonUtil.toJsonStr(worldCupBeans));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<WorldCupBean> getWorldCupBeanMaterials() {
        // Loads lazily from the materials key under the same retry-while-null rule as
        // getWorldCupBeans.
        if (worldCupBeanMaterials==null){
            String string = SpUtil.getString("WorldCupDataMaterials");
            try {
                if (!TextUtils.isEmpty(string)){
                    worldCupBeanMaterials = JsonUtil.jsonToList(string, WorldCupBean.class);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return worldCupBeanMaterials;
    }
}
