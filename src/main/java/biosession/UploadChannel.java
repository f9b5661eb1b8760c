/*
 * A bio session's upload channel (UploadChannelByPB).
 */
package biosession;

public interface UploadChannel {
}
