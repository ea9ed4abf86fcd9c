/*
 * The reply holds a list of banners. Each banner has a course id, a redirect type, a page URL and
 * an image map with its own url.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** api/advert/advertList: the home banners. */
public class ChooseBannerEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        private int courseId;
        private int redirectType;
        private String pageUrl;
        /**
         * The picture's url sits one level down, so reading it takes getImageMap().getUrl(), two
         * steps.
         */
        private ImageMapBean imageMap;
        public int getCourseId() { return courseId; }
        public int getRedirectType() { return redirectType; }
        public String getPageUrl() { return pageUrl; }
        public ImageMapBean getImageMap() { return imageMap; }

        public static class ImageMapBean {
            private String url;
            public String getUrl() { return url; }
        }
    }
}
