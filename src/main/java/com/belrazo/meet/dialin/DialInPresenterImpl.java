/*
 * Presenter behind DialInFragment. On view creation it reads the live meet's call-in numbers, meet
 * ID and participant number from LiveMeetManager and pushes them to the view. When a number is
 * chosen, it builds a tel: URI that dials the number followed by the meet ID and participant
 * number. The call starts only after the view reports that CALL_PHONE is granted.
 */
package com.belrazo.meet.dialin;

import android.content.Intent;
import android.net.Uri;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.telephony.DialInPresenter;
import com.belrazo.binder.ui.meet.telephony.DialInView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

import java.util.List;

public class DialInPresenterImpl implements DialInPresenter {
	private static final String TAG = "c";

	private DialInView dialInView;

	@Override
	public void initialize(Void params) {

	}

	@Override
	public void cleanup() {

	}

	@Override
	public void onSelectPhoneNumber(final String dialNumber) {

		// "#" is percent-encoded because a raw "#" would start a URI fragment, and Uri.parse would
		// cut off the digits after it.
		String encodedHash = Uri.encode("#");
		// The string is the number, three commas, the meet ID, "#", two commas, the participant
		// number and "#". For number N, meet ID 123456789 and participant 42 it becomes
		// N,,,123456789%23,,42%23. Without an own roster entry the participant part is left out.
		final StringBuilder dialBuilder = new StringBuilder().append(dialNumber).append(",,,")
				.append(LiveMeetManager.getInst().getMeetId()).append(encodedHash);
		if (LiveMeetManager.getInst().getMyRoster() != null) {
			dialBuilder.append(",,")
					.append(LiveMeetManager.getInst().getMyRoster().getParticipantNum())
					.append(encodedHash);
		}
		final String toDialNum = dialBuilder.toString();
		Log.d(TAG, "Call " + toDialNum);
		final Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + toDialNum));
		callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Request the permission
		if (dialInView != null) {
			dialInView.requestCallPermission(new ApiCallback<Void>() {
				@Override
				public void onCompleted(Void result) {
					// Reached only through onCompleted, which DialInFragment calls when the
					// permission is granted.
					dialInView.getContext().startActivity(callIntent);
				}

				@Override
				public void onFailed(SessionError error) {

				}
			});
		}
	}

	@Override
	public void onViewCreate(DialInView view) {
		dialInView = view;
		// Expects a non-null list; it is dereferenced without a check.
		List<MxSession.PhoneNumberInfo> numberInfoList = LiveMeetManager.getInst().getTelephonyCallinNumbers();
		//Set Default location and number value
		if (!numberInfoList.isEmpty()) {
			// Only the first call-in number becomes the default. With an empty list, the location
			// and number views keep their layout text.
			dialInView.setLocationNumber(numberInfoList.get(0).location, numberInfoList.get(0).number);
		}

		dialInView.setMeetId(LiveMeetManager.getInst().getMeetId());

		if (LiveMeetManager.getInst().getMyRoster() != null) {
			dialInView.setParticipantNumber(
							String.valueOf(LiveMeetManager.getInst().getMyRoster().getParticipantNum())
			);
		}

	}

	@Override
	public void onViewDestroy() {
		dialInView = null;
	}
}
