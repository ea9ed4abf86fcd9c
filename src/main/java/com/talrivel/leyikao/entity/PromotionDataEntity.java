/*
 * Bundles two answers into one immutable value: a PublicEntity with the centre summary and an
 * ExtensionEntity with the courses, plus the page they were fetched for. All three fields are
 * final and set only in the constructor, stored as given without null checks.
 */
package com.talrivel.leyikao.entity;

/** The promotion centre's summary (agent/user/index) and one page of courses to promote, fetched together. */
public class PromotionDataEntity {
    private final PublicEntity publicEntity;
    private final ExtensionEntity extensionEntity;
    /**
     * The page number the courses belong to, kept with them.
     */
    private final int currentPage;

    public PromotionDataEntity(PublicEntity publicEntity, ExtensionEntity extensionEntity, int currentPage) {
        this.publicEntity = publicEntity;
        this.extensionEntity = extensionEntity;
        this.currentPage = currentPage;
    }

    public PublicEntity getPublicEntity() {
        return publicEntity;
    }

    public ExtensionEntity getExtensionEntity() {
        return extensionEntity;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
