/*
 * Reads and writes CoinBalanceDto as a JSON object with a single integer key, balance, using an
 * Int adapter taken from the supplied Moshi. Unknown keys are skipped on read.
 */
package com.ralvofen.core.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoinBalanceDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoinBalanceDto>() {

    private val options = JsonReader.Options.of("balance")

    private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "balance")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CoinBalanceDto").append(')')
    }

    override fun fromJson(reader: JsonReader): CoinBalanceDto {
        var balance: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null balance fails at once, and a repeated balance key keeps its
                // last value.
                0 -> balance = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("balance", "balance", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without balance, such as {} or {"other":1}, reaches this point with balance
        // still null and fails with missingProperty.
        return CoinBalanceDto(
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoinBalanceDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        intAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }
}
