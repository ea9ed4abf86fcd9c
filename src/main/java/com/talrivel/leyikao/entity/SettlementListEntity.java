/*
 * Holds one page of settlement bills with a total count. Each bill has an id, a status, a cycle
 * number, a creation time and a balance amount. Fields have only getters and keep Java defaults
 * unless set reflectively, so an absent status reads 0, the same as under review.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** agent/settlement/querySettlementList: a page of a promoter's settlement bills. */
public class SettlementListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * A count, not a page number, unlike the pages field of other lists here.
         */
        private int totalCount;
        private List<SettlementListBean> settlementList;

        public int getTotalCount() {
            return totalCount;
        }

        public List<SettlementListBean> getSettlementList() {
            return settlementList;
        }

        public static class SettlementListBean {
            private int id;
            /** 1 paid out, 0 under review. */
            private int status;
            private int cycleNum;
            private String createTime;
            /**
             * An amount kept as a string, like the balancePrice in PublicEntity's settlement
             * group.
             */
            private String balancePrice;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public int getCycleNum() {
                return cycleNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getBalancePrice() {
                return balancePrice;
            }
        }
    }
}
