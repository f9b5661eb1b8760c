package com.sc;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher = 2131234880;

        public static final int ic_launcher_round = 2131234882;

        public static final int ic_launcher_splash_screen = 2131234883;

        public static final int ic_push_notification_large = 2131234956;

        public static final int ic_push_notification_small = 2131234957;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_main = 2131558464;
    }

    public static final class id {
        private id() {
        }

        public static final int fragment_container_view = 2131363244;
    }

    public static final class string {
        private string() {
        }

        public static final int adobe_sg_internal_debug_host = 2132018466;

        public static final int app_name = 2132018480;

        public static final int asset_statements = 2132018491;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 2132018657;

        public static final int company_name = 2132018681;

        public static final int deeplinkPath = 2132018725;

        public static final int default_web_client_id = 2132018876;

        public static final int firebase_database_url = 2132019088;

        public static final int gcm_defaultSenderId = 2132019117;

        public static final int google_api_key = 2132019123;

        public static final int google_app_id = 2132019124;

        public static final int google_crash_reporting_api_key = 2132019125;

        public static final int google_storage_bucket = 2132019126;

        public static final int project_id = 2132019487;

        public static final int shortDeepLinkPath = 2132019570;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_App_Starting = 2132083547;
    }

    public static final class xml {
        private xml() {
        }

        public static final int file_paths = 2132213764;
    }
}
