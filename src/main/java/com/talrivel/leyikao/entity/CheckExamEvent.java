/*
 * An immutable event with two int ids, a questionIds string and four flags, all set by one
 * constructor and read through getters.
 */
package com.talrivel.leyikao.entity;

/** Event: open the in-class exercise of a catalogue entry. */
public class CheckExamEvent {
    private int catalogId;
    private int materialId;
    private String questionIds;
    private boolean catalog;
    private boolean same;
    private boolean audio;
    private boolean auto;

    /**
     * The four booleans follow in a fixed order (catalog, same, audio, auto), so callers must
     * match it. A swap compiles without error.
     */
    public CheckExamEvent(int catalogId, int materialId, String questionIds, boolean catalog, boolean same, boolean audio, boolean auto) {
        this.catalogId = catalogId;
        this.materialId = materialId;
        this.questionIds = questionIds;
        this.catalog = catalog;
        this.same = same;
        this.audio = audio;
        this.auto = auto;
    }

    public int getCatalogId() { return catalogId; }
    public int getMaterialId() { return materialId; }
    public String getQuestionIds() { return questionIds; }
    public boolean isCatalog() { return catalog; }
    public boolean isSame() { return same; }
    public boolean isAudio() { return audio; }
    public boolean isAuto() { return auto; }
}
