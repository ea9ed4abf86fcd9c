/*
 * Holds the reply as success, a message and one EntityBean. The bean names the package, says how
 * many courses may be chosen, and lists the courses, each with a check flag the app can set.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** A bought package's courses to activate (getCourseBuyCourseBuyRecordById), or the activation result. */
public class ActivationEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String courseName;
        /** How many of the courses may be chosen. */
        private int selectNum;
        private List<CourseListBean> courseList;

        public String getCourseName() {
            return courseName;
        }

        public int getSelectNum() {
            return selectNum;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public static class CourseListBean {
            private int id;
            private String courseName;
            /**
             * This is the only field with a setter, so each course's check state can change after
             * parsing. Counting the checked entries is how a choice can be held to selectNum.
             */
            private boolean check;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
