package com.sc.core_starter;

public final class R {
    private R() {
    }

    public static final class navigation {
        private navigation() {
        }

        public static final int nav_starter = 2131820557;
    }

    public static final class id {
        private id() {
        }

        public static final int defaultFragment = 2131362785;

        public static final int nav_starter = 2131364209;
    }
}
