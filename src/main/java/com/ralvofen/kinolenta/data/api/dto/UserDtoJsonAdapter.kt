/*
 * Converts UserDto to and from a JSON object with eight snake_case keys. Two adapters from the
 * supplied Moshi share the work: a non-null String adapter for seven fields and a nullable one for
 * email. fromJson walks the keys in any order, collects values into local nullable slots, and
 * constructs the DTO after the object closes, failing on any required key that was absent or null.
 * toJson writes the keys in a fixed order and passes a null email to the nullable adapter instead
 * of throwing.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    names = ["DEPRECATION", "ArrayInDataClass", "RedundantExplicitType", "LocalVariableName",
            "RedundantVisibilityModifier"]
)
public class UserDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDto>() {
    /**
     * Each key's position in this list is the index selectName returns, so the when branches 0 to
     * 7 must keep the same order as these keys.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("uuid", "name", "email", "first_name", "last_name", "avatar_url",
            "language", "provider_name")

    /**
     * This adapter is shared by all seven required fields. A JSON null comes back as null, and
     * each branch below turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "email")

    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("UserDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): UserDto {
        var uuid: String? = null
        var name: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var avatarUrl: String? = null
        var language: String? = null
        var providerName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                // Email is the only field that accepts a JSON null without error, and it stays
                // null if its key never appears.
                2 -> email = nullableStringAdapter.fromJson(reader)
                // Each error names both the Kotlin property (firstName) and the JSON key
                // (first_name), so a message points to both sides of the mapping.
                3 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                        "first_name", reader)
                4 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                        "last_name", reader)
                5 -> avatarUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarUrl",
                        "avatar_url", reader)
                6 -> language = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("language", "language", reader)
                7 -> providerName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("providerName", "provider_name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so a payload lacking both "uuid" and
        // "language" reports uuid. Email passes through unchecked.
        return UserDto(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            email = email,
            firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
            avatarUrl = avatarUrl ?: throw Util.missingProperty("avatarUrl", "avatar_url", reader),
            language = language ?: throw Util.missingProperty("language", "language", reader),
            providerName = providerName ?: throw Util.missingProperty("providerName", "provider_name",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output keys match the options list, so a written object reads back into an equal
        // UserDto.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("provider_name")
        stringAdapter.toJson(writer, value_.providerName)
        writer.endObject()
    }
}
