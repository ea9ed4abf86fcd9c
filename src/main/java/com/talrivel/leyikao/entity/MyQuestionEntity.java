/*
 * Holds one page of the user's questions: success, message, a total page count and a list of
 * question rows with text, time, teacher name and counts. Fields have only getters and keep Java
 * defaults unless set reflectively.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** One page of "my questions" (api/qa/findMyQuestionList) for one queryType. */
public class MyQuestionEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * Total page count, not the number of rows in list.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String context;
            private String createTime;
            private String teacherName;
            /**
             * Both counts are ints, so an absent value reads 0, the same as a real zero.
             */
            private int replyNum;
            private int attendNum;
            private String payState;

            public int getId() { return id; }
            public String getContext() { return context; }
            public String getCreateTime() { return createTime; }
            public String getTeacherName() { return teacherName; }
            public int getReplyNum() { return replyNum; }
            public int getAttendNum() { return attendNum; }
            public String getPayState() { return payState; }
        }
    }
}
