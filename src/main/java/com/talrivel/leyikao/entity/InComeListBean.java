/*
 * Holds one list of InComeListEntity.EntityBean values, stored and returned as the same reference
 * with no copy.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

public class InComeListBean {
   private List<InComeListEntity.EntityBean> list;

    public List<InComeListEntity.EntityBean> getList() {
        return list;
    }

    public void setList(List<InComeListEntity.EntityBean> list) {
        this.list = list;
    }
}
