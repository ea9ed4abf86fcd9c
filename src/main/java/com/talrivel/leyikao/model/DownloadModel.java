/*
 * Downloads a section's file over HTTP into the app's files directory and keeps a JSON list of
 * download records. download() first saves an unfinished record, then streams the file on a new
 * thread, then saves the record again as finished. It posts sticky DownloadMessage events along
 * the way. The read methods reload the whole list from disk on each call and use only finished
 * records. getPlayIndex looks up the running index that getDownloadList assigns.
 */
package com.talrivel.leyikao.model;


import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrivel.leyikao.app.DemoApplication;
import com.talrivel.leyikao.course96k.Message.Cons;
import com.talrivel.leyikao.course96k.Message.DownloadMessage;
import com.talrivel.leyikao.entity.DownloadedChildEntity;
import com.talrivel.leyikao.entity.DownloadedParentEntity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloaded sections: fetches a section's file into the app's storage and keeps the list of what
 * was downloaded (download/downloads.json in the app's files).
 */
public class DownloadModel {
    /**
     * One client is shared by every download thread.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** One downloaded (or downloading) section. */
    public static class Record {
        /**
         * courseId and catalogId together identify a record; save replaces any entry with the same
         * pair.
         */
        public int courseId;
        public String courseName;
        public String courseImg;
        public String courseTypeKey;
        public int catalogId;
        public String catalogName;
        /** The chapter of a section; 0 when the entry is a chapter itself. */
        public int parentCatalogId;
        public String parentCatalogName;
        public int chapterIndex;
        /** Position in the chapter; -1 for a chapter. */
        public int sectionIndex = -1;
        public String materialTypeKey;
        /**
         * Absolute path of the target file, set by download before the transfer starts.
         */
        public String path;
        /**
         * Stays false while the transfer runs and after it fails; the read methods skip such
         * records.
         */
        public boolean finished;
    }

    private static File dir() {
        return new File(DemoApplication.getAppContext().getFilesDir(), "download");
    }

    private static File listFile() {
        return new File(dir(), "downloads.json");
    }

    /**
     * Reads a fresh list on every call. A missing file, unreadable JSON or a JSON null all give an
     * empty list, so callers never get null.
     */
    public static synchronized List<Record> getRecords() {
        File file = listFile();
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
            List<Record> list = new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), new TypeToken<List<Record>>() { }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Drops any record with the same courseId and catalogId, then appends, so a re-downloaded
     * section moves to the end. Walking backwards lets remove(i) run without skipping entries.
     * Both this method and getRecords lock the class, so the read and the write happen under one
     * lock.
     */
    private static synchronized void save(Record record) {
        List<Record> list = getRecords();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).catalogId == record.catalogId && list.get(i).courseId == record.courseId) {
                list.remove(i);
            }
        }
        list.add(record);
        try {
            // Needed because the first save runs before the download directory exists.
            dir().mkdirs();
            java.nio.file.Files.write(listFile().toPath(), new Gson().toJson(list).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    /** The finished download of a section, or null. */
    public static Record find(int courseId, int catalogId) {
        // Unfinished entries are skipped, so a section that is still downloading, or whose
        // download failed, gives null.
        for (Record record : getRecords()) {
            if (record.courseId == courseId && record.catalogId == catalogId && record.finished) {
                return record;
            }
        }
        return null;
    }

    /** One record per course that has finished downloads, in the order they were downloaded. */
    public static List<Record> getCourses() {
        // LinkedHashMap keeps first-seen order, and the first finished record of each course
        // stands for it; finished records for courses 7, 3, 7 give [7, 3].
        Map<Integer, Record> courses = new LinkedHashMap<>();
        for (Record record : getRecords()) {
            if (record.finished && !courses.containsKey(record.courseId)) {
                courses.put(record.courseId, record);
            }
        }
        return new ArrayList<>(courses.values());
    }

    /**
     * The finished downloads of a course as chapters (type 0) holding their sections (type 1).
     * Every entry with a file gets the next play index, in catalogue order.
     */
    public static ArrayList<MultiItemEntity> getDownloadList(String courseName) {
        List<Record> records = new ArrayList<>();
        for (Record record : getRecords()) {
            // Records are matched by course name, not id, and records with a null name are never
            // listed.
            if (record.finished && record.courseName != null && record.courseName.equals(courseName)) {
                records.add(record);
            }
        }
        // Sorts by chapter, then by section; a chapter's own entry has sectionIndex -1, so it
        // sorts before its sections: (1,-1), (1,0), (1,2).
        Collections.sort(records, (a, b) -> a.chapterIndex != b.chapterIndex ? a.chapterIndex - b.chapterIndex : a.sectionIndex - b.sectionIndex);
        ArrayList<MultiItemEntity> result = new ArrayList<>();
        Map<Integer, DownloadedParentEntity> chapters = new LinkedHashMap<>();
        // Only downloaded entries take an index, in sorted order: a chapter gets 0, its sections 1
        // and 2, and the next chapter 3.
        int index = 0;
        for (Record record : records) {
            if (record.sectionIndex < 0) {
                DownloadedParentEntity chapter = new DownloadedParentEntity(record.catalogId, record.catalogName, index++, record.path);
                chapters.put(record.catalogId, chapter);
                result.add(chapter);
            } else {
                DownloadedParentEntity chapter = chapters.get(record.parentCatalogId);
                // A section whose chapter was not downloaded gets a placeholder chapter with index
                // -1 and no path, so it can still be shown under a heading.
                if (chapter == null) {
                    chapter = new DownloadedParentEntity(record.parentCatalogId, record.parentCatalogName, -1, null);
                    chapters.put(record.parentCatalogId, chapter);
                    result.add(chapter);
                }
                chapter.addSubItem(new DownloadedChildEntity(record.catalogId, record.parentCatalogId, record.catalogName, index++, record.path));
            }
        }
        return result;
    }

    /** Play index of a downloaded section as getDownloadList numbers it, or -1. */
    public static int getPlayIndex(String courseName, int catalogId) {
        for (MultiItemEntity entity : getDownloadList(courseName)) {
            DownloadedParentEntity chapter = (DownloadedParentEntity) entity;
            // The >= 0 test skips placeholder chapters, so a catalogId that matches only a
            // placeholder goes on to that chapter's sections.
            if (chapter.getCatalogId() == catalogId && chapter.getParentIndex() >= 0) {
                return chapter.getParentIndex();
            }
            for (DownloadedChildEntity section : chapter.getSubItems()) {
                if (section.getCatalogId() == catalogId) {
                    return section.getParentIndex();
                }
            }
        }
        return -1;
    }

    /**
     * Fetches remoteUrl into the app's storage on a worker thread. Progress, the end and errors are
     * posted as sticky DownloadMessage events.
     */
    public static void download(final Record record, final String remoteUrl) {
        // Names the file with catalogId plus the URL's extension, in one folder per course;
        // catalogue 42 from a URL ending v.mp4?t=1 becomes 42.mp4.
        final File target = new File(new File(dir(), String.valueOf(record.courseId)),
                record.catalogId + extension(remoteUrl));
        record.path = target.getAbsolutePath();
        record.finished = false;
        // Saved before the thread starts, so the record exists but the read methods ignore it
        // until the transfer completes.
        save(record);
        // Sticky posts keep the latest message, so a subscriber that registers later still
        // receives it.
        EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_START, record.catalogId, 0, record.catalogName));
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(remoteUrl).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    // Thrown into the catch below, so an HTTP failure takes the same path as an
                    // I/O error: the file is deleted and an error event is posted.
                    throw new IllegalStateException("HTTP " + response.code());
                }
                long total = response.body().contentLength();
                target.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Whole-percent progress: 3,000,000 of 10,000,000 bytes gives 30. An event
                        // goes out only when this number changes. An unknown length (-1) stays at
                        // 0.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_PROGRESS, record.catalogId, progress, record.catalogName));
                        }
                    }
                }
                // Set only after both streams close without error, so a partial file is never
                // returned by the read methods.
                record.finished = true;
                save(record);
                EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_FINISH, record.catalogId, 100, record.catalogName));
            } catch (Exception e) {
                // The record stays in the list as unfinished, and the partial file is removed.
                target.delete();
                EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_ERROR, record.catalogId, 0, "下载失败:" + e.getMessage()));
            }
        }).start();
    }

    /**
     * Takes the text after the last slash, drops any query, and returns it from the last dot on; a
     * URL ending v.mp4?x=1 gives .mp4, and a name with no dot gives an empty string.
     */
    private static String extension(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }
}
