/*
 * Carries an exam record's report in two parts. The first is the record summary: scores, accuracy,
 * time, right count, use type and an ordered point map. The second is the card data, a list with
 * each question's full score and the user's score. The user's total score is text while the full
 * score is an int, so they need different handling before they can be compared. Nothing here sets
 * the fields, so a missing part stays null.
 */
package com.talrivel.leyikao.exam.entity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The report of an exam record (api/exam/record/examResult).
 */
public class SelfEvaluationEntity {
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
        private ExamRecordBean examRecord;
        private CardDataBean cardData;

        public ExamRecordBean getExamRecord() {
            return examRecord;
        }

        public CardDataBean getCardData() {
            return cardData;
        }

        public static class ExamRecordBean {
            private int id;
            /**
             * Text, so parse before comparing with the int score, e.g. Double.parseDouble("72.5")
             * gives 72.5 to set against a score of 100.
             */
            private String userScore;
            private int score;
            private double accuracy;
            /** Seconds. */
            private int examTime;
            private int rightNum;
            private int useType;
            /**
             * A LinkedHashMap keeps insertion order, so iterating lists the points in the order
             * they were filled.
             */
            private LinkedHashMap<String, String> allPointMap;

            public int getId() {
                return id;
            }

            public String getUserScore() {
                return userScore;
            }

            public int getScore() {
                return score;
            }

            public double getAccuracy() {
                return accuracy;
            }

            /**
             * Split for display by division, e.g. 3725 seconds: 3725 / 3600 = 1 hour, the
             * remaining 125 seconds are 2 minutes and 5 seconds.
             */
            public int getExamTime() {
                return examTime;
            }

            public int getRightNum() {
                return rightNum;
            }

            public int getUseType() {
                return useType;
            }

            public LinkedHashMap<String, String> getAllPointMap() {
                return allPointMap;
            }
        }

        public static class CardDataBean {
            private List<CardDataListBean> cardDataList;

            public List<CardDataListBean> getCardDataList() {
                return cardDataList;
            }

            /**
             * One entry per question of the card; its two doubles mirror the score and userScore
             * fields of ExamReportQuestionEntity.
             */
            public static class CardDataListBean {
                private double questionScore;
                private double userScore;

                public double getQuestionScore() {
                    return questionScore;
                }

                public double getUserScore() {
                    return userScore;
                }
            }
        }
    }
}
