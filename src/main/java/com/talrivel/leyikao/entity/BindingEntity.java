package com.talrivel.leyikao.entity;

/** The platform accounts bound to the user: QQ and WEIXIN, each null when not bound. */
public class BindingEntity {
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
        private AppBean QQ;
        private AppBean WEIXIN;

        public AppBean getQQ() {
            return QQ;
        }

        public AppBean getWEIXIN() {
            return WEIXIN;
        }
    }

    public static class AppBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
