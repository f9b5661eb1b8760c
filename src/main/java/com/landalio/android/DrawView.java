package com.landalio.android;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.landalio.IntSequence;
import com.landalio.KeyMonitor;
import com.landalio.SeedHolder;
import com.landalio.SeedProvider;
import com.landalio.SeedSequence;
import com.landalio.StringDecoder;

public class DrawView
extends View {
    public static int divisor = 2;
    public static int offset = 1;
    public static int stateA;
    public static int expected;
    private final View target;
    private static final String TAG;

    public DrawView(Context context, View view) {
        super(context);
        this.target = view;
    }

	static{
		stateA = 44;

		String tag = StringDecoder.decodeInterned("",(char) (SeedSequence.nextSeed() ^ 0x23b5f5cf),
				(char) (SeedSequence.nextSeed() ^ 0x23b5f5e4));

		if(seventyFive() * (seventyFive() + offset) % divisor != expected){
			stateA = 76;
			expected = seventyFive();
		}

		TAG = tag;
	}
	
	public static int seventyFive(){
		return 75;
	}
	
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
		StringDecoder.decodeInternedLong("",(char) (SeedHolder.getSeed() ^ 0x587725ee),
				(char) (SeedProvider.getSeed() ^ 0x40fbcdd1),(char) (SeedProvider.getSeed() ^ 0x40fbcd5b));

        boolean bl = false;
        String tag = StringDecoder.decodeInterned("",(char) (SeedSequence.nextSeed() ^ 0x23b5f57d),
				(char) (SeedProvider.getSeed() ^ 0x40fbcd5c));
        LogBridge.d(tag, StringDecoder.decodeInterned("",(char) (SeedHolder.getSeed() ^ 0x58772578),
				(char) (SeedProvider.getSeed() ^ 0x40fbcd58)) + motionEvent);
        if (this.target != null) {
            bl = this.target.dispatchTouchEvent(motionEvent);
        } else {
            int n = motionEvent.getAction();
            LogBridge.d(StringDecoder.decodeInterned("",(char) (SeedSequence.nextSeed() ^ 0x23b5f547),
					(char) (IntSequence.nextInt() ^ 0xfff24a34)),
					StringDecoder.decodeInternedLong("",(char) (SeedHolder.getSeed() ^ 0x587725ea),
					(char) (SeedProvider.getSeed() ^ 0x40fbcdba),(char) (SeedProvider.getSeed() ^ 0x40fbcd5d)) + n);
            if (n == 4) {
                float f = motionEvent.getPressure();
                String eventTag = StringDecoder.decodeInternedLong("",(char) (SeedHolder.getSeed() ^ 0x587725c3),
						(char) (SeedHolder.getSeed() ^ 0x58772596),(char) (SeedSequence.nextSeed() ^ 0x23b5f5ec));
                LogBridge.d(eventTag, StringDecoder.decodeInterned("",(char) (SeedSequence.nextSeed() ^ 0x23b5f538),
						(char) (SeedHolder.getSeed() ^ 0x58772599))
                        + motionEvent.getEventTime()
                        + StringDecoder.decodeInterned("",(char) (SeedProvider.getSeed() ^ 0x40fbcdb8),
						(char) (0x23b5f5ec ^ SeedSequence.nextSeed()))
                        + f);

                String pressureTag = StringDecoder.decodeInterned("",(char) (IntSequence.nextInt() ^ 0xfff24abf),
						(char) (IntSequence.nextInt() ^ 0xfff24a31));
                int seed = SeedHolder.getSeed();
                if ((offset + stateA) * stateA % divisor != expected) {
                    stateA = seventyFive();
                    expected = seventyFive();
                }
                LogBridge.d(pressureTag, StringDecoder.decodeInterned("",(char) (seed ^ 0x587725a5),
						(char) (SeedProvider.getSeed() ^ 0x40fbcd5d)) + f);

                KeyMonitor.setLastDown(this.getContext(), SystemClock.uptimeMillis(), f);
            }
        }
        if (!bl) {
            return super.onTouchEvent(motionEvent);
        }
        return bl;
    }
}
