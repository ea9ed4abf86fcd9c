/*
 * Adapts HotCourseListBean entries to a sectioned list adapter: one constructor builds a titled
 * header row, the other an item row holding one course.
 */
package com.talrivel.leyikao.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HomeSectionBean extends SectionEntity<StudyNewEntity.EntityBean.HotCourseListBean> {
    public HomeSectionBean(boolean isHeader, String header) {
        super(isHeader,header);
    }

    public HomeSectionBean(StudyNewEntity.EntityBean.HotCourseListBean hotCourseListBean) {
        super(hotCourseListBean);
    }
}
