/*
 * Holds the answer card of one exam record in three nested levels. The outer level is the response
 * envelope with a success flag and a message. Inside it is a list of template groups, and each
 * group holds its cards, each with a position and a boolean answer flag. Nothing here assigns the
 * private fields, so they keep Java defaults (false, null, 0) until filled from outside the class,
 * and callers should null-check both lists before iterating.
 */
package com.talrivel.leyikao.exam.entity;

import java.util.List;

/**
 * The answer card of an exam record, grouped by question template (api/exam/load/loadExamRecordCard).
 */
public class ExamCardEntity2 {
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
        private List<LayeredCardDataListBean> layeredCardDataList;

        public List<LayeredCardDataListBean> getLayeredCardDataList() {
            return layeredCardDataList;
        }

        public static class LayeredCardDataListBean {
            private String templateName;
            private List<CardListBean> cardList;

            public String getTemplateName() {
                return templateName;
            }

            public List<CardListBean> getCardList() {
                return cardList;
            }

            public static class CardListBean {
                private int orderlyIndex;
                /**
                 * A plain boolean, so a card whose flag was never set reads false, the same as an
                 * explicit false.
                 */
                private boolean answer;

                public int getOrderlyIndex() {
                    return orderlyIndex;
                }

                public boolean isAnswer() {
                    return answer;
                }
            }
        }
    }
}
