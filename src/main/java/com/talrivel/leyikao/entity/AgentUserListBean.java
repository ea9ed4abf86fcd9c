/*
 * Wraps a total count and a list of AgentUserBean. Each promoter carries identity fields, the
 * settlement flag and the cycle days, plus a nested AgentIncomeBean. That bean holds the income
 * total as a string and the order and cycle counts as ints.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** A page of promoters (agent/user/queryChildAgentUserList); AgentUserBean is also one promoter's income summary. */
public class AgentUserListBean {
    /**
     * The count of all matching promoters. It can be larger than the size of list, because list
     * holds one page.
     */
    private int totalCount;
    private List<AgentUserBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<AgentUserBean> getList() {
        return list;
    }

    public static class AgentUserBean {
        private int id;
        private String userName;
        private String mobile;
        private String createTime;
        /** Whether an early settlement can be applied for (an available amount is there). */
        private boolean hasSettlement;
        /** Days of the settlement cycle. */
        private int days;
        private AgentIncomeBean agentIncome;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isHasSettlement() {
            return hasSettlement;
        }

        public int getDays() {
            return days;
        }

        public AgentIncomeBean getAgentIncome() {
            return agentIncome;
        }

        public static class AgentIncomeBean {
            /**
             * Kept as a string, so the amount reaches the UI as the server wrote it, with no
             * parsing or rounding here.
             */
            private String incomeSumPrice;
            private int orderNum;
            /**
             * An int count, separate from days, which is the length of one cycle.
             */
            private int cycleNum;

            public String getIncomeSumPrice() {
                return incomeSumPrice;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public int getCycleNum() {
                return cycleNum;
            }
        }
    }
}
