/*
 * Reads and writes AppInfoDto as a JSON object with Moshi. fromJson collects each known key into a
 * local nullable variable and checks the required ones only after the object closes, while toJson
 * writes all five keys in a fixed order. Three delegate adapters are built once from the Moshi
 * instance: one for required strings, one for nullable strings and one for the social list.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AppInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AppInfoDto>() {
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AppInfoDto").append(')')
    }

  /**
   * The key order here fixes the indices matched in fromJson, from privacy_policy at 0 to socials
   * at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("privacy_policy", "data_policy",
      "share_link", "rules_info", "socials")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "privacyPolicy")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shareLink")

  /**
   * The List<SocialDto> type is built at runtime so Moshi can find an element adapter for
   * SocialDto.
   */
  private val listOfSocialDtoAdapter: JsonAdapter<List<SocialDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SocialDto::class.java),
      emptySet(), "socials")

  public override fun fromJson(reader: JsonReader): AppInfoDto {
    var privacyPolicy: String? = null
    var dataPolicy: String? = null
    var shareLink: String? = null
    var rulesInfo: String? = null
    var socials: List<SocialDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field rejects an explicit JSON null at once, and the error names both the
        // Kotlin property and the JSON key.
        0 -> privacyPolicy = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("privacyPolicy", "privacy_policy", reader)
        1 -> dataPolicy = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dataPolicy", "data_policy", reader)
        // Optional fields accept null, so a missing key and an explicit null both leave the value
        // null.
        2 -> shareLink = nullableStringAdapter.fromJson(reader)
        3 -> rulesInfo = nullableStringAdapter.fromJson(reader)
        4 -> socials = listOfSocialDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socials",
            "socials", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys fail only here, after the whole object has been read; if a key
    // repeats, its last value wins.
    return AppInfoDto(
        privacyPolicy = privacyPolicy ?: throw Util.missingProperty("privacyPolicy", "privacy_policy",
            reader),
        dataPolicy = dataPolicy ?: throw Util.missingProperty("dataPolicy", "data_policy", reader),
        shareLink = shareLink,
        rulesInfo = rulesInfo,
        socials = socials ?: throw Util.missingProperty("socials", "socials", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("privacy_policy")
    stringAdapter.toJson(writer, value_.privacyPolicy)
    writer.name("data_policy")
    stringAdapter.toJson(writer, value_.dataPolicy)
    writer.name("share_link")
    // A null share link or rules text still has its name written and is passed to the nullable
    // adapter instead of being skipped here.
    nullableStringAdapter.toJson(writer, value_.shareLink)
    writer.name("rules_info")
    nullableStringAdapter.toJson(writer, value_.rulesInfo)
    writer.name("socials")
    listOfSocialDtoAdapter.toJson(writer, value_.socials)
    writer.endObject()
  }
}
