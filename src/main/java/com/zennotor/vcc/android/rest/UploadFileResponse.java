/*
 * Describes an uploaded file with the same descriptive fields as UploadFilePrepareResponse, plus
 * an UploadFileChunkResult in Result. Every property is a plain field with a getter and setter and
 * no validation. toString builds a one-line summary with a StringBuilder.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

public class UploadFileResponse
{
  private String Extenstion;
  private String ExternalId;
  private String FileId;
  private String FileName;
  private int FileSize;
  private String FullName;
  private String FullPath;
  /**
   * Result is the only field beyond UploadFilePrepareResponse's set, and it stays null until
   * setResult is called.
   */
  private UploadFileChunkResult Result;
  private Date SendDate;

  public String getExtenstion()
  {
    return this.Extenstion;
  }

  public String getExternalId()
  {
    return this.ExternalId;
  }

  public String getFileId()
  {
    return this.FileId;
  }

  public String getFileName()
  {
    return this.FileName;
  }

  public int getFileSize()
  {
    return this.FileSize;
  }

  public String getFullName()
  {
    return this.FullName;
  }

  public String getFullPath()
  {
    return this.FullPath;
  }

  public UploadFileChunkResult getResult()
  {
    return this.Result;
  }

  public Date getSendDate()
  {
    return this.SendDate;
  }

  public void setExtenstion(String extenstion)
  {
    this.Extenstion = extenstion;
  }

  public void setExternalId(String externalId)
  {
    this.ExternalId = externalId;
  }

  public void setFileId(String fileId)
  {
    this.FileId = fileId;
  }

  public void setFileName(String fileName)
  {
    this.FileName = fileName;
  }

  public void setFileSize(int fileSize)
  {
    this.FileSize = fileSize;
  }

  public void setFullName(String fullName)
  {
    this.FullName = fullName;
  }

  public void setFullPath(String fullPath)
  {
    this.FullPath = fullPath;
  }

  public void setResult(UploadFileChunkResult result)
  {
    this.Result = result;
  }

  public void setSendDate(Date sendDate)
  {
    this.SendDate = sendDate;
  }

  public String toString()
  {
    // Appends in a fixed order (FileId, SendDate, Extenstion, FileName, FullName, FileSize,
    // FullPath, Result, ExternalId) that differs from declaration order. Null fields print as
    // "null" because StringBuilder.append(Object) writes that text.
    StringBuilder builder = new StringBuilder();
    builder.append("UploadFileResponse: [");
    builder.append("FileId: ");
    builder.append(this.FileId);
    builder.append(", SendDate: ");
    builder.append(this.SendDate);
    builder.append(", Extenstion: ");
    builder.append(this.Extenstion);
    builder.append(", FileName: ");
    builder.append(this.FileName);
    builder.append(", FullName: ");
    builder.append(this.FullName);
    builder.append(", FileSize: ");
    builder.append(this.FileSize);
    builder.append(", FullPath: ");
    builder.append(this.FullPath);
    builder.append(", Result: ");
    // Result is rendered through its own toString, so this part of the output takes whatever
    // format UploadFileChunkResult gives it.
    builder.append(this.Result);
    builder.append(", ExternalId: ");
    builder.append(this.ExternalId);
    builder.append("]");
    return builder.toString();
  }
}
