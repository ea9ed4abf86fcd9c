/*
 * Holds one answer as Serializable strings: a main answer with its type and typeValue, plus two
 * ordered string maps named sub and subType. Every field stays null until its setter runs.
 */
package com.talrivel.leyikao.exam.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ExamAnswerBean implements Serializable {

   private String answer;
    private String type;
    private String typeValue;

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }

    /**
     * LinkedHashMap iterates in insertion order and is Serializable, matching the enclosing class.
     */
    private LinkedHashMap<String,String> sub;
    private LinkedHashMap<String,String> subType;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public LinkedHashMap<String, String> getSub() {
        return sub;
    }

    /**
     * Stores the caller's map itself rather than a copy, so later changes made by the caller show
     * through getSub; setSubType behaves the same way.
     */
    public void setSub(LinkedHashMap<String, String> sub) {
        this.sub = sub;
    }

    public LinkedHashMap<String, String> getSubType() {
        return subType;
    }

    public void setSubType(LinkedHashMap<String, String> subType) {
        this.subType = subType;
    }
}
