/*
 * Models one page of teachers. The row type is Serializable so that a row can be serialized as a
 * whole. Its imageMap reuses CourseDetailEntity's ImageMapBean, which must stay Serializable too,
 * or writing the row fails at runtime. The outer wrapper and EntityBean have getters only.
 */
package com.talrivel.leyikao.entity;

import java.io.Serializable;
import java.util.List;

/** One page of teachers (api/teacher/getTeacherList); a row travels to the detail screen as "teacherBean". */
public class ExperListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int pages;
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        public static class ListBean implements Serializable {
            private int id;
            private String teacherName;
            private String depict;
            private int userNum;
            private int questionNum;
            /**
             * A double that reads 0.0 when the reply omits it, which cannot be told apart from a
             * real zero fee.
             */
            private double questionFee;
            /** 1: takes questions; 0: does not. */
            private int isQuestion;
            private CourseDetailEntity.DetailEntity.EntityBean.ImageMapBean imageMap;

            public int getId() { return id; }
            public String getTeacherName() { return teacherName; }
            public String getDepict() { return depict; }
            public int getUserNum() { return userNum; }
            public int getQuestionNum() { return questionNum; }
            public double getQuestionFee() { return questionFee; }
            /**
             * Returned as the raw int. A missing value gives the default 0, which under the
             * field's comment means the teacher does not take questions.
             */
            public int getIsQuestion() { return isQuestion; }
            public CourseDetailEntity.DetailEntity.EntityBean.ImageMapBean getImageMap() { return imageMap; }
        }
    }
}
