/*
 * Public fields carrying QuestionContentEntity option beans, a flag, question number and id, a
 * String optionsBeanCList and a finish flag.
 */
package com.talrivel.leyikao.exam.entity;

import java.util.List;

public class ExamMultiOptionEntity {
    public int msgFlag;
    public List<QuestionContentEntity.EntityBean.OptionBean> optionsBeanList;
    public int questionNum;
    public int questionId;
    public String optionsBeanCList;
    public boolean isFinish;
}
