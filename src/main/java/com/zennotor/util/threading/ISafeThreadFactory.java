package com.zennotor.util.threading;

import java.util.concurrent.ThreadFactory;

public interface ISafeThreadFactory extends ThreadFactory {
    ThrowableListener getThreadThrowableListener();
}
