/*
 * One capture session of a bio screen: its context, the host's description, the remote config and
 * the user-verify ids BioAuthFragment fills in.
 */
package biosession;

import android.content.Context;

import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.faceauth.UserVerifyInfo;
import com.drabelio.android.phone.zbehavior.module.ZbehaviorRemoteConfig;

public class BioSessionContext {
    public final Context context;
    public final BioAppDescription bioAppDescription;
    public final ZbehaviorRemoteConfig remoteConfig;
    public UserVerifyInfo userVerifyInfo;

    public BioSessionContext(Context context, BioAppDescription bioAppDescription, ZbehaviorRemoteConfig remoteConfig) {
        this.context = context;
        this.bioAppDescription = bioAppDescription;
        this.remoteConfig = remoteConfig;
    }
}
