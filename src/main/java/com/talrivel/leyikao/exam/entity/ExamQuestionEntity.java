/*
 * Describes one page of the question records of an exam record as a tree. The page holds the total
 * page count and the records. Each record holds the bank question with its template content, the
 * user's answer and the answer lists of the question. Composite questions add a list of
 * sub-questions, each with its own options, answers, user answer and user score. Every nested type
 * under the page implements Serializable, so a record and everything below it can be written with
 * Java serialization, as long as each field's type stays serializable. The option click flag is
 * the only value with a setter.
 */
package com.talrivel.leyikao.exam.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One page of the question records of an exam record (api/exam/load/loadExamQuestionRecordList).
 */
public class ExamQuestionEntity {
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
         * Total number of pages; compared with the page number last requested it tells whether
         * more remain, e.g. page 3 with pages equal to 3 is the last.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** A question record: id is the record's question id, questionId the bank question. */
        public static class ListBean implements Serializable {
            private int id;
            private int questionId;
            private int examRecordId;
            private String templateName;
            /**
             * A LinkedHashMap keeps its entries in insertion order, so iterating lists the
             * knowledge points in the order they were filled; it is also Serializable, which the
             * enclosing Serializable class relies on.
             */
            private LinkedHashMap<String, String> loresetDataMap;
            /**
             * The three parts of a record are the bank question as shown, the user's answer and
             * the question's answer lists, each a nested type below that may be null if never
             * filled.
             */
            private ExamQuestionBean examQuestion;
            private UserAnswerJsonBean userAnswerJson;
            private QuestionAnswerJsonBean questionAnswerJson;

            public int getId() {
                return id;
            }

            public int getQuestionId() {
                return questionId;
            }

            public int getExamRecordId() {
                return examRecordId;
            }

            public String getTemplateName() {
                return templateName;
            }

            public LinkedHashMap<String, String> getLoresetDataMap() {
                return loresetDataMap;
            }

            public ExamQuestionBean getExamQuestion() {
                return examQuestion;
            }

            public UserAnswerJsonBean getUserAnswerJson() {
                return userAnswerJson;
            }

            public QuestionAnswerJsonBean getQuestionAnswerJson() {
                return questionAnswerJson;
            }

            /**
             * The bank question with its own id, an optional video value as text, and the template
             * content that holds everything shown for the question.
             */
            public static class ExamQuestionBean implements Serializable {
                private int id;
                private String questionVideo;
                private TemplateContentBean templateContent;

                public int getId() {
                    return id;
                }

                public String getQuestionVideo() {
                    return questionVideo;
                }

                public TemplateContentBean getTemplateContent() {
                    return templateContent;
                }

                /**
                 * type: 1 single, 2 judgement, 6 number, 7 multiple, 5 fill-in, 3/4 subjective, 8/9 composite.
                 */
                public static class TemplateContentBean implements Serializable {
                    private int type;
                    /**
                     * Nothing here ties this flag to type or to subTrunkList, so check the list
                     * for null as well before reading sub-questions.
                     */
                    private boolean haveSubTrunk;
                    private String trunk;
                    /**
                     * Held as text, so parse before arithmetic: Double.parseDouble("2.5") gives
                     * 2.5, while null throws NullPointerException and a non-number throws
                     * NumberFormatException.
                     */
                    private String score;
                    private String specialAnswer;
                    private String analyzeContext;
                    /**
                     * Options come in two shapes side by side: key/value pairs with a changeable
                     * click flag, and plain strings.
                     */
                    private List<OptionContextListBean> optionContextList;
                    private List<String> answerOptList;
                    private List<String> optionList;
                    private List<String> answerBlankList;
                    /**
                     * Sub-questions of a composite question, each with its own type, trunk,
                     * options and answers, so its parts are read entry by entry rather than from
                     * the parent fields.
                     */
                    private List<SubTrunkListBean> subTrunkList;

                    public int getType() {
                        return type;
                    }

                    public boolean isHaveSubTrunk() {
                        return haveSubTrunk;
                    }

                    public String getTrunk() {
                        return trunk;
                    }

                    public String getScore() {
                        return score;
                    }

                    public String getSpecialAnswer() {
                        return specialAnswer;
                    }

                    public String getAnalyzeContext() {
                        return analyzeContext;
                    }

                    public List<OptionContextListBean> getOptionContextList() {
                        return optionContextList;
                    }

                    public List<String> getAnswerOptList() {
                        return answerOptList;
                    }

                    public List<String> getOptionList() {
                        return optionList;
                    }

                    public List<String> getAnswerBlankList() {
                        return answerBlankList;
                    }

                    public List<SubTrunkListBean> getSubTrunkList() {
                        return subTrunkList;
                    }

