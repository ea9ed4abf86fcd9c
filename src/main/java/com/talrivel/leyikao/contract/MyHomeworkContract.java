package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.HomeworkListBean;

public interface MyHomeworkContract {
    interface View extends BaseViewI<BaseBean<HomeworkListBean>> {
        /** Opens the explanations of a handed-in homework record. */
        void setExamQuestion(int examType, int recordId);
    }

    interface Presenter {
        /** type: -1 all, 2 not done, 1 done. */
        void getMyHomeworkData(String currentPage, String type);

        void startExam(String examRecordId);
    }
}
