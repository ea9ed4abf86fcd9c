package com.talrivel.leyikao.course96k;

/** Download progress events and their types. */
public class Message {

    public static class Cons {
        public static final int DOWNLOAD_START = 1;
        public static final int DOWNLOAD_PROGRESS = 2;
        public static final int DOWNLOAD_FINISH = 3;
        public static final int DOWNLOAD_ERROR = 4;
    }

    /** Posted sticky by DownloadModel while a section's file is fetched. */
    public static class DownloadMessage {
        public int type;
        public int catalogId;
        public int progress;
        public String msg;

        public DownloadMessage(int type, int catalogId, int progress, String msg) {
            this.type = type;
            this.catalogId = catalogId;
            this.progress = progress;
            this.msg = msg;
        }
    }
}
