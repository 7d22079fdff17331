package me.ralbetor.nonocube;

public final class R {

    public static final class style {

        public static final int GdxTheme = 2131296256;
        public static final int Theme_IAPTheme = 2131296257;
    }

    public static final class string {

        public static final int accept = 2131099648;
        public static final int app_name = 2131099676;
        public static final int app_rate = 2131099677;
        public static final int common_google_play_services_enable_button = 2131099649;
        public static final int common_google_play_services_enable_text = 2131099650;
        public static final int common_google_play_services_enable_title = 2131099651;
        public static final int common_google_play_services_install_button = 2131099652;
        public static final int common_google_play_services_install_text = 2131099653;
        public static final int common_google_play_services_install_title = 2131099654;
        public static final int common_google_play_services_notification_ticker = 2131099655;
        public static final int common_google_play_services_unknown_issue = 2131099656;
        public static final int common_google_play_services_unsupported_text = 2131099657;
        public static final int common_google_play_services_update_button = 2131099658;
        public static final int common_google_play_services_update_text = 2131099659;
        public static final int common_google_play_services_update_title = 2131099660;
        public static final int common_google_play_services_updating_text = 2131099661;
        public static final int common_google_play_services_wear_update_text = 2131099662;
        public static final int common_open_on_phone = 2131099663;
        public static final int common_signin_button_text = 2131099664;
        public static final int common_signin_button_text_long = 2131099665;
        public static final int create_calendar_message = 2131099666;
        public static final int create_calendar_title = 2131099667;
        public static final int debug_menu_ad_information = 2131099668;
        public static final int debug_menu_creative_preview = 2131099669;
        public static final int debug_menu_title = 2131099670;
        public static final int debug_menu_troubleshooting = 2131099671;
        public static final int decline = 2131099672;
        public static final int default_web_client_id = 2131099678;
        public static final int dra_rate_app = 2131099675;
        public static final int firebase_database_url = 2131099679;
        public static final int gcm_defaultSenderId = 2131099680;
        public static final int google_api_key = 2131099681;
        public static final int google_app_id = 2131099682;
        public static final int google_crash_reporting_api_key = 2131099683;
        public static final int google_storage_bucket = 2131099684;
        public static final int store_picture_message = 2131099673;
        public static final int store_picture_title = 2131099674;
    }

    public static final class mipmap {

        public static final int ic_launcher = 2130903040;
    }

    public static final class layout {

        public static final int activity_main = 2130968576;
        public static final int app_rate = 2130968577;
    }

    public static final class integer {

        public static final int google_play_services_version = 2131230720;
    }

    public static final class id {

        public static final int adjust_height = 2131361805;
        public static final int adjust_width = 2131361806;
        public static final int auto = 2131361821;
        public static final int contact = 2131361802;
        public static final int dar_close = 2131361827;
        public static final int dar_container = 2131361825;
        public static final int dar_rate_element = 2131361826;
        public static final int dark = 2131361822;
        public static final int demote_common_words = 2131361812;
        public static final int demote_rfc822_hostnames = 2131361813;
        public static final int email = 2131361803;
        public static final int game_container = 2131361824;
        public static final int html = 2131361808;
        public static final int icon_only = 2131361818;
        public static final int icon_uri = 2131361792;
        public static final int index_entity_types = 2131361814;
        public static final int instant_message = 2131361804;
        public static final int intent_action = 2131361793;
        public static final int intent_activity = 2131361794;
        public static final int intent_data = 2131361795;
        public static final int intent_data_id = 2131361796;
        public static final int intent_extra_data = 2131361797;
        public static final int large_icon_uri = 2131361798;
        public static final int light = 2131361823;
        public static final int match_global_nicknames = 2131361815;
        public static final int none = 2131361807;
        public static final int omnibox_title_section = 2131361816;
        public static final int omnibox_url_section = 2131361817;
        public static final int plain = 2131361809;
        public static final int rfc822 = 2131361810;
        public static final int standard = 2131361819;
        public static final int text1 = 2131361799;
        public static final int text2 = 2131361800;
        public static final int thing_proto = 2131361801;
        public static final int url = 2131361811;
        public static final int wide = 2131361820;
    }

