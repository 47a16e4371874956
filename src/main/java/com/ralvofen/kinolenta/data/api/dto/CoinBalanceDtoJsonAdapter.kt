/*
 * Converts CoinBalanceDto to and from a JSON object that holds one integer balance. Reading skips
 * any other keys, and writing emits only balance.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CoinBalanceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CoinBalanceDto>() {
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CoinBalanceDto").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("balance")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "balance")

  public override fun fromJson(reader: JsonReader): CoinBalanceDto {
    var balance: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here and a missing key fails when the object is built, so balance
        // never silently defaults to zero.
        0 -> balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoinBalanceDto(
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader)
    )
  }

  /**
   * A non-null value always yields an object with a single key, so a balance of 50 is written as
   * {"balance":50}.
   */
  public override fun toJson(writer: JsonWriter, value_: CoinBalanceDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("balance")
    intAdapter.toJson(writer, value_.balance)
    writer.endObject()
  }
}