                    /**
                     * One option as a key and a value, plus click, the single field in this whole
                     * tree that has a setter, so selection state can be changed on the loaded
                     * object itself.
                     */
                    public static class OptionContextListBean implements Serializable {
                        private String key;
                        private String value;
                        private boolean click;

                        public String getKey() {
                            return key;
                        }

                        public String getValue() {
                            return value;
                        }

                        public boolean isClick() {
                            return click;
                        }

                        /**
                         * Changes the flag on this object only; every holder of the same reference
                         * sees it, while a separately deserialized copy keeps its own value.
                         */
                        public void setClick(boolean click) {
                            this.click = click;
                        }
                    }

                    /** A sub-question; the server fills in the user's answer and score of it. */
                    public static class SubTrunkListBean implements Serializable {
                        private String trunk;
                        private int type;
                        private String score;
                        private List<OptionContextListBean> optionContextList;
                        private List<String> answerOptList;
                        private List<String> optionList;
                        private List<String> answerBlankList;
                        private String specialAnswer;
                        private String analyzeContext;
                        /**
                         * The user's answer and score arrive as text on each sub-question; parse
                         * userScore like score before summing, e.g. "1.5" and "2" give 3.5.
                         */
                        private String userAnswer;
                        private String userScore;
                        /**
                         * A plain boolean, false when never set.
                         */
                        private boolean optAnswer;

                        public String getTrunk() {
                            return trunk;
                        }

                        public int getType() {
                            return type;
                        }

                        public String getScore() {
                            return score;
                        }

                        public List<OptionContextListBean> getOptionContextList() {
                            return optionContextList;
                        }

                        public List<String> getAnswerOptList() {
                            return answerOptList;
                        }

                        public List<String> getOptionList() {
                            return optionList;
                        }

                        public List<String> getAnswerBlankList() {
                            return answerBlankList;
                        }

                        public String getSpecialAnswer() {
                            return specialAnswer;
                        }

                        public String getAnalyzeContext() {
                            return analyzeContext;
                        }

                        public String getUserAnswer() {
                            return userAnswer;
                        }

                        public String getUserScore() {
                            return userScore;
                        }

                        public boolean isOptAnswer() {
                            return optAnswer;
                        }
                    }
                }
            }

            /**
             * The user's answer to the whole question, held in several shapes at once: option and
             * blank answer lists, text answers, per-sub-question entries, per-blank answer and
             * status pairs, and a text score.
             */
            public static class UserAnswerJsonBean implements Serializable {
                private int type;
                private int typeValue;
                private List<String> answerOptList;
                private String userSpecialAnswer;
                private String specialAnswer;
                private List<String> answerBlankList;
                private List<SubAnswerListBean> subAnswerList;
                private boolean optAnswer;
                /**
                 * Each entry pairs one blank's answer text with a boolean status that reads false
                 * when unset.
                 */
                private List<BlankAnswerMapListBean> blankAnswerMapList;
                private String userScore;

                public int getType() {
                    return type;
                }

                public int getTypeValue() {
                    return typeValue;
                }

                public List<String> getAnswerOptList() {
                    return answerOptList;
                }

                public String getUserSpecialAnswer() {
                    return userSpecialAnswer;
                }

                public String getSpecialAnswer() {
                    return specialAnswer;
                }

                public List<String> getAnswerBlankList() {
                    return answerBlankList;
                }

                public List<SubAnswerListBean> getSubAnswerList() {
                    return subAnswerList;
                }

                public boolean isOptAnswer() {
                    return optAnswer;
                }

                public List<BlankAnswerMapListBean> getBlankAnswerMapList() {
                    return blankAnswerMapList;
                }

                public String getUserScore() {
                    return userScore;
                }

                /**
                 * Keeps a single int per sub-question entry, 0 when unset.
                 */
                public static class SubAnswerListBean implements Serializable {
                    private int typeValue;

                    public int getTypeValue() {
                        return typeValue;
                    }
                }

                public static class BlankAnswerMapListBean implements Serializable {
                    private String answer;
                    private boolean status;

                    public String getAnswer() {
                        return answer;
                    }

                    public boolean isStatus() {
                        return status;
                    }
                }
            }

            /**
             * Holds only two answer lists, the same shapes as the user's answerBlankList and
             * answerOptList, so the two can be compared entry by entry; either may be null.
             */
            public static class QuestionAnswerJsonBean implements Serializable {
                private List<String> answerBlankList;
                private List<String> answerOptList;

                public List<String> getAnswerBlankList() {
                    return answerBlankList;
                }

                public List<String> getAnswerOptList() {
                    return answerOptList;
                }
            }
        }
    }
}