    public static final class drawable {

        public static final int common_full_open_on_phone = 2130837504;
        public static final int common_google_signin_btn_icon_dark = 2130837505;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837506;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837507;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837508;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837509;
        public static final int common_google_signin_btn_icon_light = 2130837510;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837511;
        public static final int common_google_signin_btn_icon_light_focused = 2130837512;
        public static final int common_google_signin_btn_icon_light_normal = 2130837513;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837514;
        public static final int common_google_signin_btn_text_dark = 2130837515;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837516;
        public static final int common_google_signin_btn_text_dark_focused = 2130837517;
        public static final int common_google_signin_btn_text_dark_normal = 2130837518;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837519;
        public static final int common_google_signin_btn_text_light = 2130837520;
        public static final int common_google_signin_btn_text_light_disabled = 2130837521;
        public static final int common_google_signin_btn_text_light_focused = 2130837522;
        public static final int common_google_signin_btn_text_light_normal = 2130837523;
        public static final int common_google_signin_btn_text_light_pressed = 2130837524;
        public static final int ic_action_remove = 2130837525;
        public static final int selectable_button_dark = 2130837526;
        public static final int selectable_button_light = 2130837527;
    }

    public static final class color {

        public static final int common_google_signin_btn_text_dark = 2131165194;
        public static final int common_google_signin_btn_text_dark_default = 2131165184;
        public static final int common_google_signin_btn_text_dark_disabled = 2131165185;
        public static final int common_google_signin_btn_text_dark_focused = 2131165186;
        public static final int common_google_signin_btn_text_dark_pressed = 2131165187;
        public static final int common_google_signin_btn_text_light = 2131165195;
        public static final int common_google_signin_btn_text_light_default = 2131165188;
        public static final int common_google_signin_btn_text_light_disabled = 2131165189;
        public static final int common_google_signin_btn_text_light_focused = 2131165190;
        public static final int common_google_signin_btn_text_light_pressed = 2131165191;
        public static final int dark_pressed_color = 2131165192;
        public static final int light_pressed_color = 2131165193;
    }

    public static final class attr {

        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int allowShortcuts = 2130771987;
        public static final int buttonSize = 2130772007;
        public static final int circleCrop = 2130771998;
        public static final int colorScheme = 2130772008;
        public static final int contentProviderUri = 2130771973;
        public static final int corpusId = 2130771971;
        public static final int corpusVersion = 2130771972;
        public static final int defaultIntentAction = 2130771984;
        public static final int defaultIntentActivity = 2130771986;
        public static final int defaultIntentData = 2130771985;
        public static final int documentMaxAgeSecs = 2130771977;
        public static final int featureType = 2130772006;
        public static final int imageAspectRatio = 2130771997;
        public static final int imageAspectRatioAdjust = 2130771996;
        public static final int indexPrefixes = 2130772003;
        public static final int inputEnabled = 2130771990;
        public static final int noIndex = 2130772001;
        public static final int paramName = 2130771979;
        public static final int paramValue = 2130771980;
        public static final int perAccountTemplate = 2130771978;
        public static final int schemaOrgProperty = 2130772005;
        public static final int schemaOrgType = 2130771975;
        public static final int scopeUris = 2130772009;
        public static final int searchEnabled = 2130771981;
        public static final int searchLabel = 2130771982;
        public static final int sectionContent = 2130771989;
        public static final int sectionFormat = 2130772000;
        public static final int sectionId = 2130771999;
        public static final int sectionType = 2130771988;
        public static final int sectionWeight = 2130772002;
        public static final int semanticallySearchable = 2130771976;
        public static final int settingsDescription = 2130771983;
        public static final int sourceClass = 2130771991;
        public static final int subsectionSeparator = 2130772004;
        public static final int toAddressesSection = 2130771995;
        public static final int trimmable = 2130771974;
        public static final int userInputSection = 2130771993;
        public static final int userInputTag = 2130771992;
        public static final int userInputValue = 2130771994;
    }

