/*
 * Lists the memberships for sale, each with an id, a name, a price, a length in days and a
 * description. Each also has a check flag, the only field with a setter, which starts false and
 * can be flipped in code to mark an item as chosen.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** user/queryUserMemberList: the memberships on sale. */
public class UserMemberListEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String memberName;
        private double price;
        private int days;
        private String description;
        /**
         * Nothing here keeps the check exclusive, so clearing the other items when one is checked
         * is up to the caller.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getMemberName() {
            return memberName;
        }

        public double getPrice() {
            return price;
        }

        public int getDays() {
            return days;
        }

        public String getDescription() {
            return description;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
