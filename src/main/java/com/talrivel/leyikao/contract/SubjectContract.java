package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.SubjectBean;

public interface SubjectContract {

    /**
     * Both save methods take subjectId, userId, gradeId and majorId in this order, all as strings.
     * Swapping two of them still compiles.
     */
    interface Presenter {

        /**
         * 获取专业
         */
        void getSubjectList();

        /**
         * 选择专业：提交 主要是增加节点
         * @param subjectId 考试id
         * @param userId 登录用户id
         * @param gradeId 级别id 专业id
         * @param majorId  专业下的大科目id
         *
         */
        void saveUserSubject(String subjectId, String userId, String gradeId, String majorId);

        void savePerfectSubject(String subjectId, String userId, String gradeId, String majorId);
    }

    /**
     * The generic data type is SubjectBean. showResult carries PublicEntity.
     */
    interface View extends BaseViewI<SubjectBean>{

        /**
         * @param entity 返回数据
         *
         */
        void showResult(PublicEntity entity);
    }
}
