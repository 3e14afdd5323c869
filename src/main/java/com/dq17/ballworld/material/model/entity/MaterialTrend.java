/*
 * Pairs a material's id with its prophecy result. Both getters replace a null field with an empty
 * string through defaultValue.
 */
package com.dq17.ballworld.material.model.entity;

public class MaterialTrend {

    //预测资料的标识
    private String id;

    //预测结果
    private String prophecyResult;

    public MaterialTrend(){

    }

    public String getId() {
        return defaultValue(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProphecyResult() {
        return defaultValue(prophecyResult);
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    /**
     * Replaces only null; an empty or blank string is returned as it is.
     */
    private String defaultValue(String value){
        if(value == null){
            value = "";
        }
        return value;
    }
}