    public static final class anim {

        public static final int fade_in = 2131034112;
        public static final int fade_in_from_top = 2131034113;
        public static final int fade_out = 2131034114;
        public static final int fade_out_from_top = 2131034115;
    }

    public static final class styleable {

        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int Corpus_contentProviderUri = 2;
        public static final int Corpus_corpusId = 0;
        public static final int Corpus_corpusVersion = 1;
        public static final int Corpus_documentMaxAgeSecs = 6;
        public static final int Corpus_perAccountTemplate = 7;
        public static final int Corpus_schemaOrgType = 4;
        public static final int Corpus_semanticallySearchable = 5;
        public static final int Corpus_trimmable = 3;
        public static final int FeatureParam_paramName = 0;
        public static final int FeatureParam_paramValue = 1;
        public static final int GlobalSearchCorpus_allowShortcuts = 0;
        public static final int GlobalSearchSection_sectionContent = 1;
        public static final int GlobalSearchSection_sectionType = 0;
        public static final int GlobalSearch_defaultIntentAction = 3;
        public static final int GlobalSearch_defaultIntentActivity = 5;
        public static final int GlobalSearch_defaultIntentData = 4;
        public static final int GlobalSearch_searchEnabled = 0;
        public static final int GlobalSearch_searchLabel = 1;
        public static final int GlobalSearch_settingsDescription = 2;
        public static final int IMECorpus_inputEnabled = 0;
        public static final int IMECorpus_sourceClass = 1;
        public static final int IMECorpus_toAddressesSection = 5;
        public static final int IMECorpus_userInputSection = 3;
        public static final int IMECorpus_userInputTag = 2;
        public static final int IMECorpus_userInputValue = 4;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SectionFeature_featureType = 0;
        public static final int Section_indexPrefixes = 4;
        public static final int Section_noIndex = 2;
        public static final int Section_schemaOrgProperty = 6;
        public static final int Section_sectionFormat = 1;
        public static final int Section_sectionId = 0;
        public static final int Section_sectionWeight = 3;
        public static final int Section_subsectionSeparator = 5;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] AdsAttrs = new int[]{
            2130771968,
            2130771969,
            2130771970
        };
        public static final int[] AppDataSearch = new int[]{};
        public static final int[] Corpus = new int[]{
            2130771971,
            2130771972,
            2130771973,
            2130771974,
            2130771975,
            2130771976,
            2130771977,
            2130771978
        };
        public static final int[] FeatureParam = new int[]{
            2130771979,
            2130771980
        };
        public static final int[] GlobalSearch = new int[]{
            2130771981,
            2130771982,
            2130771983,
            2130771984,
            2130771985,
            2130771986
        };
        public static final int[] GlobalSearchCorpus = new int[]{
            2130771987
        };
        public static final int[] GlobalSearchSection = new int[]{
            2130771988,
            2130771989
        };
        public static final int[] IMECorpus = new int[]{
            2130771990,
            2130771991,
            2130771992,
            2130771993,
            2130771994,
            2130771995
        };
        public static final int[] LoadingImageView = new int[]{
            2130771996,
            2130771997,
            2130771998
        };
        public static final int[] Section = new int[]{
            2130771999,
            2130772000,
            2130772001,
            2130772002,
            2130772003,
            2130772004,
            2130772005
        };
        public static final int[] SectionFeature = new int[]{
            2130772006
        };
        public static final int[] SignInButton = new int[]{
            2130772007,
            2130772008,
            2130772009
        };
    }
}
