/*
 * Converts a coin-transactions JSON object, holding a "data" list and a "links" object, to and
 * from CoinTransactionsDto. Each field goes to a nested adapter taken from the Moshi instance at
 * construction, so items and links are handled by whatever adapters Moshi resolves for those
 * types. Reading accepts the keys in any order and skips unknown keys. It fails with a
 * JsonDataException when either key is missing or holds null, while writing always emits both keys
 * in a fixed order.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.ralvofen.kinolenta.data.api.dto.CoinTransactionsDto.CoinTransactionDto
import com.ralvofen.kinolenta.data.api.dto.CoinTransactionsDto.CoinTransactionsLinksDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CoinTransactionsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoinTransactionsDto>() {

    /**
     * Key order here defines the indices selectName returns: 0 for "data", 1 for "links".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "links")

    /**
     * Adapter for the whole transaction list; the element type is built with Types so that Moshi
     * keeps the generic argument.
     */
    private val listOfCoinTransactionDtoAdapter: JsonAdapter<List<CoinTransactionDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CoinTransactionDto::class.java),
            emptySet(),
            "data"
        )

    private val coinTransactionsLinksDtoAdapter: JsonAdapter<CoinTransactionsLinksDto> =
        moshi.adapter(
            CoinTransactionsLinksDto::class.java,
            emptySet(),
            "links"
        )

    override fun fromJson(reader: JsonReader): CoinTransactionsDto {
        reader.beginObject()

        var data: List<CoinTransactionDto>? = null
        var links: CoinTransactionsLinksDto? = null

        // A repeated key overwrites the earlier value, and an unknown key (-1) has both its name
        // and value skipped so the reader stays aligned.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfCoinTransactionDtoAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                1 -> {
                    links = this.coinTransactionsLinksDtoAdapter.fromJson(reader)
                    if (links == null) {
                        throw Util.unexpectedNull("links", "links", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CoinTransactionsDto(
            data ?: throw Util.missingProperty("data_", "data", reader),
            links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoinTransactionsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("data")

        listOfCoinTransactionDtoAdapter.toJson(writer, value_.data)

        writer.name("links")

        coinTransactionsLinksDtoAdapter.toJson(writer, value_.links)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CoinTransactionsDto)"
    }

}
