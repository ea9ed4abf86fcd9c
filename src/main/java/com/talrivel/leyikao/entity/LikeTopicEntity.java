package com.talrivel.leyikao.entity;

/** api/topic/likeTopic: whether the user now likes the topic, and its like count. */
public class LikeTopicEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private boolean likeFlag;
        private int likeNum;

        public boolean isLikeFlag() { return likeFlag; }
        public int getLikeNum() { return likeNum; }
    }
}
