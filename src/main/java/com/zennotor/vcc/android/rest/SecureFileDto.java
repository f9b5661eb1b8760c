/*
 * Describes one file: its external id, type, name, display name and extension, its size in bytes
 * and a date. Every value is set and read through plain accessors with no validation, so any field
 * may be null, or 0 for the size.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

public class SecureFileDto {
    private String ExternalFileId;
    private String FileType;
    private String FileName;
    private String DisplayName;
    private String FileExtension;
    /**
     * An int, so it holds sizes up to Integer.MAX_VALUE bytes, about 2 GB, and the class does not
     * reject negative values.
     */
    private int SizeInBytes;
    /**
     * In type positions Date still names java.util.Date; where Date is used as a value in this
     * class it refers to this field.
     */
    private Date Date;

    /**
     * Returns the stored mutable Date itself, so changes made through it alter this object.
     */
    public Date getDate() {
        return Date;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getExternalFileId() {
        return ExternalFileId;
    }

    public String getFileExtension() {
        return FileExtension;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFileType() {
        return FileType;
    }

    public int getSizeInBytes() {
        return SizeInBytes;
    }

    public void setDate(Date Date) {
        this.Date = Date;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public void setExternalFileId(String ExternalFileId) {
        this.ExternalFileId = ExternalFileId;
    }

    public void setFileExtension(String FileExtension) {
        this.FileExtension = FileExtension;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public void setFileType(String FileType) {
        this.FileType = FileType;
    }

    public void setSizeInBytes(int SizeInBytes) {
        this.SizeInBytes = SizeInBytes;
    }

    @Override
    public String toString() {
        // Formats the date with Date.toString, which uses the default time zone.
        return "SecureFileDto: [ExternalFileId: " + ExternalFileId + ", FileType: " + FileType + ", FileName: " + FileName + ", DisplayName: " + DisplayName + ", FileExtension: " + FileExtension + ", SizeInBytes: " + SizeInBytes + ", Date: " + Date + "]";
    }

}
