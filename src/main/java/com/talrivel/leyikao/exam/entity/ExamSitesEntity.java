/*
 * Carries the points of one loreset as a two-level tree for an expandable list. Each chapter is an
 * AbstractExpandableItem whose child type is the son point. Chapters report level 0 and the
 * adapter's chapter type, while son points report the adapter's program type and define no level,
 * so rows are told apart by item type. Both levels carry an id, a name, a question count and an
 * optional latest record.
 */
package com.talrivel.leyikao.exam.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.exam.adapter.ExamPointsAdapter;

import java.util.List;

/**
 * The points of one loreset (api/exam/lore/lorePoint): chapters with their child points, each with
 * the user's latest practice record of it (or none).
 */
public class ExamSitesEntity {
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

    /**
     * The child list used for expanding lives in the base class and is separate from
     * sonLoresetPoint; nothing here copies one into the other, so children must be put into the
     * base class's list before an expand can show them.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.SonLoresetPointBean> implements MultiItemEntity {
        private int id;
        private String pointName;
        private int questionCount;
        private ExamRecordBean examRecord;
        private List<SonLoresetPointBean> sonLoresetPoint;

        public int getId() {
            return id;
        }

        public String getPointName() {
            return pointName;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public ExamRecordBean getExamRecord() {
            return examRecord;
        }

        public List<SonLoresetPointBean> getSonLoresetPoint() {
            return sonLoresetPoint;
        }

        @Override
        public int getItemType() {
            // Returns the adapter's chapter constant so the adapter picks the chapter row layout;
            // changing it moves chapters to another row type.
            return ExamPointsAdapter.TYPE_EXAMCHAPTER;
        }

        @Override
        public int getLevel() {
            // Level 0 marks chapters as the top-level rows of the expandable list.
            return 0;
        }

        /**
         * A child row; it implements MultiItemEntity but not an expandable type, so it cannot
         * itself expand.
         */
        public static class SonLoresetPointBean implements MultiItemEntity {
            private int id;
            private String pointName;
            private int questionCount;
            /**
             * Null when the user has no record for this point, so read it only after a null check.
             */
            private ExamRecordBean examRecord;

            public int getId() {
                return id;
            }

            public String getPointName() {
                return pointName;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public ExamRecordBean getExamRecord() {
                return examRecord;
            }

            @Override
            public int getItemType() {
                return ExamPointsAdapter.TYPE_EXAMPROGRAM;
            }
        }

        /** status 1 answering, 2 handed in; marking 1 self-marking due, 2 marked, 3 teachers mark. */
        public static class ExamRecordBean {
            private int id;
            private int type;
            private int status;
            private int marking;
            /**
             * Read next to the owning point's questionCount; nothing here keeps it at or below
             * that count.
             */
            private int userAnswerCount;
            /** Percent of right answers, e.g. "75". */
            private String correctnessEate;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public int getMarking() {
                return marking;
            }

            public int getUserAnswerCount() {
                return userAnswerCount;
            }

            /**
             * Text, so parse before arithmetic: Integer.parseInt("75") gives 75, while null or a
             * non-number throws.
             */
            public String getCorrectnessEate() {
                return correctnessEate;
            }
        }
    }
}
