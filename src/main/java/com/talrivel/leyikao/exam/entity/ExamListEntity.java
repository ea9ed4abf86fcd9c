/*
 * Carries one page of past real papers. The page is a success flag and message around a list of
 * papers, and each paper has an id, name, year, price, question count, answer time and the buy
 * flag. The fields have getters only and nothing in the class sets them, so a list that was never
 * filled stays null and should be checked before use.
 */
package com.talrivel.leyikao.exam.entity;

import java.util.List;

/** A page of past real papers (api/exam/bank/examList); buy: the user may start it (free and joined, or paid). */
public class ExamListEntity {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private int year;
            /**
             * A double, so a price such as 0.1 may not be stored exactly; format it for display
             * rather than comparing with ==.
             */
            private double price;
            private int questionCount;
            private int answerTime;
            /**
             * Defaults to false when never set, so a missing value reads as not startable.
             */
            private boolean buy;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getYear() {
                return year;
            }

            public double getPrice() {
                return price;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public int getAnswerTime() {
                return answerTime;
            }

            public boolean isBuy() {
                return buy;
            }
        }
    }
}
