/*
 * Holds the result of a play check: flags for play and audition, a needBuy int and a sign string.
 * Fields keep Java defaults unless set reflectively, so play reads false when absent.
 */
package com.talrivel.leyikao.entity;

/** api/play/checkPlay: whether the section may be played, and the play sign when it may. */
public class PlayInfoEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private boolean play;
        private boolean audition;
        /**
         * An int rather than a boolean, so an absent value reads 0.
         */
        private int needBuy;
        private String sign;

        public boolean isPlay() { return play; }
        public boolean isAudition() { return audition; }
        public int getNeedBuy() { return needBuy; }
        public String getSign() { return sign; }
    }
}
