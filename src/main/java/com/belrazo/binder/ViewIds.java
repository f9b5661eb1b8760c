/*
 * The chat screens' view ids under the name the chat fragment and its list adapter read them by
 * (ViewIds.x): the ids of R.id.
 */
package com.belrazo.binder;

public final class ViewIds {

    public static final int attachment_divider = R.id.attachment_divider;
    public static final int btn_action = R.id.btn_action;
    public static final int btn_play_layout = R.id.btn_play_layout;
    public static final int email_indicator = R.id.email_indicator;
    public static final int iv_attachment_indicator = R.id.iv_attachment_indicator;
    public static final int iv_cancel = R.id.iv_cancel;
    public static final int iv_pic_src = R.id.iv_pic_src;
    public static final int iv_play_btn = R.id.iv_play_btn;
    public static final int iv_position_base = R.id.iv_position_base;
    public static final int iv_position_reply = R.id.iv_position_reply;
    public static final int iv_reply_base_object_pic_src = R.id.iv_reply_base_object_pic_src;
    public static final int iv_todo_checkbox = R.id.iv_todo_checkbox;
    public static final int iv_video_play_btn = R.id.iv_video_play_btn;
    public static final int l_pic_container = R.id.l_pic_container;
    public static final int layout_annotation_container = R.id.layout_annotation_container;
    public static final int layout_assign = R.id.layout_assign;
    public static final int layout_attachment = R.id.layout_attachment;
    public static final int layout_attachment_container = R.id.layout_attachment_container;
    public static final int layout_audio = R.id.layout_audio;
    public static final int layout_audio_content = R.id.layout_audio_content;
    public static final int layout_call_info_container = R.id.layout_call_info_container;
    public static final int layout_expiry_date = R.id.layout_expiry_date;
    public static final int layout_feed_avatar_container = R.id.layout_feed_avatar_container;
    public static final int layout_flow_attachment = R.id.layout_flow_attachment;
    public static final int layout_info_container = R.id.layout_info_container;
    public static final int layout_join_meet = R.id.layout_join_meet;
    public static final int layout_meet_container = R.id.layout_meet_container;
    public static final int layout_meet_info = R.id.layout_meet_info;
    public static final int layout_meet_sub_info = R.id.layout_meet_sub_info;
    public static final int layout_missed_call = R.id.layout_missed_call;
    public static final int layout_other_content = R.id.layout_other_content;
    public static final int layout_pin_container = R.id.layout_pin_container;
    public static final int layout_reply_avatar_container = R.id.layout_reply_avatar_container;
    public static final int layout_reply_container = R.id.layout_reply_container;
    public static final int layout_sign_container = R.id.layout_sign_container;
    public static final int layout_talk_content = R.id.layout_talk_content;
    public static final int layout_todo_container = R.id.layout_todo_container;
    public static final int meet_recording_indicator = R.id.meet_recording_indicator;
    public static final int meet_recording_play = R.id.meet_recording_play;
    public static final int miv_indicator = R.id.miv_indicator;
    public static final int pb_audio_progressing = R.id.pb_audio_progressing;
    public static final int pb_sending = R.id.pb_sending;
    public static final int pb_sending1 = R.id.pb_sending1;
    public static final int pb_uploading = R.id.pb_uploading;
    public static final int pic_container = R.id.pic_container;
    public static final int progress = R.id.progress;
    public static final int progress_load_more = R.id.progress_load_more;
    public static final int rootView = R.id.rootView;
    public static final int row_talk_url_layout = R.id.row_talk_url_layout;
    public static final int separator = R.id.separator;
    public static final int space = R.id.space;
    public static final int tag_key_1 = R.id.tag_key_1;
    public static final int tag_key_2 = R.id.tag_key_2;
    public static final int tran_status = R.id.tran_status;
    public static final int tv_add_members = R.id.tv_add_members;
    public static final int tv_all_pinned_items = R.id.tv_all_pinned_items;
    public static final int tv_annotation_title = R.id.tv_annotation_title;
    public static final int tv_attachment_count = R.id.tv_attachment_count;
    public static final int tv_attachment_name = R.id.tv_attachment_name;
    public static final int tv_base_object_owner = R.id.tv_base_object_owner;
    public static final int tv_binder_topic = R.id.tv_binder_topic;
    public static final int tv_comment = R.id.tv_comment;
    public static final int tv_delete_info = R.id.tv_delete_info;
    public static final int tv_description = R.id.tv_description;
    public static final int tv_email = R.id.tv_email;
    public static final int tv_expiry_date = R.id.tv_expiry_date;
    public static final int tv_feed_reply_count = R.id.tv_feed_reply_count;
    public static final int tv_meet_cancel_info = R.id.tv_meet_cancel_info;
    public static final int tv_meet_topic = R.id.tv_meet_topic;
    public static final int tv_member_count = R.id.tv_member_count;
    public static final int tv_missed_call = R.id.tv_missed_call;
    public static final int tv_operation_info = R.id.tv_operation_info;
    public static final int tv_page_count = R.id.tv_page_count;
    public static final int tv_pin_content = R.id.tv_pin_content;
    public static final int tv_pin_subtitle = R.id.tv_pin_subtitle;
    public static final int tv_pin_title = R.id.tv_pin_title;
    public static final int tv_re = R.id.tv_re;
    public static final int tv_record_title = R.id.tv_record_title;
    public static final int tv_repeat = R.id.tv_repeat;
    public static final int tv_reply_title = R.id.tv_reply_title;
    public static final int tv_save = R.id.tv_save;
    public static final int tv_scheduled_time = R.id.tv_scheduled_time;
    public static final int tv_talk_content_flex = R.id.tv_talk_content_flex;
    public static final int tv_text_info = R.id.tv_text_info;
    public static final int tv_timer_conter = R.id.tv_timer_conter;
    public static final int tv_timer_stamp = R.id.tv_timer_stamp;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_todo_title = R.id.tv_todo_title;
    public static final int tv_update_version_content = R.id.tv_update_version_content;
    public static final int tv_weblink_abstract = R.id.tv_weblink_abstract;
    public static final int tv_weblink_title = R.id.tv_weblink_title;
    public static final int tv_weblink_url = R.id.tv_weblink_url;
    public static final int url_load_invalid_icon = R.id.url_load_invalid_icon;
    public static final int url_load_status_layout = R.id.url_load_status_layout;
    public static final int url_load_status_progress = R.id.url_load_status_progress;
    public static final int url_load_status_text = R.id.url_load_status_text;
    public static final int url_normal_status_image = R.id.url_normal_status_image;
    public static final int url_normal_status_layout = R.id.url_normal_status_layout;
    public static final int url_normal_status_no_image = R.id.url_normal_status_no_image;
    public static final int url_normal_status_subtitle = R.id.url_normal_status_subtitle;
    public static final int url_normal_status_title = R.id.url_normal_status_title;
    public static final int vcf_avatar = R.id.vcf_avatar;
    public static final int vcf_name = R.id.vcf_name;

    private ViewIds() {
    }
}
