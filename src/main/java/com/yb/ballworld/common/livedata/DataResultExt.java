/*
 * Adds no behaviour to LiveDataResult; the data constructor marks the result successful through
 * the parent's setData.
 */
package com.yb.ballworld.common.livedata;

/**
 * A result that carries its data, posted as the data of a LiveDataWrap (see ItemTemplateVM).
 */
public class DataResultExt<T> extends LiveDataResult<T> {

    public DataResultExt() {
    }

    public DataResultExt(T data) {
        super(data);
    }
}
