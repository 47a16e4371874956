/*
 * Converts ContentItemDto to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed name table and fills one local per property. It reads each
 * value through adapters obtained from the Moshi instance at construction, and builds the object
 * only after the whole JSON object is read. Required properties fail on an explicit null or when
 * absent, optional ones default to null, and unknown keys are skipped. toJson writes all fifteen
 * properties back under the same names.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentItemDto>() {

    /**
     * The positions in this table are what selectName returns, and each branch in fromJson depends
     * on them: "id" is 0, "genres" is 9 and "countPaidEpisodes" is 14. Inserting or reordering a
     * name without renumbering the branches would send values into the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "description", "releaseYear",
            "urlAlias", "poster", "countEpisodes", "lastEpisodeId",
            "lastEpisodeNumber", "genres", "isFavorite", "favoritesCount",
            "hasTrailer", "countAvailableEpisodes", "countPaidEpisodes")

    /**
     * The third argument only labels errors from the adapter lookup. This one adapter reads and
     * writes every non-null Int property, not just id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Uses the boxed Integer type so that a JSON null comes back as null. lastEpisodeId and
     * lastEpisodeNumber share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "lastEpisodeId")

    /**
     * Built from a parameterized List<String> type so Moshi supplies an element-aware list
     * adapter; genres is its only user.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "genres")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFavorite")

    /**
     * Every property is held in a nullable local so that an absent key can be told apart from a
     * value that was read, until the object closes. If a key repeats, the later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): ContentItemDto {
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var releaseYear: String? = null
        var urlAlias: String? = null
        var poster: String? = null
        var countEpisodes: Int? = null
        var lastEpisodeId: Int? = null
        var lastEpisodeNumber: Int? = null
        var genres: List<String>? = null
        var isFavorite: Boolean? = null
        var favoritesCount: Int? = null
        var hasTrailer: Boolean? = null
        var countAvailableEpisodes: Int? = null
        var countPaidEpisodes: Int? = null

        // reader must be positioned at the start of a JSON object, because beginObject throws
        // otherwise; a bare array or scalar fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A required property given as JSON null is rejected here, while its key is
                    // still known, rather than being treated as missing later.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                // description is optional, so an explicit null and an absent key both leave it
                // null.
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> {
                    releaseYear = stringAdapter.fromJson(reader)
                    if (releaseYear == null) {
                        throw Util.unexpectedNull("releaseYear", "releaseYear", reader)
                    }
                }

                4 -> {
                    urlAlias = stringAdapter.fromJson(reader)
                    if (urlAlias == null) {
                        throw Util.unexpectedNull("urlAlias", "urlAlias", reader)
                    }
                }

                5 -> {
                    poster = stringAdapter.fromJson(reader)
                    if (poster == null) {
                        throw Util.unexpectedNull("poster", "poster", reader)
                    }
                }

                6 -> {
                    countEpisodes = intAdapter.fromJson(reader)
                    if (countEpisodes == null) {
                        throw Util.unexpectedNull("countEpisodes", "countEpisodes", reader)
                    }
                }

                // Both episode references are optional like description, so neither a null nor an
                // absent key throws.
                7 -> lastEpisodeId = nullableIntAdapter.fromJson(reader)
                8 -> lastEpisodeNumber = nullableIntAdapter.fromJson(reader)
                9 -> {
                    genres = listOfStringAdapter.fromJson(reader)
                    if (genres == null) {
                        throw Util.unexpectedNull("genres", "genres", reader)
                    }
                }

                10 -> {
                    isFavorite = booleanAdapter.fromJson(reader)
                    if (isFavorite == null) {
                        throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
                    }
                }

                11 -> {
                    favoritesCount = intAdapter.fromJson(reader)
                    if (favoritesCount == null) {
                        throw Util.unexpectedNull("favoritesCount", "favoritesCount", reader)
                    }
                }

                12 -> {
                    hasTrailer = booleanAdapter.fromJson(reader)
                    if (hasTrailer == null) {
                        throw Util.unexpectedNull("hasTrailer", "hasTrailer", reader)
                    }
                }

                13 -> {
                    countAvailableEpisodes = intAdapter.fromJson(reader)
                    if (countAvailableEpisodes == null) {
                        throw Util.unexpectedNull("countAvailableEpisodes",
                            "countAvailableEpisodes", reader)
                    }
                }

                14 -> {
                    countPaidEpisodes = intAdapter.fromJson(reader)
                    if (countPaidEpisodes == null) {
                        throw Util.unexpectedNull("countPaidEpisodes",
                            "countPaidEpisodes", reader)
                    }
                }
                -1 -> {
                    // selectName returns -1 without consuming an unmatched key, so the name and
                    // then its value must both be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before validation, so a missing property is reported only after the
        // full object has been read.
        reader.endObject()
        // Any required local still null here was never present in the JSON, and missingProperty
        // names it. For example, an object without "poster" throws for poster at this point.
        return ContentItemDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description,
            releaseYear = releaseYear ?: throw Util.missingProperty("releaseYear",
                "releaseYear", reader),
            urlAlias = urlAlias ?: throw Util.missingProperty("urlAlias", "urlAlias", reader),
            poster = poster ?: throw Util.missingProperty("poster", "poster", reader),
            countEpisodes = countEpisodes ?: throw Util.missingProperty("countEpisodes",
                "countEpisodes", reader),
            lastEpisodeId = lastEpisodeId,
            lastEpisodeNumber = lastEpisodeNumber,
            genres = genres ?: throw Util.missingProperty("genres", "genres", reader),
            isFavorite = isFavorite ?: throw Util.missingProperty("isFavorite",
                "isFavorite", reader),
            favoritesCount = favoritesCount ?: throw Util.missingProperty("favoritesCount",
                "favoritesCount", reader),
            hasTrailer = hasTrailer ?: throw Util.missingProperty("hasTrailer",
                "hasTrailer", reader),
            countAvailableEpisodes = countAvailableEpisodes ?: throw
            Util.missingProperty("countAvailableEpisodes", "countAvailableEpisodes", reader),
            countPaidEpisodes =
                countPaidEpisodes ?: throw Util.missingProperty("countPaidEpisodes",
                    "countPaidEpisodes", reader)
        )
    }

    /**
     * A null value is rejected outright instead of being written as JSON null; callers who need
     * nulls use the nullSafe wrapper that the message names.
     */
    override fun toJson(writer: JsonWriter, value_: ContentItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in the same order as the name table. Whether null optional values
        // appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("releaseYear")
        stringAdapter.toJson(writer, value_.releaseYear)
        writer.name("urlAlias")
        stringAdapter.toJson(writer, value_.urlAlias)
        writer.name("poster")
        stringAdapter.toJson(writer, value_.poster)
        writer.name("countEpisodes")
        intAdapter.toJson(writer, value_.countEpisodes)
        writer.name("lastEpisodeId")
        nullableIntAdapter.toJson(writer, value_.lastEpisodeId)
        writer.name("lastEpisodeNumber")
        nullableIntAdapter.toJson(writer, value_.lastEpisodeNumber)
        writer.name("genres")
        listOfStringAdapter.toJson(writer, value_.genres)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("favoritesCount")
        intAdapter.toJson(writer, value_.favoritesCount)
        writer.name("hasTrailer")
        booleanAdapter.toJson(writer, value_.hasTrailer)
        writer.name("countAvailableEpisodes")
        intAdapter.toJson(writer, value_.countAvailableEpisodes)
        writer.name("countPaidEpisodes")
        intAdapter.toJson(writer, value_.countPaidEpisodes)
        writer.endObject()
    }

    /**
     * Fixed label shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentItemDto)"
    }
}
