/*
 * Carries a file to upload: its raw bytes plus name, extension, path, size, a sending-back flag
 * and an UploadFileType category, all set through plain setters. Nothing here ties Size to
 * Bytes.length.
 */
package com.zennotor.vcc.android.rest;

public class UploadFileRequest {
  /**
   * The array reference is kept as given, not copied, so later writes to it change the payload
   * this request carries.
   */
  private byte[] Bytes;
  private String Extension;
  private String FilePath;
  private String Name;
  private boolean SendingBack;
  private int Size;
  private UploadFileType UploadFileType;

  public byte[] getBytes() {
    return Bytes;
  }

  public String getExtension() {
    return Extension;
  }

  public String getFilePath() {
    return FilePath;
  }

  public String getName() {
    return Name;
  }

  public boolean getSendingBack() {
    return SendingBack;
  }

  public int getSize() {
    return Size;
  }

  public UploadFileType getUploadFileType() {
    return UploadFileType;
  }

  public void setBytes(byte[] bytes) {
    this.Bytes = bytes;
  }

  public void setExtension(String extension) {
    this.Extension = extension;
  }

  public void setFilePath(String filePath) {
    this.FilePath = filePath;
  }

  public void setName(String name) {
    this.Name = name;
  }

  public void setSendingBack(boolean sendingBack) {
    this.SendingBack = sendingBack;
  }

  public void setSize(int size) {
    this.Size = size;
  }

  public void setUploadFileType(UploadFileType uploadFileType) {
    this.UploadFileType = uploadFileType;
  }

  @Override
  public String toString() {
    // Bytes is appended as the array object itself, so the text shows its type and identity hash
    // rather than the file content.
    return "UploadFileRequest: [" +
        "Name: " + Name +
        ", Extension: " + this.Extension +
        ", Size: " + this.Size +
        ", UploadFileType: " + this.UploadFileType + ", SendingBack: " + this.SendingBack + ", FilePath: " + this.FilePath + ", Bytes: " + this.Bytes + "]";
  }
}
