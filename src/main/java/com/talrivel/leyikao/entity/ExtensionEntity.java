/*
 * Carries the course extension answer as read-only data. A success flag and message sit on top,
 * then an Entity holding a page count and a list of EntityBean courses. Each course reaches its
 * picture addresses through ImageMapBean and then MobileUrlMapBean. Only getters are declared, so
 * every field keeps its Java default (false, 0, 0.0 or null) unless something fills it by
 * reflection. A reader should check isSuccess and null-check entity, list and imageMap before
 * walking down.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** course/extension: a page of courses a promoter can share, each with its share link. */
public class ExtensionEntity {
    private boolean success;
    private String message;
    private Entity entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {
        /**
         * Stays 0 when the answer has no page count, which a paging caller would take as no pages
         * at all.
         */
        private int pages;
        private List<EntityBean> list;

        public int getPages() {
            return pages;
        }

        public List<EntityBean> getList() {
            // May be null rather than empty when the answer carries no list, so test for both
            // before iterating.
            return list;
        }

        public static class EntityBean {
            private int id;
            private String courseName;
            private String courseTypeKey;
            private String summary;
            /**
             * A double, so a price like 0.1 plus 0.2 gives 0.30000000000000004; format it for
             * display instead of comparing prices with ==.
             */
            private double realPrice;
            /**
             * Each course carries its own share address, and one page can hold several different
             * links.
             */
            private String shareUrl;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public String getSummary() {
                return summary;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public static class ImageMapBean {
                /**
                 * Either level of this nesting can be null, so
                 * getImageMap().getMobileUrlMap().getLarge() needs a null check at each step.
                 */
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean {
                    private String large;
                    private String small;

                    public String getLarge() {
                        return large;
                    }

                    public String getSmall() {
                        return small;
                    }
                }
            }
        }
    }
}
