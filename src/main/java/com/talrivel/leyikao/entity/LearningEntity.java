/*
 * Maps the study subjects into two lists of parent subjects, each holding child subjects. Parents
 * and children implement the adapter library's MultiItemEntity, so one list can mix them and
 * choose a layout per row from getItemType. Parents return 0 and children return 1 in both lists.
 * The two lists declare separate ChildSubjectListBean classes with different fields, so a child
 * from one can't be passed where the other is expected.
 */
package com.talrivel.leyikao.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** My study subjects (subjectList) and the subjects that can still be added (attachSubjectList), each with its children. */
public class LearningEntity {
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
        /**
         * Null when the answer omits it; guard before iterating.
         */
        private List<SubjectListBean> subjectList;
        private List<AttachSubjectListBean> attachSubjectList;

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public List<AttachSubjectListBean> getAttachSubjectList() {
            return attachSubjectList;
        }

        /**
         * Parents of the two lists are separate classes, even though both carry id, subjectName
         * and children.
         */
        public static class SubjectListBean implements MultiItemEntity {
            private int id;
            private String subjectName;
            private List<ChildSubjectListBean> childSubjectList;

            public int getId() {
                return id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public List<ChildSubjectListBean> getChildSubjectList() {
                return childSubjectList;
            }

            /**
             * Fixed 0 marks a parent row; changing it makes the adapter pick a different layout
             * for every parent.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * Holds only the name, with no id or added flag, unlike the child class in
             * AttachSubjectListBean.
             */
            public static class ChildSubjectListBean implements MultiItemEntity {
                private String subjectName;

                public String getSubjectName() {
                    return subjectName;
                }

                /**
                 * Fixed 1 marks a child row, set apart from a parent's 0.
                 */
                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }

        /**
         * Same item types as SubjectListBean (0 for parent, 1 for child), so one adapter can
         * handle rows from either list.
         */
        public static class AttachSubjectListBean implements MultiItemEntity {
            private int id;
            private String subjectName;
            private List<ChildSubjectListBean> childSubjectList;

            public int getId() {
                return id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public List<ChildSubjectListBean> getChildSubjectList() {
                return childSubjectList;
            }

            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * Unlike the other child class, it carries an id and an added flag, which the rows of
             * addable subjects need.
             */
            public static class ChildSubjectListBean implements MultiItemEntity {
                private int id;
                private String subjectName;
                /**
                 * Defaults to false when the answer omits it, which reads as not added.
                 */
                private boolean added;

                public int getId() {
                    return id;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                /** Whether the user has added this subject. */
                public boolean isAdded() {
                    return added;
                }

                @Override
                public int getItemType() {
                    // The same child type, 1, as the other child class, so both share one child
                    // layout.
                    return 1;
                }
            }
        }
    }
}
