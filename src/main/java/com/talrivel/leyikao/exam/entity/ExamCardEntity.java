/*
 * Serializable pair of an index and a finish flag, set together by the constructor and changeable
 * afterwards through setters.
 */
package com.talrivel.leyikao.exam.entity;

import java.io.Serializable;

public class ExamCardEntity implements Serializable {
    private int trueIndex;
    private boolean finish;

    /**
     * No no-argument constructor is declared, so every instance has to be built with both values.
     */
    public ExamCardEntity(int trueIndex, boolean finish) {
        this.trueIndex = trueIndex;
        this.finish = finish;
    }

    public int getTrueIndex() {
        return trueIndex;
    }

    public void setTrueIndex(int trueIndex) {
        this.trueIndex = trueIndex;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }


}
