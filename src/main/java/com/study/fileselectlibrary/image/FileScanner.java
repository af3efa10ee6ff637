/*
 * Collects every file under a root directory whose extension falls in any filter group into a list
 * the caller supplies, then sends a Handler an empty Message. scan handles the root's own entries
 * on the calling thread and queues its subdirectories in pendingDirs. One scanDirectories task per
 * subdirectory then runs on a fixed pool, and all tasks drain that shared queue. scan blocks its
 * caller until the pool finishes.
 */
package com.study.fileselectlibrary.image;

import android.os.Handler;
import android.os.Message;

import com.study.fileselectlibrary.model.FileItem;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

// 扫描本地文件
public class FileScanner {

    /**
     * This is the list given to setFilesAndSelection, filled in place; read it after the Handler
     * message arrives.
     */
    public List<FileItem> images;

    private Handler handler = null;

    private String directory;

    private Map<String, Set<String>> extensionFilter;

    private ConcurrentHashMap<String, Integer> counts;

    private ConcurrentLinkedQueue<File> pendingDirs;

    private HashSet<String> selectedPaths;

    /**
     * Marks the item selected when selectedPaths holds f.getPath(), the listed path rather than
     * the absolute path stored on the item; only files are appended. Synchronized, as the pool's
     * workers all append to the one list.
     */
    private synchronized void addFileItem(File f) {
        FileItem i = new FileItem();
        i.setFile(f.isFile());
        i.setName(f.getName());
        i.setLastModifyTime(f.lastModified());
        i.setFileSize(f.length());
        i.setPath(f.getAbsolutePath());
        i.setRead(f.canRead());
        if (i.isFile()) {
            if (selectedPaths.contains(f.getPath())) {
                i.setSelected(true);
            }
            images.add(i);
        }
    }

    /**
     * A worker quits as soon as it sees the queue empty; directories offered later are drained by
     * workers still running, at least by the one that offered them.
     */
    private void scanDirectories() {
        while (!pendingDirs.isEmpty()) {
            File dir = pendingDirs.poll();
            // Another worker may have taken the last directory
            if (dir == null)
                continue;
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return true;
                }
            });
            // Unreadable directories cannot be listed
            if (files == null)
                continue;
            for (File f : files) {
                if (!f.isDirectory()) {
                    for (Map.Entry<String, Set<String>> entry : extensionFilter.entrySet()) {
                        // The extension is everything after the last dot, lowercased: "a.tar.GZ"
                        // gives "gz", and "README" gives "readme" because lastIndexOf returns -1
                        // and the substring starts at 0.
                        String extension = f.getName().substring(f.getName().lastIndexOf(".") + 1).toLowerCase();
                        if (entry.getValue().contains(extension)) {
                            addFileItem(f);
                            // Stops at the first matching group, so a file listed in several
                            // groups is added only once.
                            break;
                        }
                    }
                } else {
                    pendingDirs.offer(f);
                }
            }
        }
    }

    /**
     * Returns at once when the path is null, missing or a file; otherwise it returns only after
     * every worker is done and the message is sent.
     */
    public void scan() {
        if (directory == null)
            return;
        File dir = new File(this.directory);
        if (!dir.exists() || dir.isFile())
            return;
        Set<String> keys = extensionFilter.keySet();
        for (String key : keys) {
            counts.put(key, 0);
        }
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return true;
            }
        });
        // Unreadable directories cannot be listed
        if (files == null)
            files = new File[0];

        List<Runnable> tasks = new ArrayList<>();
        Semaphore semaphore = new Semaphore(100);
        for (File f : files) {
            if (!f.isDirectory()) {
                    filterNewFile:
                    for (Map.Entry<String, Set<String>> entry : extensionFilter.entrySet()) {
                        String extension = f.getName().substring(f.getName().lastIndexOf(".") + 1).toLowerCase();
                        if (entry.getValue().contains(extension)) {
                            addFileItem(f);
                            break filterNewFile;
                        }
                    }
            } else {
                pendingDirs.offer(f);
                // The task count decides how many workers start, capped by the pool size; with no
                // subdirectories nothing is submitted and the message goes out at once.
                tasks.add(new Runnable() {
                    @Override
                    public void run() {
                            scanDirectories();
                    }
                });
            }
        }
        // 启动线程扫描
        ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        for (Runnable r : tasks)
            executorService.submit(r);
        // 完成时回调
        executorService.shutdown();
        // Polls once a second, so completion may be noticed up to a second late; an interrupt is
        // printed and the waiting continues.
        while (!executorService.isTerminated()) {
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Carries no what or payload; it only signals that the list is complete.
        Message message = Message.obtain();
        handler.sendMessage(message);
    }

    // builder
    public static class Builder {

        private Handler handler;
        private String path;
        private Map<String, Set<String>> filter;
        private List<FileItem> files;
        private HashSet<String> selectedPaths;

        public Builder(Handler handle) {
            this.handler = handle;
        }

        /**
         * setFilter must be called before build, since filter.size() is read here; the list and
         * selection set are shared with the caller, not copied.
         */
        private void applyTo(FileScanner scanner) {
            scanner.directory = this.path;
            scanner.extensionFilter = this.filter;
            scanner.handler = this.handler;
            scanner.counts = new ConcurrentHashMap<>(filter.size());
            scanner.pendingDirs = new ConcurrentLinkedQueue<>();
            scanner.images = this.files;
            scanner.selectedPaths = this.selectedPaths;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setFilesAndSelection(List<FileItem> files, HashSet<String> selections) {
            this.files = files;
            this.selectedPaths = selections;
            return this;
        }

        public Builder setFilter(Map<String, Set<String>> filter) {
            this.filter = filter;
            return this;
        }

        public FileScanner build() {
            FileScanner scanner = new FileScanner();
            applyTo(scanner);
            return scanner;
        }
    }
}
