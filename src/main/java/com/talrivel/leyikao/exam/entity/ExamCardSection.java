/*
 * Wraps ExamCardEntity in the adapter library's SectionEntity, so one list can hold header rows
 * and card item rows.
 */
package com.talrivel.leyikao.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class ExamCardSection extends SectionEntity<ExamCardEntity> implements Serializable{
    public ExamCardSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamCardSection(ExamCardEntity t) {
        super(t);
    }


}
