/*
 * Reads and writes the pagination links object with the keys "first", "last", "prev" and "next".
 * The first two are required strings, while "prev" and "next" accept null and may be absent. A
 * bitmask records which optional keys appeared. When both did, the primary constructor is called;
 * otherwise a reflected Kotlin synthetic constructor receives the mask, so absent parameters take
 * the class's declared defaults.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoinTransactionsDto_CoinTransactionsLinksDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoinTransactionsDto.CoinTransactionsLinksDto>() {

    private val options: JsonReader.Options = JsonReader.Options
        .of("first", "last", "prev", "next")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "first")

    /**
     * Uses Moshi's String adapter typed as nullable, so a JSON null for "prev" or "next" comes
     * back as null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "prev")

    /**
     * Caches the reflected synthetic constructor. Two threads may both look it up the first time,
     * and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CoinTransactionsDto.CoinTransactionsLinksDto>? = null

    override fun fromJson(reader: JsonReader): CoinTransactionsDto.CoinTransactionsLinksDto? {
        reader.beginObject()

        var first: String? = null
        var last: String? = null
        var prev: String? = null
        var next: String? = null

        // Starts with every bit set; clearing a bit marks the parameter at that index as supplied.
        // Bit 2 (4) is "prev" and bit 3 (8) is "next". The bits for "first" and "last" are never
        // cleared because those keys are required.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    first = stringAdapter.fromJson(reader)
                    if (first == null) {
                        throw Util.unexpectedNull(
                            "first",
                            "first",
                            reader
                        )
                    }
                }
                1 -> {
                    last = stringAdapter.fromJson(reader)
                    if (last == null) {
                        throw Util.unexpectedNull("last", "last", reader)
                    }
                }
                2 -> {
                    prev = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through instead of being replaced by the default.
                    mask = mask and 4.inv()
                }

                3 -> {
                    next = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -1 with the bits 4 and 8 cleared is -1 - 4 - 8 = -13, so this branch runs only when both
        // "prev" and "next" appeared. If only "prev" appeared, the mask is -5 and the synthetic
        // constructor is used.
        return if (mask == -13) {
            CoinTransactionsDto.CoinTransactionsLinksDto(
                first ?: throw Util.missingProperty("first", "first", reader),
                last ?: throw Util.missingProperty("last", "last", reader),
                prev,
                next
            )
        } else {
            // Synthetic constructor that applies defaults for fields missing from the JSON
            val constructorRef = this.constructorRef ?:
                    CoinTransactionsDto.CoinTransactionsLinksDto::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }

            // Arguments match the lookup above: the four fields, then the mask, then null for the
            // marker parameter. "first" and "last" are still checked so that their absence fails
            // as a JsonDataException.
            constructorRef.newInstance(
                first ?: throw Util.missingProperty("first", "first", reader),
                last ?: throw Util.missingProperty("last", "last", reader),
                prev,
                next,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoinTransactionsDto.CoinTransactionsLinksDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("first")

        stringAdapter.toJson(writer, value_.first)

        writer.name("last")

        stringAdapter.toJson(writer, value_.last)

        writer.name("prev")

        nullableStringAdapter.toJson(writer, value_.prev)

        writer.name("next")

        nullableStringAdapter.toJson(writer, value_.next)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CoinTransactionsDto.CoinTransactionsLinksDto)"
    }

}
