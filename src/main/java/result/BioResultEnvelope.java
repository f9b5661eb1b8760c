/*
 * A captcha flow's ending: its result code, the upload's answer when there is one, and extras for
 * the host's response.
 */
package result;

import com.alipay.mobile.security.bio.service.BioUploadResult;

import java.util.HashMap;
import java.util.Map;

public class BioResultEnvelope {
    public int resultCode;
    public BioUploadResult uploadResult;
    public final Map<String, String> extras = new HashMap<>();
}
