package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.InformationDataListEntity;
import com.talrivel.leyikao.entity.InformationTypeListEntity;

/** News list: the article types, then a page of articles of one type (0 = all). */
public interface InformationListContract {

    interface Presenter {
        void getTypeList();

        void getDataList(String page, String typeId, int currentPage);
    }

    interface View extends BaseViewI<InformationTypeListEntity> {
        void showTypeListSuccess(InformationTypeListEntity entity);

        void showDataListSuccess(InformationDataListEntity entity);
    }
}
