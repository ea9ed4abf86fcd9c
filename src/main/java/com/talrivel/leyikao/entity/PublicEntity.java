/*
 * Serves as one shared answer type for many calls: top-level success, message, session, login
 * status, share key and scheme switch, plus an entity whose fields span user profile, promotion
 * centre, settlement and exam record groups. The class and both nested classes implement
 * Serializable. Unlike most envelopes here, it has setters for success, message and entity, so
 * code can build or patch one locally. The other fields have only getters and keep Java defaults
 * unless set reflectively.
 */
package com.talrivel.leyikao.entity;

import java.io.Serializable;

/**
 * The common answer: success, message, the session and status of a login, the promotion share
 * key and scheme switch, and an entity holding the user (or promotion / settlement) fields read.
 */
public class PublicEntity implements Serializable {
    private boolean success;
    private String message;
    private String sessionId;
    /** Unfinished login: "MOBILE" (bind a phone) or "SUBJECT" (choose a subject); null when done. */
    private String status;
    private String shareKey;
    /** "ON" when the promotion scheme is open. */
    private String agentSwitch;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    /**
     * One of three setters. It lets code mark an answer as succeeded or failed without a server
     * reply.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStatus() {
        return status;
    }

    public String getShareKey() {
        return shareKey;
    }

    public String getAgentSwitch() {
        return agentSwitch;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Replaces the whole entity reference. Nothing is merged with the previous one.
     */
    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * One flat holder for several unrelated groups of fields. Fields a given answer leaves out
     * stay at 0, false or null, so an int 0 may mean absent as well as a real value.
     */
    public static class EntityBean implements Serializable {
        private int id;
        private String nickname;
        private String mobile;
        private String avatar;
        /** The personal signature. */
        private String userInfo;
        // personal centre: gender 1 男, 2 女, 0 保密
        private String realName;
        /**
         * As an int, an absent gender reads 0, the same as the undisclosed value in the comment
         * above.
         */
        private int gender;
        private String birthday;
        private String email;
        // promotion centre
        private AgentIncomeBean agentIncome;
        private int customerNum;
        private int userType;
        /**
         * A string, not a number, so it must be parsed before any arithmetic.
         */
        private String sunNum;
        /**
         * Reads false when absent.
         */
        private boolean invite;
        private String shareUrl;
        private String agentUserName;
        // settlement
        private String balancePrice;
        private String spreadPrice;
        private String rewardPrice;
        private String createTime;
        /**
         * An int, so an absent cycle number reads 0.
         */
        private int cycleNum;
        // exam record state
        private int status;
        private int marking;
        private int marked;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public String getRealName() {
            return realName;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEmail() {
            return email;
        }

        public AgentIncomeBean getAgentIncome() {
            return agentIncome;
        }

        public int getCustomerNum() {
            return customerNum;
        }

        public int getUserType() {
            return userType;
        }

        public String getSunNum() {
            return sunNum;
        }

        public boolean isInvite() {
            return invite;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getAgentUserName() {
            return agentUserName;
        }

        public String getBalancePrice() {
            return balancePrice;
        }

        public String getSpreadPrice() {
            return spreadPrice;
        }

        public String getRewardPrice() {
            return rewardPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCycleNum() {
            return cycleNum;
        }

        public int getStatus() {
            return status;
        }

        public int getMarking() {
            return marking;
        }

        public int getMarked() {
            return marked;
        }
    }

    /**
     * Both fields are strings, so an amount such as "12.50" or a count such as "3" must be parsed
     * before sums or comparisons.
     */
    public static class AgentIncomeBean implements Serializable {
        private String incomeSumPrice;
        private String orderNum;

        public String getIncomeSumPrice() {
            return incomeSumPrice;
        }

        public String getOrderNum() {
            return orderNum;
        }
    }
}
