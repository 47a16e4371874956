/*
 * Converts AppInfoDto to and from JSON by streaming. fromJson walks the object's keys, matches
 * each against a fixed name table and reads its value through a per-type delegate adapter, then
 * builds the DTO after the object closes. toJson writes all five keys in a fixed order through the
 * same delegates, which come from the Moshi instance passed in.
 */
package com.ralvofen.core.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AppInfoDto>() {
    /**
     * The key order fixes the indexes selectName returns (privacy_policy is 0, socials is 4),
     * which the when branches in fromJson rely on, so reordering one without the other puts values
     * into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("privacy_policy", "data_policy", "share_link", "rules_info",
            "socials")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "privacyPolicy")

    /**
     * Uses the same String lookup as stringAdapter: required fields turn a null result into an
     * error, while share_link and rules_info keep it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shareLink")

    private val listOfSocialDtoAdapter: JsonAdapter<List<SocialDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SocialDto::class.java),
            emptySet(), "socials")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AppInfoDto").append(')')
    }

    /**
     * Each local stays null until its key is seen, so a null after the loop means the key was
     * absent.
     */
    override fun fromJson(reader: JsonReader): AppInfoDto {
        var privacyPolicy: String? = null
        var dataPolicy: String? = null
        var shareLink: String? = null
        var rulesInfo: String? = null
        var socials: List<SocialDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key whose value is JSON null fails here with unexpectedNull, before
                // the rest of the object is read.
                0 -> privacyPolicy = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("privacyPolicy", "privacy_policy", reader)
                1 -> dataPolicy = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dataPolicy", "data_policy", reader)
                // An absent key and an explicit null both leave shareLink and rulesInfo null, and
                // for every field a repeated key keeps its last value.
                2 -> shareLink = nullableStringAdapter.fromJson(reader)
                3 -> rulesInfo = nullableStringAdapter.fromJson(reader)
                4 -> socials = listOfSocialDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("socials", "socials", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // extra fields are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are only detected here, after the whole object has been read; for
        // example {"data_policy":"x","socials":[]} fails with missingProperty for privacyPolicy.
        return AppInfoDto(
            privacyPolicy = privacyPolicy ?: throw Util.missingProperty("privacyPolicy",
                "privacy_policy", reader),
            dataPolicy = dataPolicy ?: throw Util.missingProperty("dataPolicy", "data_policy",
                reader),
            shareLink = shareLink,
            rulesInfo = rulesInfo,
            socials = socials ?: throw Util.missingProperty("socials", "socials", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppInfoDto?) {
        // A null top-level value is rejected rather than written, so callers needing null output
        // must wrap the adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("privacy_policy")
        stringAdapter.toJson(writer, value_.privacyPolicy)
        writer.name("data_policy")
        stringAdapter.toJson(writer, value_.dataPolicy)
        writer.name("share_link")
        nullableStringAdapter.toJson(writer, value_.shareLink)
        writer.name("rules_info")
        nullableStringAdapter.toJson(writer, value_.rulesInfo)
        writer.name("socials")
        listOfSocialDtoAdapter.toJson(writer, value_.socials)
        writer.endObject()
    }
}
