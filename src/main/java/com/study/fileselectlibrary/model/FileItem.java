/*
 * Holds one listed file's name, path, size, modification time and selection flag, and orders items
 * either newest first or by name. The Parcel constructor and writeToParcel encode the same fields
 * in one fixed order, and CREATOR rebuilds an item from that stream, so an item written into a
 * Parcel comes back with every field intact.
 */
package com.study.fileselectlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FileItem implements Parcelable, Serializable, Comparable {
    private String name;
    private boolean file;           //是否是文件
    private String path;
    private long lastModifyTime;
    private boolean read;
    private long fileSize;
    private boolean selected;
    private String mediaTitle;
    private String folderName;
    private boolean sortByTime;   //是否根据时间排序
    private byte[] payload;


    public FileItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * place without the other shifts every later read. Booleans come back as true for any nonzero
     * byte.
     */
    protected FileItem(Parcel in) {
        name = in.readString();
        file = in.readByte() != 0;
        path = in.readString();
        lastModifyTime = in.readLong();
        read = in.readByte() != 0;
        fileSize = in.readLong();
        selected = in.readByte() != 0;
        mediaTitle = in.readString();
        folderName = in.readString();
        sortByTime = in.readByte() != 0;
        payload = in.createByteArray();
    }


    /**
     * When this item has sortByTime set, only the sign of the time difference matters: 2000
     * against 1000 gives -1, so the later item sorts first, and equal times give 0. Otherwise
     * names compare lexicographically, so a null name on this item throws.
     */
    public int compareItems(FileItem fileItem) {
        if (sortByTime) {
            return Long.compare(fileItem.getLastModifyTime(), lastModifyTime);
        }
        return name.compareTo(fileItem.getName());
    }

    public String getName() {
        return name;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isFile() {
        return file;
    }

    public String getPath() {
        return path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    @Override
    public String toString() {
        return "FileItem{" +
                "name='" + name + '\'' +
                ", isFile=" + file +
                ", path='" + path + '\'' +
                ", lastModifyTime=" + lastModifyTime +
                ", isRead=" + read +
                ", fileSize=" + fileSize +
                '}' + "\n";
    }

    /**
     * The cast is unchecked, so comparing with anything other than a FileItem throws
     * ClassCastException; sorting a list of FileItem goes through compareItems.
     */
    @Override
    public int compareTo(Object o) {
        return compareItems((FileItem) o);
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setSortByTime(boolean sortByTime) {
        this.sortByTime = sortByTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as bytes 1 or 0; payload goes last as a byte array, which
     * createByteArray reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (file ? 1 : 0));
        dest.writeString(path);
        dest.writeLong(lastModifyTime);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeLong(fileSize);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(mediaTitle);
        dest.writeString(folderName);
        dest.writeByte((byte) (sortByTime ? 1 : 0));
        dest.writeByteArray(payload);
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    public long getFileSize() {
        return fileSize;
    }

    public boolean isSelected() {
        return selected;
    }

}
