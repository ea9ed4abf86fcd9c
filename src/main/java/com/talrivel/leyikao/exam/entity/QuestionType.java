/*
 * Lists the question types of the user's subject, each with a template id, a name and a question
 * count held as text. questionCount is the only field with a setter, so a caller can overwrite the
 * count on a loaded entry.
 */
package com.talrivel.leyikao.exam.entity;

import java.util.List;

/** The question types of the user's subject with how many questions each has (api/custom/exam/queryQType). */
public class QuestionType {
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

    public static class EntityBean {
        private int templateId;
        private String templateName;
        /**
         * Text rather than int, so parse before arithmetic: Integer.parseInt("20") gives 20, while
         * null or "abc" throws NumberFormatException.
         */
        private String questionCount;

        public int getTemplateId() {
            return templateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(String questionCount) {
            this.questionCount = questionCount;
        }
    }
}
