/*
 * Maps a page of gift cards: the usual success and message, then an EntityBean with a page count
 * and a ListBean list. Each card carries its code, its type and activation codes, and a nested
 * GiftCardBean holding an amount and the courses it covers. All fields are getter-only, so they
 * keep Java defaults (0, 0.0, null) when an answer leaves them out.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** op/giftCardList: a page of the user's gift cards (activateGiftCardCode answers in the same shape). */
public class GiftCardEntity {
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
         * 0 when absent.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            /** 1 study card, 2 course card, 3 cash card. */
            private int cardType;
            private String code;
            private String codePwd;
            /** 1 not yet activated, 2 activated. */
            private int useType;
            /**
             * Can be null; check it before reading amount or courseList.
             */
            private GiftCardBean giftCard;

            public int getId() {
                return id;
            }

            public int getCardType() {
                return cardType;
            }

            public String getCode() {
                return code;
            }

            public String getCodePwd() {
                return codePwd;
            }

            public int getUseType() {
                return useType;
            }

            public GiftCardBean getGiftCard() {
                return giftCard;
            }

            public static class GiftCardBean {
                /**
                 * A double, so money sums pick up binary rounding; format it before display.
                 */
                private double amount;
                /**
                 * May be null or empty for a card; guard before listing course names.
                 */
                private List<CourseListBean> courseList;

                public double getAmount() {
                    return amount;
                }

                public List<CourseListBean> getCourseList() {
                    return courseList;
                }

                public static class CourseListBean {
                    private String courseName;

                    public String getCourseName() {
                        return courseName;
                    }
                }
            }
        }
    }
}
