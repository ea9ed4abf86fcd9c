/*
 * Models a three-level subject tree for an expandable list. Each top subject (level 0, item type
 * 0) holds second-level subjects (level 1, item type 1), and those hold leaf subjects (item type
 * 2). The two upper levels extend the adapter library's expandable item, so an adapter can expand
 * a node into its sub-items, while a leaf only reports its item type. Every node carries a string
 * id and a name.
 */
package com.talrivel.leyikao.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** The subject tree: top subjects, their children and grandchildren. */
public class SubjectBean {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildSubjectListBeanX> implements MultiItemEntity {
        private String id;
        private String subjectName;
        private List<ChildSubjectListBeanX> childSubjectList;

        public String getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        /**
         * May be null, and the getter returns the list itself, so changes made through it change
         * this bean.
         */
        public List<ChildSubjectListBeanX> getChildSubjectList() {
            return childSubjectList;
        }

        /**
         * Depths are fixed at 0 here and 1 on the second level, and leaves have no level at all.
         */
        public int getLevel() {
            return 0;
        }

        /**
         * Item types 0, 1 and 2 differ per level, so one multi-type adapter can tell the levels
         * apart.
         */
        public int getItemType() {
            return 0;
        }

        public static class ChildSubjectListBeanX extends AbstractExpandableItem<ChildSubjectListBeanX.ChildSubjectListBean> implements MultiItemEntity {
            private String id;
            private String subjectName;
            private List<ChildSubjectListBean> childSubjectList;

            public String getId() {
                return id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public List<ChildSubjectListBean> getChildSubjectList() {
                return childSubjectList;
            }

            public int getLevel() {
                return 1;
            }

            public int getItemType() {
                return 1;
            }

            public static class ChildSubjectListBean implements MultiItemEntity {
                private String id;
                private String subjectName;

                public String getId() {
                    return id;
                }

                /**
                 * Only leaves have setters, so they are the only nodes that code can build or
                 * edit.
                 */
                public void setId(String id) {
                    this.id = id;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public int getItemType() {
                    return 2;
                }
            }
        }
    }
}
