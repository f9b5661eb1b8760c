/*
 * Defines compile-time string constants that serve as shared keys, so each key's text is written
 * once and every reference spells it the same way. All the values are distinct, and giving two
 * constants the same string would make them one key. Renaming a constant only renames it, but
 * changing its string changes the key itself.
 */
package com.zennotor.util.di.module

const val MODEL_NAME = "model_id"
const val GSON_DEFAULT = "gson_default"
const val GSON_PRETTY = "gson_pretty"
const val IS_BZWBK_FEATERES_ENABLED = "isBzwbkFeaturesEnabled"
const val IS_DATE_SEPARATOR_ENABLED = "isDateSeparatorEnabled"
const val IS_MULTISESSION_CHECKED_IN_CHAT = "isMultisessionCheckedInChat"
const val SCHEDULER_IO = "scheduler_io"
const val FILE_DIR = "file_dir"
const val SUMMARY_FILE_DIR = "summary_file_dir"
const val SURVEY_SINGLE_QUESTION = "singleQuestion"
const val SURVEY_ALL_QUESTIONS = "allQuestions"
const val AUDIO_AGENT_HOST_PLAYER = "audio_agent_host_player"
const val AUDIO_AGENT_GUEST_PLAYER = "audio_agent_guest_player"
const val VIDEO_AGENT_GUEST_PLAYER = "video_agent_guest_player"
const val VIDEO_AGENT_HOST_PLAYER = "video_agent_host_player"
const val INCOMING_MEDIA_AVAILABILITY_AGENT_GUEST_STREAM = "incoming_media_availability_agent_guest_stream"
const val INCOMING_MEDIA_AVAILABILITY_AGENT_HOST_STREAM = "incoming_media_availability_agent_host_stream"
const val PERMISSIONS_PREFERENCES = "permissionsPreferences"
