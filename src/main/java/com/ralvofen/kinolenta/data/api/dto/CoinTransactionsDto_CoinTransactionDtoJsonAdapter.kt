/*
 * Reads and writes one coin transaction object with the keys "coins", "title" and "created_at",
 * mapping "created_at" to the createdAt property. All three are required. A null value fails at
 * once through unexpectedNull, and an absent key fails after the object is closed through
 * missingProperty, both as JsonDataException. One string adapter serves both text fields, and
 * toJson emits the keys in the same fixed order.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoinTransactionsDto_CoinTransactionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoinTransactionsDto.CoinTransactionDto>() {

    private val options: JsonReader.Options = JsonReader.Options
        .of("coins", "title", "created_at")

    /**
     * Moshi's Int adapter reads "coins", so a value such as 1.5, or one beyond Int range, makes
     * reading fail.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coins")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun fromJson(reader: JsonReader): CoinTransactionsDto.CoinTransactionDto? {
        reader.beginObject()

        var coins: Int? = null
        var title: String? = null
        var createdAt: String? = null

        while (reader.hasNext()) {
            // Indices follow the options order: 0 is "coins", 1 is "title" and 2 is "created_at";
            // -1 means a key not in that list.
            when (reader.selectName(options)) {
                0 -> {
                    coins = intAdapter.fromJson(reader)
                    if (coins == null) {
                        throw Util.unexpectedNull("coins", "coins", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // missingProperty is reached only for keys that never appeared, since any null value
        // already threw inside the loop.
        reader.endObject()

        return CoinTransactionsDto.CoinTransactionDto(
            coins ?: throw Util.missingProperty("coins", "coins", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
        )
    }

    /**
     * Rejects a null value rather than writing JSON null; callers that need null output go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CoinTransactionsDto.CoinTransactionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("coins")

        intAdapter.toJson(writer, value_.coins)

        writer.name("title")

        stringAdapter.toJson(writer, value_.title)

        writer.name("created_at")

        stringAdapter.toJson(writer, value_.createdAt)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CoinTransactionsDto.CoinTransactionDto)"
    }

}
