package com.talrivel.leyikao.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/** A row of the classification popup's right list: a section header or a subject. */
public class SubjectSectionBean extends SectionEntity<SubjectBean.EntityBean.ChildSubjectListBeanX.ChildSubjectListBean> {

    public SubjectSectionBean(String header) {
        super(true, header);
    }

    public SubjectSectionBean(SubjectBean.EntityBean.ChildSubjectListBeanX.ChildSubjectListBean bean) {
        super(bean);
    }
}
