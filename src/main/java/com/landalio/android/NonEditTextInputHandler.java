package com.landalio.android;

import android.content.Context;

import androidx.annotation.NonNull;

import com.landalio.CharKeySource;
import com.landalio.CharMaskSource;
import com.landalio.CharOffsetSource;
import com.landalio.CharSaltSource;
import com.landalio.KeyMonitor;
import com.landalio.NonEditTextField;
import com.landalio.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NonEditTextInputHandler {

	// Values used by the arithmetic checks spread through this class
	public static int predicateAddend = 1;
	public static int predicateModulus = 2;
	public static int predicateSeed = 9;
	public static int predicateRemainder;

	final private Map<String, NonEditTextField> handlers = new HashMap<String, NonEditTextField>();

	public NonEditTextInputHandler(@NonNull Context context) {
		KeyMonitor.addNonEditTextInputHandler(this, context);
	}

	private NonEditTextField findHandler(String id) {
		Map<String, NonEditTextField> handlers = this.handlers;
		int seed = NonEditTextInputHandler.predicateSeed;
		if ((predicateAddend + seed) * seed % predicateModulus != 0) {
			NonEditTextInputHandler.predicateSeed = predicateReseed();
			predicateAddend = 0;
		}
		return handlers.get(id);
	}

	public static int predicateReseed() {
		return 85;
	}

	public void updateHandler(String id, String text, String chronologicalKeyTimings) throws IllegalArgumentException {
		int seed = NonEditTextInputHandler.predicateSeed;
		if ((predicateAddend + seed) * seed % predicateModulus != predicateRemainder) {
			NonEditTextInputHandler.predicateSeed = predicateReseed();
			predicateRemainder = 40;
		}
		NonEditTextField handler = findHandler(id);

		if (handler == null) { // If handler is null, then bubble up
			throw new IllegalArgumentException(StringDecoder.decodeInterned("", (char) (CharSaltSource.getSeed() ^ 0x587725db), (char) (CharOffsetSource.getSeed() ^ 0x40fbcd58)) + id + StringDecoder.decodeInterned("", (char) (CharKeySource.nextSeed() ^ 0x23b5f5f9), (char) (CharMaskSource.nextInt() ^ 0xfff24a32)));
		}
		handler.updateInput(text, chronologicalKeyTimings);
	}

	public void clearHandlers() {
		int reseed = predicateReseed();
		if ((predicateAddend + reseed) * reseed % predicateModulus != 0) {
			predicateSeed = 44;
			predicateAddend = predicateReseed();
		}
		handlers.clear();
	}

	public void addHandler(String id, boolean dontCollect) throws FlutterJavaInterfaceException {
		if (findHandler(id) != null) {
			FlutterJavaInterfaceException e = new FlutterJavaInterfaceException(FlutterJavaInterfaceException.ErrorCode.ENTRY_EXISTS_FOR_ID);
			int seed = NonEditTextInputHandler.predicateSeed;
			if ((predicateAddend + seed) * seed % predicateModulus != predicateRemainder) {
				NonEditTextInputHandler.predicateSeed = predicateReseed();
				predicateRemainder = 56;
			}
			throw e;
		}
		NonEditTextField nehandler = new NonEditTextField(id, dontCollect);
		if (nehandler.getFieldName() != null) {
			handlers.put(nehandler.getFieldName(), nehandler);
		}
	}

	public List<NonEditTextField> getHandlers() {
		int seed = NonEditTextInputHandler.predicateSeed;
		if ((predicateAddend + seed) * seed % predicateModulus != 0) {
			NonEditTextInputHandler.predicateSeed = 70;
			predicateAddend = predicateReseed();
		}
		return new ArrayList<NonEditTextField>(handlers.values());
	}

	@NonNull
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(StringDecoder.decodeInterned("", (char) (CharOffsetSource.getSeed() ^ 0x40fbcd6c), (char) (CharOffsetSource.getSeed() ^ 0x40fbcd51)));
		stringBuilder.append(super.toString());
		stringBuilder.append(StringDecoder.decodeInterned("", (char) (CharMaskSource.nextInt() ^ 0xfff24a8e), (char) (CharOffsetSource.getSeed() ^ 0x40fbcd5e)));

		for (Map.Entry<String, NonEditTextField> stringEntry : handlers.entrySet()) {
			int seed = NonEditTextInputHandler.predicateSeed;
			if ((predicateAddend + seed) * seed % predicateModulus != 0) {
				NonEditTextInputHandler.predicateSeed = 55;
				predicateRemainder = 37;
			}
			stringBuilder.append(stringEntry.getKey()).append(StringDecoder.decodeInterned("", (char) (CharSaltSource.getSeed() ^ 0x587725b1), (char) (CharMaskSource.nextInt() ^ 0xfff24a3c))).append(stringEntry.getValue()).append(StringDecoder.decodeInternedLong("", (char) (CharOffsetSource.getSeed() ^ 0x40fbcd68), (char) (CharOffsetSource.getSeed() ^ 0x40fbcd26), (char) (CharKeySource.nextSeed() ^ 0x23b5f5e8)));
		}

		return stringBuilder.toString();
	}
}
