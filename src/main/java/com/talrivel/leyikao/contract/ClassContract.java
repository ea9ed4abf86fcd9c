package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PublicEntity;

/** The older class page (ClassDetailActivity): it loads nothing, so only the view side exists. */
public interface ClassContract {
    interface View extends BaseViewI<PublicEntity> {
    }
}
