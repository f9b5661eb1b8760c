package com.sc.core_config;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int banca_url = 2132018500;

        public static final int insureIcon = 2132019162;
    }
}
