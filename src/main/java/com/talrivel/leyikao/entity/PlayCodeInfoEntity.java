/*
 * Holds the material for playing one catalog section: the section's ids, name, material type and
 * study count, plus a material object with a play URL, student code, article text and time.
 * domainName sits on the envelope beside success and message, not inside the entity. Fields have
 * only getters and keep Java defaults unless set reflectively.
 */
package com.talrivel.leyikao.entity;

/** api/play/loadPlayData: the material of a section. */
public class PlayCodeInfoEntity {
    private boolean success;
    private String message;
    private String domainName;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getDomainName() { return domainName; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private int courseId;
        private String catalogName;
        /**
         * A key string kept as given. This class does not check it against which of playUrl or
         * articleContext is filled.
         */
        private String materialTypeKey;
        private int studyNum;
        private MaterialBean material;

        public int getId() { return id; }
        public int getCourseId() { return courseId; }
        public String getCatalogName() { return catalogName; }
        public String getMaterialTypeKey() { return materialTypeKey; }
        public int getStudyNum() { return studyNum; }
        public MaterialBean getMaterial() { return material; }

        public static class MaterialBean {
            /**
             * Both playUrl and articleContext may be null. Nothing here requires either to be
             * present.
             */
            private String playUrl;
            private String studentCode;
            private String articleContext;
            private String createTime;

            public String getPlayUrl() { return playUrl; }
            public String getStudentCode() { return studentCode; }
            public String getArticleContext() { return articleContext; }
            public String getCreateTime() { return createTime; }
        }
    }
}
