/*
 * Holds the metadata that describes a file upload: identifiers, names, extension, path, size and
 * send time. Each value is a plain mutable field with a getter and setter, and no validation
 * happens. Every getter returns exactly what its setter last stored, or null (0 for FileSize) if
 * nothing was set.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

public class UploadFilePrepareResponse {
  private String Extenstion;
  private String ExternalId;
  private String FileId;
  private String FileName;
  /**
   * FileSize is an int, so it holds at most 2147483647; nothing here checks for negative values.
   */
  private int FileSize;
  private String FullName;
  private String FullPath;
  /**
   * The Date reference is stored and returned as given, not copied, so mutating it afterwards
   * changes what this object reports.
   */
  private Date SendDate;

  public String getExtenstion() {
    return Extenstion;
  }

  public String getExternalId() {
    return ExternalId;
  }

  public String getFileId() {
    return FileId;
  }

  public String getFileName() {
    return FileName;
  }

  public int getFileSize() {
    return FileSize;
  }

  public String getFullName() {
    return FullName;
  }

  public String getFullPath() {
    return FullPath;
  }

  public Date getSendDate() {
    return SendDate;
  }

  public void setExtenstion(String extenstion) {
    this.Extenstion = extenstion;
  }

  public void setExternalId(String externalId) {
    this.ExternalId = externalId;
  }

  public void setFileId(String fileId) {
    this.FileId = fileId;
  }

  public void setFileName(String fileName) {
    this.FileName = fileName;
  }

  public void setFileSize(int fileSize) {
    this.FileSize = fileSize;
  }

  public void setFullName(String fullName) {
    this.FullName = fullName;
  }

  public void setFullPath(String fullPath) {
    this.FullPath = fullPath;
  }

  public void setSendDate(Date sendDate) {
    this.SendDate = sendDate;
  }

  @Override
  public String toString() {
    // Fields print in a fixed order that differs from declaration order, and unset ones print as
    // "null".
    return "UploadFilePrepareResponse: [" +
        "FileId: " + FileId +
        ", SendDate: " + this.SendDate +
        ", Extenstion: " + this.Extenstion +
        ", FileName: " + this.FileName +
        ", FullName: " + this.FullName +
        ", FileSize: " + this.FileSize + ", FullPath: " + this.FullPath + ", ExternalId: " + this.ExternalId + "]";
  }
}
