package com.ralvofen.kinolenta;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_arrow_left = 2131230981;
        public static int ic_arrow_right = 2131230982;
        public static int ic_auth_background = 2131230983;
        public static int ic_auth_google = 2131230984;
        public static int ic_auth_logotype = 2131230985;
        public static int ic_auth_mailru = 2131230986;
        public static int ic_auth_ok = 2131230987;
        public static int ic_auth_vk = 2131230988;
        public static int ic_auth_yandex = 2131230989;
        public static int ic_bookmark_filled = 2131230990;
        public static int ic_bookmark_unfilled = 2131230991;
        public static int ic_button_play = 2131230992;
        public static int ic_check = 2131230999;
        public static int ic_coin = 2131231002;
        public static int ic_dialog_close = 2131231003;
        public static int ic_dialog_kinolenta = 2131231004;
        public static int ic_dialog_lock = 2131231005;
        public static int ic_dialog_trailer = 2131231006;
        public static int ic_launcher_background = 2131231008;
        public static int ic_launcher_foreground = 2131231009;
        public static int ic_player_bookmark = 2131231022;
        public static int ic_player_bookmarked = 2131231023;
        public static int ic_player_episodes = 2131231024;
        public static int ic_player_like = 2131231025;
        public static int ic_player_liked = 2131231026;
        public static int ic_player_more = 2131231027;
        public static int ic_player_pause = 2131231028;
        public static int ic_player_play = 2131231029;
        public static int ic_player_share = 2131231030;
        public static int ic_profile_anonymous = 2131231031;
        public static int ic_profile_arrow_right = 2131231032;
        public static int ic_profile_coin = 2131231033;
        public static int ic_profile_instagram = 2131231034;
        public static int ic_profile_telegram = 2131231035;
        public static int ic_profile_tiktok = 2131231036;
        public static int ic_profile_vk = 2131231037;
        public static int ic_profile_youtube = 2131231038;
        public static int ic_promocode_mail_box = 2131231039;
        public static int ic_search = 2131231041;
        public static int ic_text_clear = 2131231043;
        public static int ic_profile_plus = 2131231129;
        public static int ic_wallet_coin = 2131231044;

        private drawable() {
        }
    }

    public static final class string {
        public static int app_name = 2131886108;
        public static int auth_login_another_methods = 2131886110;
        public static int auth_login_google = 2131886111;
        public static int auth_login_vk = 2131886112;
        public static int auth_login_yandex = 2131886113;
        public static int auth_policies_title = 2131886114;
        public static int bookmarks_favourites_title = 2131886115;
        public static int bookmarks_history_title = 2131886116;
        public static int dialog_delete_info = 2131886182;
        public static int dialog_delete_negative = 2131886183;
        public static int dialog_delete_positive = 2131886184;
        public static int dialog_delete_title = 2131886185;
        public static int episodes_rating = 2131886187;
        public static int episodes_trailer = 2131886188;
        public static int error_retry_button_title = 2131886191;
        public static int error_text = 2131886192;
        public static int error_title = 2131886193;
        public static int feed_episode_button_subtitle = 2131886257;
        public static int feed_share_button_subtitle = 2131886258;
        public static int feed_watch_now_title = 2131886259;
        public static int gamificaiton_claim_awards = 2131886260;
        public static int gamification_award_range = 2131886261;
        public static int gamification_daily_entry_day = 2131886262;
        public static int gamification_daily_entry_title = 2131886263;
        public static int gamification_daily_entry_today = 2131886264;
        public static int gamification_max_award_prefix = 2131886265;
        public static int gamification_max_award_suffix = 2131886266;
        public static int gamification_rewarded_ads_title = 2131886267;
        public static int gamification_rules_and_info = 2131886268;
        public static int gamification_rules_and_info_title = 2131886269;
        public static int gamification_screen_balance = 2131886270;
        public static int gamification_tab_awards = 2131886271;
        public static int gamification_tab_shop = 2131886272;
        public static int gamification_today_awards_title = 2131886273;
        public static int gamification_watch_rewarded_ads = 2131886274;
        public static int languages_title = 2131886285;
        public static int main_all_content_title = 2131886359;
        public static int player_settings_daialog_auto = 2131886453;
        public static int player_settings_dialog_quality_title = 2131886454;
        public static int player_settings_dialog_subtitles_title = 2131886455;
        public static int player_settings_dialog_title = 2131886456;
        public static int privacy_policy = 2131886458;
        public static int profile_anonymous = 2131886459;
        public static int profile_coins = 2131886460;
        public static int profile_login = 2131886461;
        public static int profile_logout = 2131886462;
        public static int profile_my_wallet = 2131886463;
        public static int profile_setting_delete_account = 2131886464;
        public static int profile_setting_language = 2131886465;
        public static int profile_setting_privacy_policy = 2131886466;
        public static int profile_setting_promocode = 2131886467;
        public static int profile_setting_user_agreement = 2131886468;
        public static int profile_subscriptions_subtitle = 2131886469;
        public static int profile_subscriptions_title = 2131886470;
        public static int profile_top_up_balance = 2131886471;
        public static int search_cancel = 2131886475;
        public static int search_cancel_text = 2131886476;
        public static int search_hint_text = 2131886477;
        public static int share_text = 2131886483;
        public static int share_window_title = 2131886484;
        public static int terms_of_use = 2131886498;
        public static int transactions_find_out_more = 2131886502;
        public static int transactions_history_of_awards = 2131886503;
        public static int transactions_purchase_history = 2131886504;
        public static int transactions_tab_purchases = 2131886505;
        public static int transactions_tab_rewards = 2131886506;
        public static int vertical_collection_show_all = 2131886509;
        public static int wallet_balance_title = 2131886510;
        public static int wallet_coins_title = 2131886511;
        public static int wallet_title = 2131886512;
        public static int wallet_top_up_balance = 2131886513;
        public static int wallet_transactions_history = 2131886514;
        public static int webview_dialog_cancel = 2131886515;
        public static int gamification_shop_coin_packages = 2131886516;

        private string() {
        }
    }
}
