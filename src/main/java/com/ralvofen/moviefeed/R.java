package com.ralvofen.moviefeed;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int black = 2131099681;
        public static int purple_200 = 2131100420;
        public static int purple_500 = 2131100421;
        public static int purple_700 = 2131100422;
        public static int teal_200 = 2131100435;
        public static int teal_700 = 2131100436;
        public static int white = 2131100441;
    }

    public static final class drawable {
        private drawable() {}
        public static int ic_nav_bookmark = 2131231017;
        public static int ic_nav_feed = 2131231018;
        public static int ic_nav_gamification = 2131231019;
        public static int ic_nav_main = 2131231020;
        public static int ic_nav_profile = 2131231021;
        public static int ic_round = 2131231040;
        public static int splash_screen_background = 2131231128;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_background = 2131689473;
        public static int ic_launcher_foreground = 2131689474;
        public static int ic_launcher_round = 2131689475;
    }

    public static final class string {
        private string() {}
        public static int app_name = 2131886108;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886136;
        public static int facebook_app_id = 2131886251;
        public static int facebook_client_token = 2131886252;
        public static int gcm_defaultSenderId = 2131886275;
        public static int google_api_key = 2131886276;
        public static int google_app_id = 2131886277;
        public static int google_crash_reporting_api_key = 2131886278;
        public static int google_storage_bucket = 2131886279;
        public static int project_id = 2131886472;
        public static int tab_feed = 2131886494;
        public static int tab_main = 2131886495;
        public static int tab_profile = 2131886496;
    }

    public static final class style {
        private style() {}
        public static int Theme_Kinolenta = 2131952257;
    }

    public static final class xml {
        private xml() {}
        public static int backup_rules = 2132082689;
        public static int data_extraction_rules = 2132082691;
        public static int network_security_config = 2132082693;
    }
}
