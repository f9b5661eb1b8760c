package com.sc.retail.tnc;

public final class R {
    private R() {}

    public static final class id {
        public static final int accept_btn = 2131361867;
        public static final int backBtn = 2131362165;
        public static final int button_holder = 2131362429;
        public static final int closeBtn = 2131362609;
        public static final int secondaryBtn = 2131364704;
        public static final int tncHeader = 2131365239;
        public static final int tnc_webView_show = 2131365240;
        private id() {}
    }

    public static final class layout {
        public static final int tnc_webview_fragment = 2131559622;
        private layout() {}
    }

    public static final class string {
        public static final int agree_and_continue = 2132018467;
        private string() {}
    }

    public static final class style {
        public static final int TnCDialog = 2132083786;
        public static final int TnCDialogAnimation = 2132083787;
        private style() {}
    }

}
