package com.talrivel.leyikao.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a composite question: a header holding a sub-question's trunk, or the sub-question.
 */
public class ExamSection2 extends SectionEntity<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> {
    public ExamSection2(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamSection2(ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean t) {
        super(t);
    }
}
