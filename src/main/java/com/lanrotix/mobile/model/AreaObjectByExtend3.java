/*
 * Serializable holder for a single AreaObjectByExtend, read and written through getDistinct and
 * setDistinct.
 */
package com.lanrotix.mobile.model;

import com.lanrotix.data.wrap.extend.AreaObjectByExtend;

import java.io.Serializable;

public class AreaObjectByExtend3 implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until setDistinct is called; serializing an instance works only if this object is null
     * or itself serializable.
     */
    private AreaObjectByExtend distinct;

    public AreaObjectByExtend getDistinct() {
        return distinct;
    }

    public void setDistinct(AreaObjectByExtend distinct) {
        this.distinct = distinct;
    }
}
