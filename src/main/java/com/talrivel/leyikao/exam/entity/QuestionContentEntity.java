/*
 * Wraps a question's trunk and its options, each a key/value pair, in the usual success and
 * message envelope. The entity is reached through getEntity, and its inner fields are private with
 * no accessors.
 */
package com.talrivel.leyikao.exam.entity;

import java.util.List;

/** A question's content with its options (the data type of ExamErrorTestContract's view). */
public class QuestionContentEntity {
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
        private String trunk;
        private List<OptionBean> optionList;

        public static class OptionBean {
            private String key;
            private String value;
        }
    }
}
